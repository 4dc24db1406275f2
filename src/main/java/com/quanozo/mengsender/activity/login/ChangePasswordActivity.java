/*
 * Screen for setting a new password. The title bar's submit button hides the keyboard and calls
 * submit, which trims both fields and validates them. If they pass, it sends the new password
 * through the user service with a progress dialog, and ChangePasswordCallback handles the server
 * reply.
 */
package com.quanozo.mengsender.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

public class ChangePasswordActivity extends TitleActivity {
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
	}

	@Override
	protected void initListeners() {
		setContentView(R.layout.activity_change_password);
	}

	private void bindViews() {
		newPasswordInput = (EditText) findViewById(R.id.et_password_new);
		confirmPasswordInput = (EditText) findViewById(R.id.et_password_new_confirm);
	}

	@Override
	public void setupTitleButtons() {
		getTitleBar().setRightButton(R.drawable.navi_submit, new SubmitClickListener(this));
	}

	final void submit() {
		String newPassword = newPasswordInput.getText().toString().trim();
		String confirmPassword = confirmPasswordInput.getText().toString().trim();
		if (validateInputs(newPassword, confirmPassword)) {
			changePassword(newPassword);
		}
	}

	private void changePassword(String newPassword) {
		getUserService().changePassword(newPassword, new ChangePasswordCallback(this).prepareDialog(this, "正在提交..."));
	}

	/**
	 * Checks run in order and stop at the first failure: both fields non-empty, then the new
	 * password at least 6 characters, then the two fields equal. For example, "abc12" entered
	 * twice fails the length check before any mismatch test.
	 */
	private boolean validateInputs(String newPassword, String confirmPassword) {
		if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
			showToastFromResource(R.string.password_cannot_be_null);
			return false;
		} else if (newPassword.length() < 6) {
			showToastFromResource(R.string.password_at_least_be_6);
			return false;
		} else if (!newPassword.equals(confirmPassword)) {
			showToast("两次密码不一致");
			return false;
		} else {
			return true;
		}
	}
}
