package com.quanozo.mengsender.activity.login;

import android.app.Activity;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

class ForgetPasswordVerifyCallback extends DialogResponseHandler {
	final ForgetPasswordVerifyActivity activity;

	ForgetPasswordVerifyCallback(ForgetPasswordVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String response) {
		activity.showToast("亲，记得修改密码哦~");
		activity.openChangePassword();
		activity.setResult(Activity.RESULT_OK);
		activity.openHome();
	}

	@Override
	protected void onFailure(String errorMsg) {
		Logger.error(errorMsg);
	}
}
