/*
 * Title-bar click listener on the history list that only asks the activity to confirm the
 * clearing; nothing is deleted here.
 */
package com.quanozo.mengsender.activity.trace;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {

    final TraceHistoryListActivity activity;

    ClearHistoryClickListener(TraceHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmClearHistory();
    }
}
