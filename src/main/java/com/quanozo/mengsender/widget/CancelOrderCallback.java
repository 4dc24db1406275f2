/*
 * Handles the reply to a cancel request started by OrderActionLayout: success shows a toast and
 * finishes the layout's context, which must be an Activity, and failure is only logged.
 */
package com.quanozo.mengsender.widget;

import android.app.Activity;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.ui2.DialogResponseHandler;

class CancelOrderCallback extends DialogResponseHandler {

	final OrderActionLayout layout;

	CancelOrderCallback(OrderActionLayout layout) {
		this.layout = layout;
	}

	@Override
	protected void onSuccess(String content) {
		MengApplication.getInstance().showToast("取消订单成功");
		((Activity) layout.getContext()).finish();
	}

	@Override
	protected void onFailure(String err) {
		Logger.error(err);
	}

}
