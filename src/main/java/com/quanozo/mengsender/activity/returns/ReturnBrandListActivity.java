/*
 * Lists brands and starts a return-order lookup when one is tapped. Creation sets up
 * pull-from-start refresh and the click listener, then fetches brands into the list through
 * BrandListCallback. A tap calls loadReturnOrders, whose ReturnOrderLookupCallback shows a
 * message, opens the home tab, or calls openReturnDetail for a single order. When the detail
 * screen it opened returns RESULT_OK, this screen closes too.
 */
package com.quanozo.mengsender.activity.returns;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.activity.BaseListActivity;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.util.StringUtils;
import com.quanozo.menglib.model.Brand;
import com.quanozo.menglib.model.Pagination;
import com.quanozo.mengsender.adapter.BrandAdapter;

import java.util.List;

public class ReturnBrandListActivity extends BaseListActivity<Brand> {
    private static final int REQUEST_RETURN_DETAIL = 3001;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListView();
        loadData();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the return-detail request closes the list; any other result or
        // request code keeps it open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_RETURN_DETAIL) {
                finish();
            }
        }
    }
    
    private void initListView() {
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnItemClickListener(new BrandItemClickListener(this));
    }
    
    @Override
    protected BaseListAdapter<Brand> createAdapter(List<Brand> items) {
        return new BrandAdapter(this, items);
    }
    
    @Override
    protected void loadData() {
        // A new Pagination object is built on every load, including each pull-to-refresh.
        getPlatformService().getReturnBrands(new Pagination(), new BrandListCallback(this));
    }
    
    /*package*/ void loadReturnOrders(Long brandId) {
        getUserService().getReturnOrders(brandId, new Pagination(),
                new ReturnOrderLookupCallback(this).prepareDialog(this, "正在呼叫退单..."));
    }
    
    /*package*/ void openReturnDetail(Long returnOrderId) {
        Uri returnDetailUri = Uri.parse(MengApplication.getInstance().buildUrl("returndetail"));
        String orderId = StringUtils.longToString(returnOrderId);
        // The id is appended as the returnOrderId query parameter, which ReturnDetailActivity
        // parses back into a Long.
        returnDetailUri = returnDetailUri.buildUpon().appendQueryParameter("returnOrderId", orderId)
                .build();
        openUriForResult(returnDetailUri, REQUEST_RETURN_DETAIL);
    }
    
}
