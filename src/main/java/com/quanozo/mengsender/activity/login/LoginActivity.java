/*
 * Login screen. It restores the last user name, the Base64-stored password, the auto-login choice
 * and the avatar from preferences, and offers the user names kept in spf_login as suggestions. It
 * sends credentials to the account service. It also launches registration (request 1003) and
 * recovery (request 2004): a finished registration fills in the returned credentials and logs in
 * at once, and a finished recovery closes this screen.
 */
package com.quanozo.mengsender.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quanozo.menglib.ui2.TitleBar;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.menglib.widget.NetworkImageView;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

public class LoginActivity extends TitleActivity {
	/**
	 * These fields are package-visible so the listener classes in this package can swap the
	 * avatar, clear the password and look up avatar URLs.
	 */
	NetworkImageView avatarView;
	private AutoCompleteTextView userNameInput;
	EditText passwordInput;
	private Button loginButton;
	private Button registerButton;
	private Button forgetPasswordButton;
	private CheckBox autoLoginCheck;
	/**
	 * Maps each remembered user name (the key) to its avatar URL (the value). The keys feed the
	 * user-name suggestions.
	 */
	SharedPreferences loginPrefs;

	private View.OnClickListener clickListener = new LoginClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginPrefs = AppInfo.getPreferences("spf_login");
		bindViews();
	}

	@Override
	protected void initListeners() {
		setContentView(R.layout.activity_login);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 2004) {
				finish();
			} else if (requestCode == 1003) {
				// Registration hands back the new credentials as the "userName" and "password"
				// extras, and doLogin then validates them as if they had been typed.
				userNameInput.setText(data.getStringExtra("userName"));
				passwordInput.setText(data.getStringExtra("password"));
				doLogin();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		getAccountService().cancelLogin();
	}

	@Override
	protected TitleBar createTitleBar() {
		return TitleBar.create(this, 101);
	}

	/** Init views, add listeners and restore last status */
	private void bindViews() {
		avatarView = (NetworkImageView) findViewById(R.id.iv_avatar);
		userNameInput = (AutoCompleteTextView) findViewById(R.id.et_user_name);
		passwordInput = (EditText) findViewById(R.id.et_password);
		loginButton = (Button) findViewById(R.id.btn_login);
		registerButton = (Button) findViewById(R.id.btn_register);
		forgetPasswordButton = (Button) findViewById(R.id.btn_forget_password);
		autoLoginCheck = (CheckBox) findViewById(R.id.cb_auto_login);

		loginButton.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
		forgetPasswordButton.setOnClickListener(clickListener);

		// A missing key counts as enabled, so auto-login stays on until the user unchecks it.
		final boolean autoLogin = AppInfo.getDefaultPreferences().getBoolean("autoLogin", true);
		autoLoginCheck.setChecked(autoLogin);
		autoLoginCheck.setOnCheckedChangeListener(new AutoLoginCheckListener(this));

		String userName = AppInfo.getDefaultPreferences().getString("userName", "");
		userNameInput.setText(userName);
		String storedPassword = AppInfo.getDefaultPreferences().getString("password", "");
		String password = storedPassword;
		if (!TextUtils.isEmpty(storedPassword)) {
			// The password is encoded, convert to real password.
			byte[] bytes = Base64.decode(storedPassword, Base64.DEFAULT);
			password = new String(bytes);
		}
		passwordInput.setText(password);

		// Focus goes to the first empty field: the user name if it is blank, otherwise the
		// password if it is blank, otherwise neither.
		if (TextUtils.isEmpty(userNameInput.getText().toString().trim())) {
			userNameInput.requestFocus();
		} else if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
			passwordInput.requestFocus();
		}

		avatarView.setImageResource(R.drawable.default_avatar_sender);
		String url = AppInfo.getDefaultPreferences().getString("avatarUrl", "");
		avatarView.setImageResource(R.drawable.default_avatar_sender);
		// The default avatar stays when no avatarUrl was saved; otherwise the image is loaded from
		// that URL.
		if (!TextUtils.isEmpty(url)) {
			avatarView.setImageUrl(url);
		}

		// Set the account list.
		String[] accountNames = loginPrefs.getAll().keySet().toArray(new String[0]);
		if (accountNames != null) {
			ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line,
			        accountNames);
			userNameInput.setAdapter(adapter);
		}

		// The text watcher is added after the saved user name was set, so restoring that name
		// doesn't run the avatar lookup over the avatar chosen above.
		userNameInput.setOnItemClickListener(new AccountSelectListener(this));
		userNameInput.addTextChangedListener(new UserNameTextWatcher(this));
	}

	@Override
	public void onConfigResult(boolean success) {
		super.onConfigResult(success);
		if (success) {
			openHome();
		}
	}

	/**
	 * Only emptiness is checked, on the raw untrimmed text. The user name is tested first, so with
	 * both fields empty only its toast appears.
	 */
	final void doLogin() {
		String userName = userNameInput.getText().toString();
		if (TextUtils.isEmpty(userName)) {
			showToastFromResource(R.string.user_name_cannot_be_null);
			return;
		}

		String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(password)) {
			showToastFromResource(R.string.password_cannot_be_null);
			return;
		}

		getAccountService().login(this, userName, password);
	}

	final void goRegister() {
		// Request code 1003 ties the registration result to the credential branch of
		// onActivityResult, and 2004 below ties recovery to the branch that finishes this screen.
		openPageForResult("register", 1003);
	}

	final void goForgetPassword() {
		openPageForResult("forgetpassword", 2004);
	}
}
