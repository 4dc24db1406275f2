/*
 * Pager adapter over a fixed list of already-built views: each page object is the view itself,
 * added to the pager when instantiated and removed when destroyed.
 */
package com.quanozo.menglib.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通过view列表设置viewpager数据来源
 *
 */
public class ViewListPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        // The list is kept by reference, and a null list gives zero pages.
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position), 0);
        return views.get(position);
    }

}
