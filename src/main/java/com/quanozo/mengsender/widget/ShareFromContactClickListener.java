/*
 * Shares the sender section through the host activity, using the share text FromContactLayout
 * builds for finished orders; on any other host the click does nothing.
 */
package com.quanozo.mengsender.widget;

import android.view.View;

import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.ShareActivity;

class ShareFromContactClickListener implements View.OnClickListener {

	final FromContactLayout layout;

	ShareFromContactClickListener(FromContactLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (layout.getContext() instanceof ShareActivity) {
			((ShareActivity) layout.getContext()).share(layout.getContext().getString(
					R.string.share_title_from_contact), layout.shareUrl);
		}
	}

}
