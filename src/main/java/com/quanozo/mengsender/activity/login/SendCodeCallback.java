/*
 * On a successful code send, records the send time and refreshes the resend button so the
 * countdown starts. Failures are logged and leave lastSendTime unchanged.
 */
package com.quanozo.mengsender.activity.login;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

class SendCodeCallback extends DialogResponseHandler {
	final VerifyCodeActivity activity;

	SendCodeCallback(VerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String response) {
		activity.showToast("发送验证码成功");
		activity.lastSendTime = System.currentTimeMillis();
		activity.updateResendState();
	}

	@Override
	protected void onFailure(String errorMsg) {
		Logger.error(errorMsg);
	}
}
