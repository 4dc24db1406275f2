/*
 * Shares the receiver section with the text ToContactLayout builds for finished orders; the host
 * context must be a ShareActivity, as it is cast without a check.
 */
package com.quanozo.mengsender.widget;

import android.view.View;

import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.ShareActivity;

class ShareToContactClickListener implements View.OnClickListener {

	final ToContactLayout layout;

	ShareToContactClickListener(ToContactLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		((ShareActivity) layout.getContext()).share(
				layout.getContext().getString(R.string.share_title_to_contact), layout.shareUrl);
	}

}
