/*
 * Turns a JSON brand list from the server into the price screen's brandList and a matching
 * brandNames array, then either shows the brand wheels or tells the user no brands exist yet.
 * Failures are only logged.
 */
package com.quanozo.mengsender.activity.call;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.util.GsonHolder;

class BrandCallback extends DialogResponseHandler {
	final PriceActivity activity;

	BrandCallback(PriceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String response) {
		activity.brandList = GsonHolder.fromJson(response, new BrandListType(this).getType());
		// brandNames is rebuilt only for a non-null list, so brandNames[i] names brandList.get(i).
		if (activity.brandList != null) {
			activity.brandNames = new String[activity.brandList.size()];
			final int count = activity.brandList.size();
			for (int i = 0; i < count; i++) {
				activity.brandNames[i] = activity.brandList.get(i).getName();
			}
		}
		if (activity.brandList == null || activity.brandList.isEmpty()) {
			activity.showToast("目前还没有公司合作");
		} else {
			activity.showBrandWheels();
		}
	}

	@Override
	protected void onFailure(String errorMsg) {
		Logger.error(errorMsg);
	}
}
