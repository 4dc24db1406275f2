/*
 * Shows a finished order as a read-only detail view built from four child layouts: sender,
 * receiver, express and courier. They are looked up once the layout is inflated, so setOrder only
 * works after onFinishInflate. setOrder passes the same Order to all four. The other methods show
 * or hide the courier section, or move the express section to the top.
 */
package com.quanozo.mengsender.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.model.Order;
import com.quanozo.mengsender.R;

/**
 * 订单详情：寄件人、收件人、快件和快递员，只能查看
 */
public class CompleteOrderLayout extends LinearLayout {

	private FromContactLayout fromContactLayout;
	private ToContactLayout toContactLayout;
	private ExpressLayout expressLayout;
	private CourierLayout courierLayout;

	public CompleteOrderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CompleteOrderLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		fromContactLayout = (FromContactLayout) findViewById(R.id.lay_from_contact);
		toContactLayout = (ToContactLayout) findViewById(R.id.lay_to_contact);
		expressLayout = (ExpressLayout) findViewById(R.id.lay_express);
		courierLayout = (CourierLayout) findViewById(R.id.lay_courier);
		// The contact sections and the item-type and order-type rows are locked here. These are
		// the same row ids that ExpressLayout wires to its pickers.
		fromContactLayout.setReadOnly();
		toContactLayout.setReadOnly();
		ViewUtils.disable(findViewById(R.id.lay_item_type));
		ViewUtils.disable(findViewById(R.id.lay_order_type));
	}

	public void setOrder(Order order) {
		fromContactLayout.setOrder(order);
		toContactLayout.setOrder(order);
		expressLayout.setOrder(order);
		courierLayout.setOrder(order);
	}

	/**
	 * 待接单的订单还没有快递员
	 */
	public void hideCourier() {
		ViewUtils.hide(courierLayout, true);
	}

	public void showCourier() {
		ViewUtils.show(courierLayout);
	}

	public void moveExpressToTop() {
		// A view that still has a parent cannot be added again, so it is removed first and then
		// put back at index 0, which makes it the first child.
		removeView(expressLayout);
		addView(expressLayout, 0);
	}
}
