/*
 * Shows the title bar's right button only while the agreement checkbox is ticked, so registration
 * cannot be submitted without agreeing.
 */
package com.quanozo.mengsender.activity.login;

import android.widget.CompoundButton;

import com.quanozo.base.util.ViewUtils;

class RegisterAgreeListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterActivity activity;

	RegisterAgreeListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ViewUtils.setVisible(activity.getTitleBar().getRightButton(), isChecked);
	}
}
