/*
 * Keeps the selected brand in step with the wheel. The new wheel index is looked up in brands,
 * which lines up with the brandNames the wheel shows, and that brand's name is copied to the
 * label.
 */
package com.quanozo.mengsender.activity.manage;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class BrandWheelListener implements OnWheelChangedListener {
    final RelationAddActivity activity;

    BrandWheelListener(RelationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.selectedBrand = activity.brands.get(newValue);
        activity.brandText.setText(activity.selectedBrand.getName());
    }
}
