/*
 * Wheel adapter that shows the entries of the genders string-array resource, in resource order.
 */
package com.quanozo.menglib.adapter;

import android.content.Context;

import com.quanozo.menglib.LibraryIds.StringIds;

/**
 * 性别滚轮视图适配器
 *
 */
public class GenderWheelAdapter extends WheelTextAdapter {

    public GenderWheelAdapter(Context context) {
        super(context, context.getResources().getStringArray(StringIds.genders));
    }

}
