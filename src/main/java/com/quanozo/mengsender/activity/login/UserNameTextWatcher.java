/*
 * Keeps the login avatar in step with the typed user name by looking up the whole current text as
 * a key in the spf_login preferences.
 */
package com.quanozo.mengsender.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanozo.mengsender.R;

class UserNameTextWatcher implements TextWatcher {
	final LoginActivity activity;

	UserNameTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String url = activity.loginPrefs.getString(s.toString(), "");
		// Partial names normally have no entry, so while typing, the default avatar shows until a
		// stored name is complete.
		if (TextUtils.isEmpty(url)) {
			activity.avatarView.setImageResource(R.drawable.default_avatar_sender);
		} else {
			activity.avatarView.setImageUrl(url);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
