/*
 * Lists saved trace history entries, with delete, clear-all and paging. Each load runs in a
 * background task: LoadHistoryTask replaces the list on every resume, LoadHistoryPageTask appends
 * when more is requested, and DeleteHistoryTask removes one entry. The title button leads through
 * a confirmation dialog to ClearHistoryConfirmListener.
 */
package com.quanozo.mengsender.activity.trace;

import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.activity.DeletableListActivity;
import com.quanozo.menglib.model.TraceHistory;
import com.quanozo.menglib.util.DialogUtils;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.adapter.TraceHistoryAdapter;

import java.util.List;

public class TraceHistoryListActivity extends DeletableListActivity {

    @Override
    protected void deleteItem(Object item) {
        // Items arrive untyped from DeletableListActivity and are cast to TraceHistory.
        deleteHistory((TraceHistory) item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume keeps the list in step with lookups that TraceDetailActivity
        // saved in the meantime.
        loadData();
    }

    @Override
    public void setupTitleButtons() {
        getTitleBar().setRightButton(R.drawable.recycle,
                new ClearHistoryClickListener(this));
    }

    final void confirmClearHistory() {
        // With an empty list no dialog is shown.
        if (!items.isEmpty()) {
            DialogUtils.showConfirmDialog(this, "提示", "清空所有消息？",
                    new ClearHistoryConfirmListener(this));
        }
    }

    protected void deleteHistory(TraceHistory item) {
        // The item is kept by the task for removing the row and is also passed to execute for the
        // database delete.
        new DeleteHistoryTask(this, item)
                .prepareDialog(this, "正在删除...")
                .execute(item);
    }

    @Override
    protected BaseListAdapter createAdapter(List items) {
        return new TraceHistoryAdapter(this, items);
    }

    @Override
    protected void loadData() {
        new LoadHistoryTask(this)
                .prepareDialog(this)
                .execute();
    }

    @Override
    protected void loadMore() {
        new LoadHistoryPageTask(this)
                .prepareDialog(this)
                .execute(items.size());
    }

}
