/*
 * Starts a relation search on tap: it hides the soft keyboard, then asks the activity to search.
 * The tapped view's id is not checked.
 */
package com.quanozo.mengsender.activity.manage;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;

class RelationSearchClickListener implements View.OnClickListener {

    RelationSearchClickListener(RelationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        activity.searchRelations();
    }

    final RelationAddActivity activity;
}
