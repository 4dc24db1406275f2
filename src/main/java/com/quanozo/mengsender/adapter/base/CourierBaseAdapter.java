/*
 * Base adapter for rows that open a courier's detail page. openCourierDetail builds the
 * courierdetail URL with a userId parameter and lets subclasses add more parameters. It then
 * starts the URL with ACTION_VIEW from the context, which must be an Activity.
 */
package com.quanozo.mengsender.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.app.MengApplication;

import java.util.List;

/**
 * 列表项可打开快递员详情的适配器基类
 */
public abstract class CourierBaseAdapter<T> extends BaseListAdapter<T> {

    public CourierBaseAdapter(Context context, List<T> items) {
        super(context, items);
    }

    /**
     * Hook for subclasses to append extra query parameters; the default adds none and returns the
     * same builder.
     */
    protected Uri.Builder addQueryParams(Uri.Builder builder) {
        return builder;
    }

    protected void openCourierDetail(String userId) {
        Uri.Builder builder = Uri.parse(MengApplication.getInstance().buildUrl("courierdetail")).buildUpon();
        builder.appendQueryParameter("userId", userId);
        ((Activity) context).startActivity(new Intent(Intent.ACTION_VIEW, addQueryParams(builder).build()));
    }
}
