/*
 * Opens the detail page of a finished order when its row in the fragment's list is tapped, passing
 * the order's id as a string.
 */
package com.quanozo.mengsender.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quanozo.menglib.util.StringUtils;

class FinishedItemClickListener implements AdapterView.OnItemClickListener {
    final FinishedOrderFragment fragment;

    FinishedItemClickListener(FinishedOrderFragment finishedOrderFragment) {
        fragment = finishedOrderFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position is lowered by one before indexing the adapter's items, so position 1 opens
        // the first order.
        fragment.openOrderDetail(StringUtils.longToString(fragment.adapter.getItems().get(i - 1).getId()));
    }
}
