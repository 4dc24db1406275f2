/*
 * In choice mode, returns the tapped contact to the caller as the "contact" extra with RESULT_OK,
 * then closes the list.
 */
package com.quanozo.mengsender.activity.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanozo.menglib.model.Contact;

/**
 * 选择模式下，选择联系人的监听器
 */
class ContactChoiceItemListener implements AdapterView.OnItemClickListener {
    final ContactListActivity activity;

    ContactChoiceItemListener(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one ahead of the adapter index, so position 1 selects the first
        // contact.
        Contact contact = activity.adapter.getItems().get(position - 1);
        Intent intent = new Intent();
        intent.putExtra("contact", contact);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
