/*
 * Keeps the item type label and the order's item type in step with the wheel selection.
 */
package com.quanozo.mengsender.widget;

import com.quanozo.menglib.model2.ContentType;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class ItemTypeWheelListener implements OnWheelChangedListener {

	final ExpressLayout layout;
	final String[] items;

	ItemTypeWheelListener(ExpressLayout layout, String[] items) {
		this.layout = layout;
		this.items = items;
	}

	@Override
	public void onChanged(WheelView wheel, int old, int current) {
		layout.itemTypeText.setText(items[current]);
		// The wheel index is used as a ContentType ordinal, so items must list its labels in enum
		// order.
		layout.order.setItemType(ContentType.values()[current]);
	}

}
