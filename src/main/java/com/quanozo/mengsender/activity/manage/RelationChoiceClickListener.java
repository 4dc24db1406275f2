/*
 * In choice mode, a tap on a courier returns its user id to the caller as the "userId" extra with
 * RESULT_OK and closes the list.
 */
package com.quanozo.mengsender.activity.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class RelationChoiceClickListener implements ExpandableListView.OnChildClickListener {
    final RelationListActivity activity;

    RelationChoiceClickListener(RelationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Long userId = activity.relationGroups.get(groupPosition).get(childPosition).getRelateUser().getId();
        Intent intent = new Intent();
        intent.putExtra("userId", userId);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        // Returning false tells the ExpandableListView the click was not handled; the screen is
        // already finishing at this point.
        return false;
    }
}
