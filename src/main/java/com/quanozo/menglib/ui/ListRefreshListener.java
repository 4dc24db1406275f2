/*
 * Pull-to-refresh callback for BaseListFragment: it stamps the loading header with a time text
 * from DateTimeUtils, then routes the pull to refresh or loadMore.
 */
package com.quanozo.menglib.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.util.DateTimeUtils;

/**
 * ListRefreshListener  <br/>
 * 刷新监听器  <br/>
 */
class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final BaseListFragment fragment;

    ListRefreshListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateTimeUtils.formatDateTime(MengApplication.getInstance()));

        // Anything but a pull from the start goes to loadMore; with Mode.BOTH that means a pull
        // from the end.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            fragment.refresh();
        } else {
            fragment.loadMore();
        }
    }

}
