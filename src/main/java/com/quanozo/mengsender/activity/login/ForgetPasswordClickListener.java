/*
 * Handles the forget-password title button: it hides the soft keyboard, then runs the activity's
 * submit, which validates the input and shows the confirm dialog.
 */
package com.quanozo.mengsender.activity.login;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;

class ForgetPasswordClickListener implements View.OnClickListener {
	final ForgetPasswordActivity activity;

	ForgetPasswordClickListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(activity);
		activity.submit();
	}
}
