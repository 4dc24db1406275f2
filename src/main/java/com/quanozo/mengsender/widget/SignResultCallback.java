/*
 * Applies the result of a sign request to the switch that started it.
 */
package com.quanozo.mengsender.widget;

import android.widget.CompoundButton;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.ui2.DialogResponseHandler;

class SignResultCallback extends DialogResponseHandler {

	final ExpressSignCheckListener parent;
	final CompoundButton button;

	SignResultCallback(ExpressSignCheckListener parent, CompoundButton button) {
		this.parent = parent;
		this.button = button;
	}

	@Override
	protected void onSuccess(String content) {
		MengApplication.getInstance().showToast("签收成功");
		// Making the button unclickable keeps a signed order from being unchecked and signed
		// again.
		button.setClickable(false);
	}

	@Override
	protected void onFailure(String err) {
		Logger.error(err);
		// Unchecking lets the user retry; the check listener ignores unchecked states, so no new
		// request starts.
		button.setChecked(false);
	}

}
