/*
 * Parses a server response into a list of Price objects through PriceListType and passes it to the
 * price screen for display. Failures are only logged.
 */
package com.quanozo.mengsender.activity.call;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.Price;
import com.quanozo.menglib.util.GsonHolder;

import java.util.List;

class PriceListCallback extends DialogResponseHandler {
	final PriceActivity activity;

	PriceListCallback(PriceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String response) {
		List<Price> prices = GsonHolder.fromJson(response, new PriceListType(this).getType());
		// A response that parses to null is dropped without any message to the user.
		if (prices != null) {
			activity.showPrices(prices);
		}
	}

	@Override
	protected void onFailure(String errorMsg) {
		Logger.error(errorMsg);
	}
}
