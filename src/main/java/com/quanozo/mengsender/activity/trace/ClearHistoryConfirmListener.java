/*
 * Positive action of the clear-history dialog. It deletes all stored trace history records,
 * reloads the list so it reflects the emptied store, and then shows a toast.
 */
package com.quanozo.mengsender.activity.trace;

import android.content.DialogInterface;

import com.quanozo.mengsender.db.TraceHistoryManager;

class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {

    final TraceHistoryListActivity activity;

    ClearHistoryConfirmListener(TraceHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TraceHistoryManager.getInstance().deleteAll();
        activity.loadData();
        activity.showToast("清空消息成功");
    }
}
