/*
 * Wheel adapter that displays a fixed string array, one entry per row, through the wheel_text_item
 * layout.
 */
package com.quanozo.menglib.adapter;

import android.content.Context;

import com.quanozo.menglib.LibraryIds.LayoutIds;
import com.quanozo.menglib.LibraryIds.ViewIds;

/**
 * 滚轮文本视图适配器
 */
public class WheelTextAdapter extends kankan.wheel.widget.adapters.AbstractWheelTextAdapter {

    private String[] items;

    public WheelTextAdapter(Context context, String[] items) {
        super(context, LayoutIds.wheel_text_item, 0);
        this.items = items;
        // Names the tv_text view inside the row layout as the one that receives each item's text.
        setItemTextResource(ViewIds.tv_text);
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items[index];
    }

    @Override
    public int getItemsCount() {
        // Row count is the array length, so indexes given to getItemText stay below it.
        return items.length;
    }

}
