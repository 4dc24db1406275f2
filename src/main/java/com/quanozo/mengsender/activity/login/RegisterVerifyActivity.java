package com.quanozo.mengsender.activity.login;

import android.net.Uri;

import com.quanozo.menglib.ui2.DialogResponseHandler;

public class RegisterVerifyActivity extends VerifyCodeActivity {
	String password;

	@Override
	protected void setupBeforeCreate() {
		super.setupBeforeCreate();
		Uri intentData = getIntent().getData();
		password = intentData.getQueryParameter("password");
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
		final DialogResponseHandler callback = new RegisterVerifyCallback(this);
		getUserService().register(phone, password, code, callback.prepareDialog(this, "正在注册..."));
	}
}
