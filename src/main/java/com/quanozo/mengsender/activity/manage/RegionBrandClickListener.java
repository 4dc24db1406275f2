/*
 * Routes taps on the relation-add screen: the region row opens the region picker and the brand row
 * opens the brand picker; any other view id is ignored.
 */
package com.quanozo.mengsender.activity.manage;

import android.view.View;

import com.quanozo.mengsender.R;

class RegionBrandClickListener implements View.OnClickListener {

    RegionBrandClickListener(RelationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_region:
                activity.openRegionPicker();
                break;
            case R.id.lay_brand:
                activity.showBrandPicker();
                break;
        }
    }

    final RelationAddActivity activity;
}
