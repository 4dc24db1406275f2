/*
 * Parses the return-order detail response into the activity's returnOrder and displays it. A
 * failure is only logged, which leaves returnOrder null.
 */
package com.quanozo.mengsender.activity.returns;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.menglib.model.ReturnOrder;

class ReturnDetailCallback extends DialogResponseHandler {
	private final ReturnDetailActivity activity;
	
	ReturnDetailCallback(ReturnDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onSuccess(String content) {
		Logger.info(content);
		// The order is stored before it is displayed, so goToFillOrder can pass the same object
		// on.
		activity.returnOrder = GsonHolder.fromJson(content, ReturnOrder.class);
		activity.showReturnOrder(activity.returnOrder);
	}
	
	@Override
	protected void onFailure(String content) {
		Logger.error(content);
	}
	
}
