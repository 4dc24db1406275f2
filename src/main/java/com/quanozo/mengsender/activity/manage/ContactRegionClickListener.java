/*
 * Holds its ContactAddActivity and, on a click of any view it is set on, hides that activity's
 * keyboard and opens its region picker.
 */
package com.quanozo.mengsender.activity.manage;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;

/**
 * 添加联系人的地区栏监听器：打开地区选择
 */
class ContactRegionClickListener implements View.OnClickListener {
    final ContactAddActivity activity;

    ContactRegionClickListener(ContactAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before opening the region picker.
        KeyboardUtils.hideKeyboard(activity);
        activity.openRegionPicker();
    }
}
