/*
 * First stage of loading the relation list. It parses the friend relations, splits them into runs
 * of neighbouring entries that share a brand id, and stores each run with its brand in
 * RelationListActivity's parallel lists. When needVerify is set, only verified couriers are kept.
 * In choice mode the groups go straight to the adapter, or the screen closes with a toast if none
 * are left. In other modes the blacklist is loaded next, and BlacklistCallback fills the adapter.
 */
package com.quanozo.mengsender.activity.manage;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.Relation;
import com.quanozo.menglib.model.RelationList;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.mengsender.constant.DisplayMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取好友列表的请求回调
 */
class FriendListCallback extends DialogResponseHandler {
    final RelationListActivity activity;

    FriendListCallback(RelationListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseStr) {
        Logger.info("list friends success");
        RelationList relationList = GsonHolder.fromJson(responseStr, RelationList.class);
        List<Relation> relations = relationList.getRelations();
        // Both lists are cleared first, so a refresh rebuilds the groups instead of adding them on
        // top of earlier ones.
        activity.brands.clear();
        activity.relationGroups.clear();
        if (relations != null) {
            List<Relation> relationGroup = new ArrayList<Relation>();
            for (int i = 0; i < relations.size(); i++) {
                Relation relation = relations.get(i);
                // An empty group takes the next relation that passes the verify filter. An
                // unverified relation is skipped, so a group starts at the first relation that is
                // kept.
                if (relationGroup.isEmpty()) {
                    if (!activity.needVerify || (relation.getRelateUser().getVerified())) {
                        relationGroup.add(relation);
                    }
                } else {
                    final Long brandId1 = relation.getRelateUser().getOrganization().getBrand().getId();
                    final Long brandId2 = relationGroup.get(0).getRelateUser().getOrganization().getBrand().getId();
                    // Only neighbouring entries are compared. Brand ids arriving as 1,1,2,1
                    // therefore give three groups, and brand 1 appears twice.
                    if (brandId1.longValue() == brandId2.longValue()) {
                        if (!activity.needVerify || (relation.getRelateUser().getVerified())) {
                            relationGroup.add(relation);
                        }
                    } else {
                        // A brand change closes the current group, taking its brand from the
                        // group's first entry, before the new relation starts the next group.
                        activity.brands.add(relationGroup.get(0).getRelateUser().getOrganization().getBrand());
                        activity.relationGroups.add(relationGroup);
                        relationGroup = new ArrayList<Relation>();
                        if (!activity.needVerify || (relation.getRelateUser().getVerified())) {
                            relationGroup.add(relation);
                        }
                    }
                }
                // On the last element the open group is saved. For example, brand ids 1,1,2 give
                // brands [1,2] with groups of two and one; an empty group adds nothing.
                if (i == relations.size() - 1 && !relationGroup.isEmpty()) {
                    activity.brands.add(relationGroup.get(0).getRelateUser().getOrganization().getBrand());
                    activity.relationGroups.add(relationGroup);
                }
            }
        }
        if (DisplayMode.CHOICE.equals(activity.mode)) {
            if (activity.brands.isEmpty()) {
                String message = activity.needVerify ? "无收藏的“大V”快递员，请先收藏快递员" : "无收藏的快递员，请先收藏快递员";
                activity.showToast(message);
                activity.finish();
            } else {
                activity.relationAdapter.setData(activity.brands, activity.relationGroups);
                final int groupCount = activity.relationAdapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    activity.refreshList.getRefreshableView().expandGroup(i);
                }
            }
        } else {
            // 再加载黑名单
            activity.loadBlacklist();
        }
    }

    @Override
    protected void onFailure(String responseStr) {
        Logger.error(responseStr);
    }

    @Override
    protected void onFinishRequest() {
        super.onFinishRequest();
        activity.refreshList.onRefreshComplete();
    }
}
