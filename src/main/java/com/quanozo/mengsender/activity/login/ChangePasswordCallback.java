/*
 * Handles a successful password change: it drops the saved "password" entry, which LoginActivity
 * would otherwise decode and refill, then shows a toast and closes the screen. Failures are only
 * logged.
 */
package com.quanozo.mengsender.activity.login;

import android.content.SharedPreferences;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.util.AppInfo;

class ChangePasswordCallback extends DialogResponseHandler {
	final ChangePasswordActivity activity;

	ChangePasswordCallback(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String response) {
		SharedPreferences.Editor editor = AppInfo.getDefaultPreferences().edit();
		editor.remove("password");
		// commit writes synchronously, so the entry is already gone when the activity finishes.
		editor.commit();
		activity.showToast("修改密码成功");
		activity.finish();
	}

	@Override
	protected void onFailure(String errorMsg) {
		Logger.error(errorMsg);
	}
}
