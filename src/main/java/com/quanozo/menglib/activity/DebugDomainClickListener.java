/*
 * Makes a tap anywhere on the domain row flip the debug screen's switch.
 */
package com.quanozo.menglib.activity;

import android.view.View;

class DebugDomainClickListener implements View.OnClickListener {
	final DebugActivity activity;

	DebugDomainClickListener(DebugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleDomain();
	}
}
