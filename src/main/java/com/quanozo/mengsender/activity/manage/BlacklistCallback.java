/*
 * Second stage of loading the relation list. After the friends are grouped, it adds the blacklist
 * as one more group and passes both parallel lists to the adapter, with every group expanded.
 */
package com.quanozo.mengsender.activity.manage;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.Brand;
import com.quanozo.menglib.model.Relation;
import com.quanozo.menglib.model.RelationList;
import com.quanozo.menglib.util.GsonHolder;

import java.util.List;

/**
 * 获取黑名单的回调
 */
class BlacklistCallback extends DialogResponseHandler {
    final RelationListActivity activity;

    BlacklistCallback(RelationListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseStr) {
        Logger.info("list blacklists success");
        RelationList relationList = GsonHolder.fromJson(responseStr, RelationList.class);
        List<Relation> relations = relationList.getRelations();
        // The blacklist gets a synthetic brand with id -1, so it appears as its own group after
        // all friend groups. A null or empty blacklist adds no group, which keeps brands and
        // relationGroups the same length.
        if (relations != null && !relations.isEmpty()) {
            Brand blackBrand = new Brand();
            blackBrand.setId(-1L);
            blackBrand.setName("黑名单");
            activity.brands.add(blackBrand);
            activity.relationGroups.add(relations);
        }
        activity.relationAdapter.setData(activity.brands, activity.relationGroups);
        final int groupCount = activity.relationAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            activity.refreshList.getRefreshableView().expandGroup(i);
        }
    }

    @Override
    protected void onFailure(String responseStr) {
        Logger.error(responseStr);
    }

    @Override
    protected void onFinishRequest() {
        // Stops the pull-to-refresh indicator once the request is over; the list data is only
        // changed in onSuccess.
        super.onFinishRequest();
        activity.refreshList.onRefreshComplete();
    }
}
