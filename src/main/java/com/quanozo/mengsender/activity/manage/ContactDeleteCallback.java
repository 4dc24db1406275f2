/*
 * Completes a contact deletion. The callback keeps the contact it was created for, and only after
 * the server confirms does it show a toast and remove that same contact from the list.
 */
package com.quanozo.mengsender.activity.manage;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.Contact;

/**
 * 删除联系人的请求回调
 */
class ContactDeleteCallback extends DialogResponseHandler {
    final ContactListActivity activity;
    final Contact contact;

    ContactDeleteCallback(ContactListActivity activity, Contact contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    protected void onSuccess(String responseStr) {
        activity.showToast("删除成功");
        activity.removeItem(contact);
    }

    @Override
    protected void onFailure(String responseStr) {
        Logger.error(responseStr);
    }
}
