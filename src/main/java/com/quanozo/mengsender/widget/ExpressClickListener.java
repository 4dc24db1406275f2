/*
 * Routes clicks from ExpressLayout's rows to the matching layout action, chosen by the clicked
 * view's id.
 */
package com.quanozo.mengsender.widget;

import android.app.Activity;
import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;
import com.quanozo.mengsender.R;

class ExpressClickListener implements View.OnClickListener {

	final ExpressLayout layout;

	ExpressClickListener(ExpressLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before every dispatch, even for ids that match no case; the
		// layout's context must be an Activity for this cast.
		KeyboardUtils.hideKeyboard((Activity) layout.getContext());
		switch (v.getId()) {
			case R.id.lay_item_type:
				layout.openItemTypePicker();
				break;
			case R.id.iv_trace:
				layout.openTraceDetail();
				break;
			case R.id.lay_return_content:
				layout.toggleReturnGoods();
				break;
			case R.id.lay_order_type:
				layout.openOrderTypePicker();
				break;
			case R.id.lay_price:
				layout.openPriceErrorReport();
				break;
			default:
				break;
		}
	}

}
