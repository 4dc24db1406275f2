/*
 * A click listener that hides the view it is attached to; WheelPickerLayout sets it on itself, so
 * tapping the panel hides the panel.
 */
package com.quanozo.menglib.widget;

import android.view.View;

import com.quanozo.base.util.ViewUtils;

class PickerClickListener implements View.OnClickListener {
    final WheelPickerLayout layout;

    PickerClickListener(WheelPickerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.hide(v, true);
    }
}
