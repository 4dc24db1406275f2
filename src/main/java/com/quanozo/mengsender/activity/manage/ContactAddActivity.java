/*
 * Screen for entering a new contact in a FromContactLayout. The region field and save hooks get
 * listeners built with this activity, a region picked elsewhere comes back through
 * onActivityResult, and saveContact sends the contact to the user service under a progress dialog
 * only after the layout validates.
 */
package com.quanozo.mengsender.activity.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quanozo.menglib.model.Region;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;
import com.quanozo.mengsender.widget.FromContactLayout;

public class ContactAddActivity extends TitleActivity {
    /**
     * Protected so ContactDetailActivity can keep using the layout bound here.
     */
    protected FromContactLayout contactLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContactLayout();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_contact_add);
    }

    @Override
    protected void setupTitleButtons() {
        getTitleBar().setRightButton(R.drawable.navi_save, new ContactAddSaveListener(this));
    }

    private void initContactLayout() {
        contactLayout = (FromContactLayout) findViewById(R.id.lay_from_contact);
        contactLayout.setRegionClickListener(new ContactRegionClickListener(this));
        contactLayout.setSaveListener(new ContactAddSubmitListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1002 is used; its region extra replaces the layout's
        // region.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1002) {
                Region region = (Region) data.getSerializableExtra("region");
                contactLayout.setRegion(region);
            }
        }
    }

    /**
     * ContactDetailActivity overrides this to update an existing contact instead of adding one;
     * invalid input sends nothing.
     */
    protected void saveContact() {
        if (contactLayout.validate()) {
            getUserService().addContact(contactLayout.getContact(), new AddContactCallback(this).prepareDialog(this, "正在添加..."));
        }
    }
}
