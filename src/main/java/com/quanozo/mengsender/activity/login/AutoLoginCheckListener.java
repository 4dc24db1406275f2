/*
 * Saves the auto-login checkbox state under the "autoLogin" key of the default preferences as soon
 * as it changes. LoginActivity reads that key back and treats a missing key as true.
 */
package com.quanozo.mengsender.activity.login;

import android.widget.CompoundButton;

import com.quanozo.menglib.util.AppInfo;

class AutoLoginCheckListener implements CompoundButton.OnCheckedChangeListener {
	final LoginActivity activity;

	AutoLoginCheckListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppInfo.getDefaultPreferences().edit().putBoolean("autoLogin", isChecked).commit();
	}
}
