/*
 * Pull-to-refresh handler for the relation list. It sets the loading header's last-updated label
 * to a formatted date-time, then reloads the friends and, depending on the mode, the blacklist.
 */
package com.quanozo.mengsender.activity.manage;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanozo.menglib.util.DateTimeUtils;

class RelationListRefreshListener implements PullToRefreshBase.OnRefreshListener<ExpandableListView> {
    final RelationListActivity activity;

    RelationListRefreshListener(RelationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateTimeUtils.formatDateTime(
                activity.getApplicationContext()));
        activity.loadRelations();
    }
}
