/*
 * Button handler on the courier search list that asks the activity to add the couriers currently
 * selected.
 */
package com.quanozo.mengsender.activity.manage;

import android.view.View;

/**
 * 快递员搜索列表的按钮点击监听器
 */
class CourierSearchClickListener implements View.OnClickListener {
    final CourierSearchListActivity activity;

    CourierSearchClickListener(CourierSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addSelectedCouriers();
    }
}
