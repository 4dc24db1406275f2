/*
 * Shows discount information in a pull-to-refresh list. onCreate loads the first page, and
 * loadMore asks for the page that starts at the current item count. DiscountInfoCallback then
 * replaces or appends the rows, and DiscountInfoAdapter draws them.
 */
package com.quanozo.mengsender.activity.discount;

import android.os.Bundle;

import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.activity.BaseListActivity;
import com.quanozo.menglib.model.DiscountInfo;
import com.quanozo.menglib.model.Pagination;
import com.quanozo.mengsender.adapter.DiscountInfoAdapter;

import java.util.List;

/**
 * Discount information, twenty at a time; a row opens its detail.
 */
public class DiscountInfoListActivity extends BaseListActivity<DiscountInfo> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    @Override
    protected BaseListAdapter<DiscountInfo> createAdapter(List<DiscountInfo> items) {
        return new DiscountInfoAdapter(this, items);
    }

    @Override
    protected void loadData() {
        // A fresh Pagination asks from the beginning, and more=false makes the reply replace the
        // list.
        getPlatformService().getDiscountInfos(new Pagination(), new DiscountInfoCallback(this, false));
    }

    @Override
    protected void loadMore() {
        Pagination pagination = new Pagination();
        // The offset is the number of rows already shown, so 20 loaded rows ask for the page
        // starting at 20.
        pagination.setStart(items.size());
        getPlatformService().getDiscountInfos(pagination, new DiscountInfoCallback(this, true));
    }
}
