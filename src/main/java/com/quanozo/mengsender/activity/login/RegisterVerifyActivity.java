/*
 * Registration variant of the verify-code screen. It uses verify type 0 and no resend countdown,
 * and verification registers the phone number with the password carried in the launching URI's
 * query.
 */
package com.quanozo.mengsender.activity.login;

public class RegisterVerifyActivity extends VerifyCodeActivity {
	String password;

	@Override
	protected void setupBeforeCreate() {
		super.setupBeforeCreate();
		password = getIntent().getData().getQueryParameter("password");
	}

	@Override
	protected void doVerify() {
		submitRegister();
	}

	@Override
	protected int getVerifyType() {
		return 0;
	}

	private void submitRegister() {
		getUserService().register(phone, password, code, new RegisterVerifyCallback(this).prepareDialog(this, "正在注册..."));
	}
}
