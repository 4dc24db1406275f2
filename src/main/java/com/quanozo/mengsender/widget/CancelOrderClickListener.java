/*
 * Cancel button handler: an accepted order goes through a confirmation dialog first, while an
 * order in any other status is cancelled straight away.
 */
package com.quanozo.mengsender.widget;

import android.view.View;

import com.quanozo.menglib.model2.OrderStatus;

class CancelOrderClickListener implements View.OnClickListener {

	final OrderActionLayout layout;

	CancelOrderClickListener(OrderActionLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (OrderStatus.ACCEPTED.equals(layout.order.getStatus())) {
			layout.confirmCancel();
		} else {
			layout.cancelOrder();
		}
	}

}
