/*
 * Handles the reply to a cooperation submit: success shows a toast and closes the form, while a
 * failure is only logged and the form stays open.
 */
package com.quanozo.menglib.activity;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

class BusinessSubmitCallback extends DialogResponseHandler {
	final BusinessCooperationActivity activity;

	BusinessSubmitCallback(BusinessCooperationActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String content) {
		activity.showToast("");
		activity.finish();
	}

	@Override
	protected void onFailure(String message) {
		Logger.error(message);
	}
}
