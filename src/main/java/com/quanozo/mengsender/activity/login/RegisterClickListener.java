/*
 * Handles the registration title button: it hides the soft keyboard, then runs the activity's
 * submit for validation and confirmation.
 */
package com.quanozo.mengsender.activity.login;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;

class RegisterClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(activity);
		activity.submit();
	}
}
