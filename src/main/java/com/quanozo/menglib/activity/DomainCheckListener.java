/*
 * Stores the switch state as testDomain in spf_domain with commit, asks the platform service to
 * reload its domain, then closes the debug screen.
 */
package com.quanozo.menglib.activity;

import android.widget.CompoundButton;

import com.quanozo.menglib.util.AppInfo;

class DomainCheckListener implements CompoundButton.OnCheckedChangeListener {
	final DebugActivity activity;

	DomainCheckListener(DebugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppInfo.getPreferences("spf_domain").edit().putBoolean("testDomain", isChecked).commit();
		activity.getPlatformService().reloadDomain();
		activity.finish();
	}
}
