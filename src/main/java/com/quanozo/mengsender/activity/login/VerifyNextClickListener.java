/*
 * Handles the verify screen's submit button: it hides the soft keyboard, then checks and submits
 * the entered code through submitCode.
 */
package com.quanozo.mengsender.activity.login;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;

class VerifyNextClickListener implements View.OnClickListener {
	final VerifyCodeActivity activity;

	VerifyNextClickListener(VerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(activity);
		activity.submitCode();
	}
}
