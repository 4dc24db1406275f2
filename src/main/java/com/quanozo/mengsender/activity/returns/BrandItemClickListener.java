/*
 * Turns a tap on a brand row into a return-order lookup for that brand.
 */
package com.quanozo.mengsender.activity.returns;

import android.view.View;
import android.widget.AdapterView;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
    private final ReturnBrandListActivity activity;
    
    BrandItemClickListener(ReturnBrandListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one to index the adapter's items, so a tap at position 1
        // reads item 0.
        Long brandId = activity.adapter.getItems().get(position - 1).getId();
        activity.loadReturnOrders(brandId);
    }
}
