/*
 * Detail screen for a paired order, identified by the orderId query parameter. onCreate binds the
 * two layouts and then calls resetLayouts, which subclasses override to adjust them, and the order
 * is fetched again on every resume. showOrder is an empty hook that subclasses extend.
 */
package com.quanozo.mengsender.activity.manage;

import android.os.Bundle;

import com.quanozo.menglib.model.Order;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.ShareActivity;
import com.quanozo.mengsender.widget.CompleteOrderLayout;
import com.quanozo.mengsender.widget.OrderActionLayout;

public class OrderPairDetailActivity extends ShareActivity {
    protected CompleteOrderLayout completeOrderLayout;
    protected OrderActionLayout orderActionLayout;
    protected Long orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound first, because each resetLayouts version uses these fields.
        bindViews();
        resetLayouts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the order after the user returns from another screen.
        loadOrder();
    }

    @Override
    protected void parseIntent() {
        orderId = Long.valueOf(getIntent().getData().getQueryParameter("orderId"));
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_order_detail);
    }

    private void bindViews() {
        completeOrderLayout = (CompleteOrderLayout) findViewById(R.id.lay_complete_order);
        orderActionLayout = (OrderActionLayout) findViewById(R.id.lay_order_action);
    }

    protected void resetLayouts() {
        completeOrderLayout.hideCourier();
    }

    private void loadOrder() {
        getUserService().getOrder(orderId, new PairDetailCallback(this));
    }

    protected void showOrder(Order order) {

    }
}
