/*
 * Passes each toggle of the default-contact checkbox to ContactDetailActivity.setDefaultContact
 * with the new checked state, so both checking and unchecking reach the activity.
 */
package com.quanozo.mengsender.activity.manage;

import android.widget.CompoundButton;

/**
 * 设置默认联系人的勾选监听器
 */
class ContactDefaultCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ContactDetailActivity activity;

    ContactDefaultCheckListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setDefaultContact(isChecked);
    }
}
