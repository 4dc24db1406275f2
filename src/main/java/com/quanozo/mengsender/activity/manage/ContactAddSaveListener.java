/*
 * Click handler that hides the soft keyboard before asking ContactAddActivity to save the contact,
 * so the keyboard is gone when saving starts.
 */
package com.quanozo.mengsender.activity.manage;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;

/**
 * 添加联系人的保存监听器
 */
class ContactAddSaveListener implements View.OnClickListener {
    final ContactAddActivity activity;

    ContactAddSaveListener(ContactAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        activity.saveContact();
    }
}
