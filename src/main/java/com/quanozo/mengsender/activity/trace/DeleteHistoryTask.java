/*
 * Deletes one trace history record off the UI thread behind a progress dialog, then shows a toast
 * and removes the same record from the history list.
 */
package com.quanozo.mengsender.activity.trace;

import com.quanozo.menglib.model.TraceHistory;
import com.quanozo.menglib.ui2.DialogAsyncTask;
import com.quanozo.mengsender.db.TraceHistoryManager;

class DeleteHistoryTask extends DialogAsyncTask<TraceHistory, Void, Void> {

    final TraceHistoryListActivity activity;

    final TraceHistory history;

    DeleteHistoryTask(TraceHistoryListActivity activity, TraceHistory history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    protected Void doInBackground(TraceHistory... params) {
        // Deletes params[0], the item passed to execute; TraceHistoryListActivity passes the same
        // object it gives to the constructor.
        TraceHistoryManager.getInstance().delete(params[0]);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.showToast("删除成功");
        // The row is removed using the constructor's history field, and only after the database
        // delete has finished.
        activity.removeItem(history);
    }
}
