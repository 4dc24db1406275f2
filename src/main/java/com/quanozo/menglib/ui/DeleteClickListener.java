/*
 * Runs deleteItem on the fragment's stored selectedItem, the item from the last long press, for
 * any dialog button click, since which is not checked.
 */
package com.quanozo.menglib.ui;

import android.content.DialogInterface;

/**
 * DeleteClickListener  <br/>
 * 删除操作监听器  <br/>
 */
class DeleteClickListener implements DialogInterface.OnClickListener {

    final BaseDeleteListFragment fragment;

    DeleteClickListener(BaseDeleteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteItem(fragment.selectedItem);
    }
}
