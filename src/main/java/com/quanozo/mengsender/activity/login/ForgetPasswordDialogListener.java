/*
 * Listener for the confirm dialog. It carries the already validated user name and, on click, asks
 * the activity to open the verify-code page for that name.
 */
package com.quanozo.mengsender.activity.login;

import android.content.DialogInterface;

class ForgetPasswordDialogListener implements DialogInterface.OnClickListener {
	final ForgetPasswordActivity activity;
	final String userName;

	ForgetPasswordDialogListener(ForgetPasswordActivity activity, String userName) {
		this.activity = activity;
		this.userName = userName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.requestVerifyCode(userName);
	}
}
