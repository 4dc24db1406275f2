/*
 * Base for the phone verification screens. It reads the phone number from the launching URI, sends
 * a code right after creation, and lets subclasses define the verify type and what to do with the
 * entered code. When needsCountdown is true, the resend button stays disabled for 600000 ms (ten
 * minutes) after the last send. This is rechecked every second through VerifyHandler, and the last
 * send time is kept in preferences per verify type.
 */
package com.quanozo.mengsender.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanozo.menglib.util.AppInfo;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

public abstract class VerifyCodeActivity extends TitleActivity {
	protected Button resendButton;
	protected TextView phoneText;
	protected EditText codeInput;
	protected String phone;
	protected String code;
	long lastSendTime;

	private Handler handler;
	private View.OnClickListener resendClickListener = new ResendClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler must exist before bindViews, because updateResendState can post to it there.
		handler = new VerifyHandler(this);
		bindViews();
		sendCode();
	}

	@Override
	protected void setupBeforeCreate() {
		phone = getIntent().getData().getQueryParameter("userName");
	}

	@Override
	protected void initListeners() {
		setContentView(R.layout.activity_phone_verify);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(1001);
		// An enabled button means no countdown is pending, so the saved time is dropped. Otherwise
		// the time is kept, for example under verifyCodeLastTime1, so a reopened screen resumes
		// the countdown.
		if (resendButton.isEnabled()) {
			AppInfo.getDefaultPreferences().edit()
			        .remove("verifyCodeLastTime" + getVerifyType()).commit();
		} else {
			AppInfo.getDefaultPreferences().edit()
			        .putLong("verifyCodeLastTime" + getVerifyType(), lastSendTime).commit();
		}
	}

	private void bindViews() {
		resendButton = (Button) findViewById(R.id.btn_resend);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		codeInput = (EditText) findViewById(R.id.et_code);

		phoneText.setText(phone);
		resendButton.setOnClickListener(resendClickListener);

		lastSendTime =
		        AppInfo.getDefaultPreferences().getLong("verifyCodeLastTime" + getVerifyType(), 0);
		updateResendState();
	}

	final void updateResendState() {
		if (needsCountdown()) {
			boolean enabled;
			// Example: a send 240000 ms ago is within 600000 ms, so the button is disabled and
			// this check repeats in 1000 ms.
			if (System.currentTimeMillis() - lastSendTime > 600000L) {
				enabled = true;
			} else {
				enabled = false;
				handler.sendEmptyMessageDelayed(1001, 1000l);
			}
			resendButton.setEnabled(enabled);
		}
	}

	@Override
	public void setupTitleButtons() {
		getTitleBar().setRightButton(R.drawable.navi_submit, new VerifyNextClickListener(this));
	}

	final void submitCode() {
		code = codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			showToast("请输入验证码");
			return;
		}
		doVerify();
	}

	final void sendCode() {
		// The call in onCreate only sends when the button starts enabled, so nothing is sent while
		// a saved countdown is still running.
		if (resendButton.isEnabled()) {
			getPlatformService().sendVerifyCode(getVerifyType(), phone, new SendCodeCallback(this).prepareDialog(this, "正在发送验证码..."));
		}
	}

	protected boolean needsCountdown() {
		return false;
	}

	protected abstract int getVerifyType();

	protected abstract void doVerify();
}
