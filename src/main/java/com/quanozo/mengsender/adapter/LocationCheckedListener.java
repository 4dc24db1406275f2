/*
 * Keeps LocationAdapter.checkedResults in step with one row's check box: checking adds its result
 * unless an equal one is present, and unchecking removes the first equal entry. This listener
 * never adds a duplicate.
 */
package com.quanozo.mengsender.adapter;

import android.widget.CompoundButton;

import com.quanozo.menglib.model.LocationResult;

class LocationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final LocationAdapter adapter;
    final LocationResult result;

    LocationCheckedListener(LocationAdapter adapter, LocationResult result) {
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            if (!adapter.checkedResults.contains(result)) adapter.checkedResults.add(result);
        } else {
            adapter.checkedResults.remove(result);
        }
    }
}
