/*
 * A single listener shared by the login, register and forget-password buttons. It dispatches on
 * the clicked view's ID to the matching LoginActivity action and ignores any other ID.
 */
package com.quanozo.mengsender.activity.login;

import android.view.View;

import com.quanozo.mengsender.R;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_login:
				activity.doLogin();
				break;
			case R.id.btn_forget_password:
				activity.goForgetPassword();
				break;
			case R.id.btn_register:
				activity.goRegister();
				break;
			default:
				break;
		}
	}
}
