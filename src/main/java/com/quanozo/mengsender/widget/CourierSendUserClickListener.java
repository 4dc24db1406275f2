/*
 * Opens the detail screen for the order's sending user, passing that user's id as a string.
 */
package com.quanozo.mengsender.widget;

import android.view.View;

class CourierSendUserClickListener implements View.OnClickListener {

	final CourierLayout layout;

	CourierSendUserClickListener(CourierLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.openCourierDetail(String.valueOf(layout.order.getSendUser().getId()));
	}

}
