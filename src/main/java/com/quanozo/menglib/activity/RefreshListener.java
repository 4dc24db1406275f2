/*
 * Pull-to-refresh handler for BaseListActivity. It stamps the loading layout with the current
 * time, then reloads the list on a pull from the start or loads more on a pull from the end.
 */
package com.quanozo.menglib.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanozo.menglib.util.DateTimeUtils;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final BaseListActivity activity;

	RefreshListener(BaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateTimeUtils.formatDateTime(activity.getApplicationContext());
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			activity.loadData();
		} else {
			activity.loadMore();
		}
	}
}
