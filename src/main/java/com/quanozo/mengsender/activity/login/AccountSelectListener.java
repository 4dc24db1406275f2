/*
 * Clears the password field when an account is picked from the user-name suggestions, because the
 * password restored at startup belongs only to the last saved user.
 */
package com.quanozo.mengsender.activity.login;

import android.view.View;
import android.widget.AdapterView;

class AccountSelectListener implements AdapterView.OnItemClickListener {
	final LoginActivity activity;

	AccountSelectListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.passwordInput.setText("");
	}
}
