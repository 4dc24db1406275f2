/*
 * In view mode, a tap on a courier looks up its relation by group and child position in
 * relationGroups and opens that user's detail page, with the id passed as a string.
 */
package com.quanozo.mengsender.activity.manage;

import android.view.View;
import android.widget.ExpandableListView;

import com.quanozo.menglib.util.StringUtils;

class RelationDetailClickListener implements ExpandableListView.OnChildClickListener {
    final RelationListActivity activity;

    RelationDetailClickListener(RelationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Long userId = activity.relationGroups.get(groupPosition).get(childPosition).getRelateUser().getId();
        activity.openUserDetail(StringUtils.longToString(userId));
        return false;
    }
}
