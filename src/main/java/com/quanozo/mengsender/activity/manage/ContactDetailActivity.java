/*
 * Edit screen for an existing contact, reusing the add screen's layout with its actions shown and
 * no title-bar button. The id comes from the contactId query parameter; with an id it loads the
 * contact, saves through updateContact and can mark the contact as default.
 */
package com.quanozo.mengsender.activity.manage;

import android.os.Bundle;

import com.quanozo.base.util.Logger;

public class ContactDetailActivity extends ContactAddActivity {
    private Long contactId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls this class's private initContactLayout; the parent's private method of the same
        // name has already run inside super.onCreate, so both sets of listeners end up installed.
        initContactLayout();
    }

    @Override
    protected void parseIntent() {
        try {
            this.contactId = Long.parseLong(getIntent().getData().getQueryParameter("contactId"));
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    @Override
    protected void setupTitleButtons() {
    }

    private void initContactLayout() {
        contactLayout.showActions();
        contactLayout.setDefaultContactListener(new ContactDefaultCheckListener(this));
        if (contactId != null) {
            getUserService().loadContact(contactId, new ContactDetailLoadCallback(this));
        }
    }

    @Override
    protected void saveContact() {
        if (contactLayout.validate()) {
            getUserService().updateContact(contactLayout.getContact(),
                    new ContactSaveCallback(this).prepareDialog(this, "正在保存..."));
        }
    }

    void setDefaultContact(boolean defaultContact) {
        getUserService().setDefaultContact(contactId, defaultContact, new SetDefaultCallback(this));
    }
}
