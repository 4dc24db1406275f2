package com.quanozo.mengsender.activity.login;

import com.quanozo.menglib.ui2.DialogResponseHandler;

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
		final DialogResponseHandler callback = new ForgetPasswordVerifyCallback(this);
		getUserService().login(phone, null, code, callback.prepareDialog(this, "正在登录..."));
	}

	@Override
	protected boolean needsCountdown() {
		return true;
	}
}
