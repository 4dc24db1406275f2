/*
 * Keeps TraceActivity's selection in step with the brand wheel: each change stores
 * brands.get(newValue) as selectedBrand and shows its name.
 */
package com.quanozo.mengsender.activity.trace;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class BrandWheelListener implements OnWheelChangedListener {

    final TraceActivity activity;

    BrandWheelListener(TraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue can index brands directly because the wheel adapter is built from brandNames,
        // which is filled in the same order.
        activity.selectedBrand = activity.brands.get(newValue);
        activity.brandText.setText(activity.selectedBrand.getName());
    }
}
