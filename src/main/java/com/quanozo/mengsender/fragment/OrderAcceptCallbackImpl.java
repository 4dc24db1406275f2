/*
 * Passes an accept tap in the order adapter to AcceptedOrderFragment.
 */
package com.quanozo.mengsender.fragment;

import com.quanozo.mengsender.adapter.OrderAcceptAdapter;

class OrderAcceptCallbackImpl implements OrderAcceptAdapter.OnAcceptListener {
    final AcceptedOrderFragment fragment;

    OrderAcceptCallbackImpl(AcceptedOrderFragment acceptedOrderFragment) {
        fragment = acceptedOrderFragment;
    }

    @Override
    public void onAccept(Long orderId) {
        // The id must be stored before the scanner opens, because onActivityResult reads it back
        // when the scan result arrives.
        fragment.pendingOrderId = orderId;
        fragment.openScanner();
    }
}
