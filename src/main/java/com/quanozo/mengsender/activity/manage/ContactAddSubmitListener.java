/*
 * Submit-button handler that hides the soft keyboard and then calls
 * ContactAddActivity.saveContact, the same path the save listener takes.
 */
package com.quanozo.mengsender.activity.manage;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;

/**
 * 添加联系人的提交监听器
 */
class ContactAddSubmitListener implements View.OnClickListener {
    final ContactAddActivity activity;

    ContactAddSubmitListener(ContactAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        activity.saveContact();
    }
}
