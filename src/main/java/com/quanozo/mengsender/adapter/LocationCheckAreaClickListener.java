/*
 * A click listener for a location row's check area that flips the row's check box, so
 * LocationCheckedListener then updates the adapter's selection list.
 */
package com.quanozo.mengsender.adapter;

import android.view.View;

class LocationCheckAreaClickListener implements View.OnClickListener {
    final LocationAdapter adapter;
    final LocationAdapter.LocationViewHolder holder;

    LocationCheckAreaClickListener(LocationAdapter adapter, LocationAdapter.LocationViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
    }
}
