/*
 * Sends a new verification code when the resend button is clicked. sendCode itself still refuses
 * to send while that button is disabled.
 */
package com.quanozo.mengsender.activity.login;

import android.view.View;

import com.quanozo.mengsender.R;

class ResendClickListener implements View.OnClickListener {
	final VerifyCodeActivity activity;

	ResendClickListener(VerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_resend:
				activity.sendCode();
				break;

			default:
				break;
		}
	}
}
