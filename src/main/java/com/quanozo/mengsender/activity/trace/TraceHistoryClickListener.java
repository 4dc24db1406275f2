/*
 * Title-bar history button of TraceActivity: it hides the keyboard, then opens the trace history
 * list page.
 */
package com.quanozo.mengsender.activity.trace;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;

class TraceHistoryClickListener implements View.OnClickListener {

    final TraceActivity activity;

    TraceHistoryClickListener(TraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        activity.openHistory();
    }
}
