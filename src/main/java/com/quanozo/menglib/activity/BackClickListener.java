/*
 * Forwards every click on the view it is attached to into the given activity's onBack.
 */
package com.quanozo.menglib.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final TitleBarTabActivity activity;

	BackClickListener(TitleBarTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBack();
	}
}
