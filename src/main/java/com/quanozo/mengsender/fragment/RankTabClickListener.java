/*
 * Switches the tab of RankListFragment when one of its two tab buttons is clicked, then reloads
 * the list for that tab.
 */
package com.quanozo.mengsender.fragment;

import android.view.View;

import com.quanozo.mengsender.R;

class RankTabClickListener implements View.OnClickListener {
    final RankListFragment fragment;

    RankTabClickListener(RankListFragment rankListFragment) {
        fragment = rankListFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_courier:
                // selectTab must run before refresh, because refresh reads courierTab to choose
                // which ranking to load.
                fragment.selectTab(true);
                fragment.refresh();
                break;
            case R.id.btn_sender:
                fragment.selectTab(false);
                fragment.refresh();
                break;
        }
    }
}
