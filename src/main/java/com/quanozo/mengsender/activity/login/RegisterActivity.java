/*
 * Registration screen. Ticking the agreement box shows the title bar's next button; the user then
 * enters a phone number and password. After validation and a phone-confirmation dialog,
 * requestRegister opens the registerverify page for result, with both values as query parameters.
 * A RESULT_OK from that page is passed straight back to this screen's caller, together with its
 * data, before the screen closes.
 */
package com.quanozo.mengsender.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.util.DialogUtils;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

public class RegisterActivity extends TitleActivity {
	private static final String AGREEMENT_TEXT = "星帆软件许可与使用协议";

	CompoundButton agreeCheck;
	private EditText userNameInput;
	private EditText passwordInput;
	private View termsLayout;
	private TextView termsText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 2003) {
			// Forwarding data keeps the extras from the verify page, which LoginActivity's
			// request-1003 branch reads as the new user name and password.
			setResult(resultCode, data);
			finish();
		}
	}

	@Override
	protected void initListeners() {
		setContentView(R.layout.activity_register);
	}

	@Override
	public void setupTitleButtons() {
		getTitleBar().setRightButton(R.drawable.navi_next, new RegisterClickListener(this));
	}

	// Bind views, add listeners and build the terms link.
	private void bindViews() {
		agreeCheck = (CompoundButton) findViewById(R.id.cb_agree);
		userNameInput = (EditText) findViewById(R.id.et_user_name);
		passwordInput = (EditText) findViewById(R.id.et_password);
		termsLayout = findViewById(R.id.lay_terms);
		termsText = (TextView) findViewById(R.id.tv_terms);

		agreeCheck.setOnCheckedChangeListener(new RegisterAgreeListener(this));
		termsLayout.setOnClickListener(new ToggleCheckListener(this));

		// The opening bracket adds one character in front, so position is 1. The clickable span
		// therefore covers exactly the agreement title and leaves both brackets plain.
		final String agreement = "《" + AGREEMENT_TEXT + "》";
		final int position = agreement.indexOf(AGREEMENT_TEXT);
		SpannableString span = new SpannableString(agreement);
		span.setSpan(new AgreementSpan(this), position, position + AGREEMENT_TEXT.length(),
		        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		termsText.setText(span);
		// LinkMovementMethod routes touches on the text to the AgreementSpan; without it the span
		// would not react to clicks.
		termsText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	final void submit() {
		String userName = userNameInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		if (validateInputs(userName, password)) {
			DialogUtils
			        .showPhoneVerifyDialog(this, userName, new RegisterConfirmListener(this, userName, password));
		}
	}

	void requestRegister(String userName, String password) {
		Uri.Builder builder = Uri.parse(MengApplication.getInstance().buildUrl("registerverify")).buildUpon();
		builder.appendQueryParameter("userName", userName);
		builder.appendQueryParameter("password", password);
		openUriForResult(builder.build(), 2003);
	}

	/**
	 * Rules run in order and stop at the first failure: both fields non-empty, then the user name
	 * exactly 11 characters, then the password at least 6. For example, the user name "12345"
	 * fails the length check whatever the password is.
	 */
	private boolean validateInputs(String userName, String password) {
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			showToastFromResource(R.string.phone_password_cannot_be_null);
			return false;
		} else if (userName.length() != 11) {
			showToastFromResource(R.string.phone_number_must_be_11);
			return false;
		} else if (password.length() < 6) {
			showToastFromResource(R.string.password_at_least_be_6);
			return false;
		}
		return true;
	}
}
