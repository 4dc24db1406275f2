/*
 * In browse mode, opens the detail screen for the tapped contact and passes its id as a string.
 */
package com.quanozo.mengsender.activity.manage;

import android.view.View;
import android.widget.AdapterView;

import com.quanozo.menglib.util.StringUtils;

/**
 * 普通浏览模式的联系人项目点击监听器
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactListActivity activity;

    ContactItemClickListener(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is offset by one from the adapter list, so position 1 opens the first
        // contact.
        activity.openContactDetail(StringUtils.longToString(activity.adapter.getItems()
                .get(position - 1).getId()));
    }
}
