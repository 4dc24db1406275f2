package com.quanozo.mengsender.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanozo.menglib.util.DateTimeUtils;

class RankRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final RankListFragment fragment;

    RankRefreshListener(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The last-updated label is set on every pull, before any request is made.
        String label = DateTimeUtils.formatDateTime(fragment.getActivity());
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // A pull from the start reloads the current tab from its first page; otherwise the next page is
        // appended.
        if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            fragment.refresh();
        } else {
            fragment.loadMore();
        }
    }
}
