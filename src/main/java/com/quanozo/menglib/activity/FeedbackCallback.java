/*
 * Handles the reply to a feedback submit: success shows a confirmation toast and closes the form,
 * while a failure is only logged and the form stays open.
 */
package com.quanozo.menglib.activity;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

class FeedbackCallback extends DialogResponseHandler {
	final FeedbackActivity activity;

	FeedbackCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String content) {
		activity.showToast("提交意见成功");
		activity.finish();
	}

	@Override
	protected void onFailure(String message) {
		Logger.error(message);
	}
}
