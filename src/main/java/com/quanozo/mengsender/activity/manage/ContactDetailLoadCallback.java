/*
 * Loads a single contact for ContactDetailActivity. The JSON response is parsed into a Contact and
 * handed to the contact layout for display; failures are only logged and leave the layout
 * unchanged.
 */
package com.quanozo.mengsender.activity.manage;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.Contact;
import com.quanozo.menglib.util.GsonHolder;

/**
 * 加载联系人详情的回调
 */
class ContactDetailLoadCallback extends DialogResponseHandler {
    final ContactDetailActivity activity;

    ContactDetailLoadCallback(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseStr) {
        Logger.info("list contact success");
        Contact contact = GsonHolder.fromJson(responseStr, Contact.class);
        activity.contactLayout.setContact(contact);
    }

    @Override
    protected void onFailure(String responseStr) {
        Logger.error(responseStr);
    }
}
