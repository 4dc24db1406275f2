/*
 * Deletable list of the user's contacts, reloaded from the first page on every resume and extended
 * by loadMore. An optional mode extra decides what tapping a row does, and openContactDetail opens
 * one contact through a VIEW intent whose URI carries its id.
 */
package com.quanozo.mengsender.activity.manage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.AdapterView;

import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.activity.DeletableListActivity;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Contact;
import com.quanozo.menglib.model.Pagination;
import com.quanozo.mengsender.adapter.ContactAdapter;
import com.quanozo.mengsender.constant.DisplayMode;

import java.util.List;

public class ContactListActivity extends DeletableListActivity<Contact> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMode mode = (DisplayMode) getIntent().getSerializableExtra("mode");
        // No mode extra means VIEW; only CHOICE gets the choice listener, and every other mode
        // gets the item click listener.
        mode = mode == null ? DisplayMode.VIEW : mode;
        AdapterView.OnItemClickListener listener;
        switch (mode) {
            case CHOICE:
                listener = new ContactChoiceItemListener(this);
                break;
            default:
                listener = new ContactItemClickListener(this);
                break;
        }
        listView.setOnItemClickListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made while the list was in the background.
        loadData();
    }

    @Override
    protected BaseListAdapter<Contact> createAdapter(List<Contact> dataList) {
        return new ContactAdapter(this, dataList);
    }

    @Override
    protected void loadData() {
        getUserService().listContacts(new Pagination(), new ContactListLoadCallback(this));
    }

    @Override
    protected void loadMore() {
        Pagination pagination = new Pagination();
        // The next page starts at the number of items already loaded; with 20 loaded, the request
        // starts at offset 20.
        pagination.setStart(items.size());
        getUserService().listContacts(pagination, new ContactListMoreCallback(this));
    }

    @Override
    protected void deleteItem(Contact data) {
        deleteContact(data);
    }

    protected void deleteContact(Contact contact) {
        // A null contact is ignored; otherwise the delete callback is given the contact along with
        // the progress dialog.
        if (contact != null) {
            getUserService().deleteContact(contact.getId(),
                    new ContactDeleteCallback(this, contact).prepareDialog(this, "正在删除..."));
        }
    }

    void openContactDetail(String contactId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String uri = MengApplication.getInstance().buildUrl("contactdetail");
        Uri.Builder uriBuilder = Uri.parse(uri).buildUpon();
        // The id travels as the contactId query parameter, which the detail screen parses back
        // into a number.
        uriBuilder.appendQueryParameter("contactId", contactId);
        intent.setData(uriBuilder.build());
        startActivity(intent);
    }
}
