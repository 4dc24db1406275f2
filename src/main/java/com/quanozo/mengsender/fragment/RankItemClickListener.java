/*
 * Opens a courier's detail page when a row is tapped while RankListFragment shows its courier tab.
 */
package com.quanozo.mengsender.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quanozo.menglib.util.StringUtils;

class RankItemClickListener implements AdapterView.OnItemClickListener {
    final RankListFragment fragment;

    RankItemClickListener(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // On the sender tab, a tap does nothing.
        if (fragment.courierTab) {
            // Position minus one indexes courierUsers, so position 1 opens the first courier.
            fragment.openCourierDetail(StringUtils.longToString(fragment.courierUsers.get(i - 1).getId()));
        }
    }
}
