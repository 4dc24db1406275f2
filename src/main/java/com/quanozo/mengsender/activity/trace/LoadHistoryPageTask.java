/*
 * Loads a further page of recent trace history in the background for "load more", stops the
 * pull-to-refresh indicator, and appends the page to the items already shown.
 */
package com.quanozo.mengsender.activity.trace;

import com.quanozo.menglib.model.TraceHistory;
import com.quanozo.menglib.ui2.DialogAsyncTask;
import com.quanozo.mengsender.db.TraceHistoryManager;

import java.util.List;

class LoadHistoryPageTask extends DialogAsyncTask<Integer, Void, List<TraceHistory>> {

    final TraceHistoryListActivity activity;

    LoadHistoryPageTask(TraceHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<TraceHistory> doInBackground(Integer... params) {
        // params[0] is the number of items already shown, as passed by
        // TraceHistoryListActivity.loadMore.
        return TraceHistoryManager.getInstance().queryRecentPage(params[0]);
    }

    @Override
    protected void onPostExecute(List<TraceHistory> traceHistories) {
        super.onPostExecute(traceHistories);
        activity.listView.onRefreshComplete();
        // appendItems keeps the earlier rows, whereas LoadHistoryTask replaces them with setItems.
        activity.appendItems(traceHistories);
    }
}
