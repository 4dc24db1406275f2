/*
 * Dialog click listener that cancels the layout's order on any click it receives, whatever the
 * button index.
 */
package com.quanozo.mengsender.widget;

import android.content.DialogInterface;

class CancelConfirmListener implements DialogInterface.OnClickListener {

	final OrderActionLayout layout;

	CancelConfirmListener(OrderActionLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		layout.cancelOrder();
	}

}
