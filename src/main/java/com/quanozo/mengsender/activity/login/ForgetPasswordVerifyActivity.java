/*
 * Recovery variant of the verify-code screen. It uses verify type 1, turns on the resend
 * countdown, and verifies by logging in with the phone number and code and no password.
 */
package com.quanozo.mengsender.activity.login;

public class ForgetPasswordVerifyActivity extends VerifyCodeActivity {
	@Override
	protected void doVerify() {
		submitLogin();
	}

	@Override
	protected int getVerifyType() {
		return 1;
	}

	private void submitLogin() {
		getUserService().login(phone, null, code, new ForgetPasswordVerifyCallback(this).prepareDialog(this, "正在登录..."));
	}

	@Override
	protected boolean needsCountdown() {
		return true;
	}
}
