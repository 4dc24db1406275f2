package com.quanozo.mengsender.activity.manage;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;

/**
 * 添加联系人的取消监听器
 */
class ContactAddCancelListener implements View.OnClickListener {
    final ContactAddActivity activity;

    ContactAddCancelListener(ContactAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before leaving the add screen.
        KeyboardUtils.hideKeyboard(activity);
        activity.cancel();
    }
}
