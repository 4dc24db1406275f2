/*
 * Starts password recovery. The title bar's next button validates the typed user name and shows a
 * phone-confirmation dialog. On confirmation, requestVerifyCode opens the forgetpasswordverify
 * page for result, with the user name as a query parameter. When that page returns RESULT_OK, this
 * screen passes RESULT_OK to its own caller and closes.
 */
package com.quanozo.mengsender.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.util.DialogUtils;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

public class ForgetPasswordActivity extends TitleActivity {
	private EditText userNameInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
	}

	@Override
	protected void initListeners() {
		setContentView(R.layout.activity_forget_password);
	}

	@Override
	public void setupTitleButtons() {
		getTitleBar().setRightButton(R.drawable.navi_next, new ForgetPasswordClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2003 matches the one used in requestVerifyCode. LoginActivity's 2004 branch
		// then finishes the login screen as well.
		if (resultCode == RESULT_OK && requestCode == 2003) {
			setResult(RESULT_OK);
			finish();
		}
	}

	private void bindViews() {
		userNameInput = (EditText) findViewById(R.id.et_user_name);
	}

	final void submit() {
		String userName = userNameInput.getText().toString().trim();
		if (isValidPhone(userName)) {
			DialogUtils.showPhoneVerifyDialog(this, userName, new ForgetPasswordDialogListener(this, userName));
		}
	}

	void requestVerifyCode(String userName) {
		Uri.Builder builder = Uri.parse(MengApplication.getInstance().buildUrl("forgetpasswordverify")).buildUpon();
		builder.appendQueryParameter("userName", userName);
		openUriForResult(builder.build(), 2003);
	}

	private boolean isValidPhone(String userName) {
		// Only the length is checked, not the characters, so any 11-character string passes.
		if (userName.length() != 11) {
			showToastFromResource(R.string.phone_number_must_be_11);
			return false;
		}
		return true;
	}
}
