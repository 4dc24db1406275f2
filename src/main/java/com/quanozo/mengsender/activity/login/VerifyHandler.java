/*
 * Message 1001 reruns updateResendState, which posts another 1001 while the countdown runs, giving
 * a once-per-second check. Other messages are ignored.
 */
package com.quanozo.mengsender.activity.login;

import android.os.Handler;
import android.os.Message;

class VerifyHandler extends Handler {
	final VerifyCodeActivity activity;

	VerifyHandler(VerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1001:
				activity.updateResendState();
				break;
			default:
				break;
		}
	}
}
