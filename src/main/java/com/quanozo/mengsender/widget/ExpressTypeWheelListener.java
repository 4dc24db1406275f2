/*
 * Keeps the dispatch type label and the order's type in step with the wheel selection.
 */
package com.quanozo.mengsender.widget;

import com.quanozo.menglib.model2.DispatchMode;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class ExpressTypeWheelListener implements OnWheelChangedListener {

	final ExpressLayout layout;
	final String[] items;

	ExpressTypeWheelListener(ExpressLayout layout, String[] items) {
		this.layout = layout;
		this.items = items;
	}

	@Override
	public void onChanged(WheelView wheel, int old, int current) {
		layout.orderTypeText.setText(items[current]);
		// The wheel index is used as a DispatchMode ordinal, so items must list its labels in enum
		// order.
		layout.order.setType(DispatchMode.values()[current]);
	}

}
