/*
 * Routes clicks on ServiceFragment's home buttons to its page-opening methods by view id: info,
 * notification, call, price and trace. Views with any other id are ignored, so a new button needs
 * both this listener and a case here.
 */
package com.quanozo.mengsender.fragment;

import android.view.View;

import com.quanozo.mengsender.R;

class HomeClickListener implements View.OnClickListener {
    final ServiceFragment fragment;

    HomeClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_info:
                fragment.openInfo();
                break;

            case R.id.btn_notification:
                fragment.openNotification();
                break;

            case R.id.lay_call:
                fragment.openCall();
                break;

            case R.id.lay_price:
                fragment.openPrice();
                break;

            case R.id.lay_trace:
                fragment.openTrace();
                break;

        }
    }
}
