/*
 * Forwards taps on the detail screen's right title button to ReturnDetailActivity.goToFillOrder.
 */
package com.quanozo.mengsender.activity.returns;

import android.view.View;

class FillOrderClickListener implements View.OnClickListener {
    private final ReturnDetailActivity activity;
    
    FillOrderClickListener(ReturnDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.goToFillOrder();
    }
}
