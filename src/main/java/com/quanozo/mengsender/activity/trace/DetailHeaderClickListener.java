/*
 * Turns a tap on the trace detail header into opening the comment editor for the current history
 * entry.
 */
package com.quanozo.mengsender.activity.trace;

import android.view.View;

class DetailHeaderClickListener implements View.OnClickListener {

    final TraceDetailActivity activity;

    DetailHeaderClickListener(TraceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openComment();
    }
}
