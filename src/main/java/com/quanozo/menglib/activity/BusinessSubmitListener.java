/*
 * Submit button handler for the cooperation form; it hides the keyboard before the form is checked
 * and sent.
 */
package com.quanozo.menglib.activity;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;

class BusinessSubmitListener implements View.OnClickListener {
	final BusinessCooperationActivity activity;

	BusinessSubmitListener(BusinessCooperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(activity);
		activity.submit();
	}
}
