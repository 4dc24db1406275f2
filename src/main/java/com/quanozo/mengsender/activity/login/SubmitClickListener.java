/*
 * Handles the change-password submit button: it hides the soft keyboard, then runs validation and
 * submission through the activity's submit.
 */
package com.quanozo.mengsender.activity.login;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;

class SubmitClickListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	SubmitClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(activity);
		activity.submit();
	}
}
