/*
 * Accepted-order detail that shows the courier and enables the action countdown in place of the
 * base screen's hidden courier.
 */
package com.quanozo.mengsender.activity.manage;

public class OrderAcceptDetailActivity extends OrderPairDetailActivity {
    @Override
    protected void resetLayouts() {
        completeOrderLayout.showCourier();
        orderActionLayout.enableCountdown();
    }
}
