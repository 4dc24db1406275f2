/*
 * Builds tab indicator views for a TabHost: each factory holds one label and one layout resource,
 * and inflates a fresh indicator whose title text is that label.
 */
package com.quanozo.menglib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

public class TabIndicatorFactory {

    private Context context;
    private int layoutResId;
    private final CharSequence label;

    public TabIndicatorFactory(Context context, CharSequence label) {
        this.context = context;
        this.label = label;
    }

    public TabIndicatorFactory(Context context, CharSequence label, int layoutResId) {
        this(context, label);
        this.layoutResId = layoutResId;
    }

    public View createTabView(final TabHost tabHost) {
        // The tab widget is passed as parent only for layout params, and with false the view is
        // not attached, so the caller decides where it goes. The layout must hold a TextView with
        // id android.R.id.title, and layoutResId is set only by the three-argument constructor.
        View tabIndicator = LayoutInflater.from(context).inflate(layoutResId, tabHost.getTabWidget(), false);
        TextView tv = (TextView) tabIndicator.findViewById(android.R.id.title);
        tv.setText(label);
        return tabIndicator;
    }
}
