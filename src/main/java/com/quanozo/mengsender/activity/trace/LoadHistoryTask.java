/*
 * Reads recent trace history from the database in the background and replaces the list contents
 * with it; the list activity uses it on each resume and after clearing.
 */
package com.quanozo.mengsender.activity.trace;

import com.quanozo.menglib.model.TraceHistory;
import com.quanozo.menglib.ui2.DialogAsyncTask;
import com.quanozo.mengsender.db.TraceHistoryManager;

import java.util.List;

class LoadHistoryTask extends DialogAsyncTask<Void, Void, List<TraceHistory>> {

    final TraceHistoryListActivity activity;

    LoadHistoryTask(TraceHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<TraceHistory> doInBackground(Void... params) {
        return TraceHistoryManager.getInstance()
                .queryRecent();
    }

    @Override
    protected void onPostExecute(List<TraceHistory> traceHistories) {
        super.onPostExecute(traceHistories);
        // The refresh indicator is stopped before the rows are swapped in, whatever the query
        // returned.
        activity.listView.onRefreshComplete();
        activity.setItems(traceHistories);
    }
}
