/*
 * Submit button handler for the feedback form; it hides the keyboard, then runs the form's check
 * and send.
 */
package com.quanozo.menglib.activity;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;

class FeedbackClickListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(activity);
		activity.submit();
	}
}
