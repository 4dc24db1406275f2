/*
 * Forwards clicks on the reset button to OrderActionLayout.resetOrder, which acts only when an
 * order is set.
 */
package com.quanozo.mengsender.widget;

import android.view.View;

class ResetOrderClickListener implements View.OnClickListener {

	final OrderActionLayout layout;

	ResetOrderClickListener(OrderActionLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.resetOrder();
	}

}
