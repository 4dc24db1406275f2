/*
 * After a code login succeeds, stores the parsed User as the current user and reminds the user to
 * change the password. It reports RESULT_OK so ForgetPasswordActivity and then LoginActivity
 * close, and opens the home and change-password screens.
 */
package com.quanozo.mengsender.activity.login;

import android.app.Activity;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.menglib.ui2.DialogResponseHandler;

class ForgetPasswordVerifyCallback extends DialogResponseHandler {
	final ForgetPasswordVerifyActivity activity;

	ForgetPasswordVerifyCallback(ForgetPasswordVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String response) {
		activity.getUserService().setCurrentUser(GsonHolder.fromJson(response, User.class));
		activity.showToast("亲，记得修改密码哦~");
		activity.setResult(Activity.RESULT_OK);
		activity.openHome();
		activity.openChangePassword();
	}

	@Override
	protected void onFailure(String errorMsg) {
		Logger.error(errorMsg);
	}
}
