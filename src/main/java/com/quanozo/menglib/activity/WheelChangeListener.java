/*
 * Keeps the cooperation form's chosen index and role label in step with the role wheel; the new
 * wheel position indexes roles.
 */
package com.quanozo.menglib.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class WheelChangeListener implements OnWheelChangedListener {
	final BusinessCooperationActivity activity;

	WheelChangeListener(BusinessCooperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		activity.roleIndex = newValue;
		activity.roleText.setText(activity.roles.get(newValue));
	}
}
