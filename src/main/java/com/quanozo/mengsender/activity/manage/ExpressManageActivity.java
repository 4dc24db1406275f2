/*
 * Top-tab screen for orders in three states, paired, accepted and finished, each shown in its own
 * fragment tab. The starting tab comes from the tabIndex query parameter, both at creation and on
 * a new intent.
 */
package com.quanozo.mengsender.activity.manage;

import android.content.Intent;
import android.os.Bundle;

import com.quanozo.menglib.activity.TitleBarTabActivity;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.fragment.AcceptedOrderFragment;
import com.quanozo.mengsender.fragment.FinishedOrderFragment;
import com.quanozo.mengsender.fragment.PairOrderFragment;

public class ExpressManageActivity extends TitleBarTabActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTab(getString(R.string.order_pair), R.layout.tab_indicator_order_pair, PairOrderFragment.class, null);
        addTab(getString(R.string.order_accept), R.layout.tab_indicator_order_accept, AcceptedOrderFragment.class, null);
        addTab(getString(R.string.order_finish), R.layout.tab_indicator_order_finish, FinishedOrderFragment.class, null);
        // Runs after all three tabs exist, so an index from 0 to 2 refers to a real tab.
        selectTabFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTabFromIntent(intent);
    }

    private void selectTabFromIntent(Intent intent) {
        int tabIndex = -1;
        try {
            tabIndex = Integer.parseInt(intent.getData().getQueryParameter("tabIndex"));
        } catch (Exception e) {
            // a missing or invalid index keeps -1
        }
        // A failed parse hands -1 to setCurrentTabByIndex unchanged, and a value such as 5 is not
        // range-checked here.
        setCurrentTabByIndex(tabIndex);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.tab_top);
    }
}
