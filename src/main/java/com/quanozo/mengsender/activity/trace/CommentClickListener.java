/*
 * Submit handler for the comment screen: it hides the soft keyboard first, then lets
 * TraceCommentActivity validate the comment and return it.
 */
package com.quanozo.mengsender.activity.trace;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;

class CommentClickListener implements View.OnClickListener {

    final TraceCommentActivity activity;

    CommentClickListener(TraceCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        activity.saveComment();
    }
}
