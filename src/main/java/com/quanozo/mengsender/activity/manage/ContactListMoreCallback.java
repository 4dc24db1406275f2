/*
 * Loads the next page for ContactListActivity. Contacts from the response are appended after the
 * items already shown instead of replacing them, so earlier pages stay in place.
 */
package com.quanozo.mengsender.activity.manage;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.Contact;
import com.quanozo.menglib.model.ContactList;
import com.quanozo.menglib.util.GsonHolder;

import java.util.List;

/**
 * 追加联系人列表的回调
 */
class ContactListMoreCallback extends DialogResponseHandler {
    final ContactListActivity activity;

    ContactListMoreCallback(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseStr) {
        ContactList contactList = GsonHolder.fromJson(responseStr, ContactList.class);
        List<Contact> contacts = contactList.getContacts();
        activity.appendItems(contacts);
    }

    @Override
    protected void onFailure(String responseStr) {
        Logger.error(responseStr);
    }

    @Override
    protected void onFinishRequest() {
        // Ends the list's refresh state when the request finishes. On failure nothing is appended
        // and the items stay as they were.
        activity.listView.onRefreshComplete();
    }
}
