/*
 * Sends a sign request for the layout's order when the switch becomes checked.
 */
package com.quanozo.mengsender.widget;

import android.widget.CompoundButton;

import com.quanozo.menglib.app.MengApplication;

class ExpressSignCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ExpressLayout layout;

	ExpressSignCheckListener(ExpressLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking sends nothing, so when SignResultCallback unchecks the button after a
		// failure, no new request starts.
		if (isChecked) {
			MengApplication.getInstance().getUserService()
					.signOrder(layout.order.getId(), new SignResultCallback(this, buttonView));
		}
	}

}
