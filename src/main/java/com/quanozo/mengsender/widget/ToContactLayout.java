/*
 * Receiver part of an order form, bound straight to an Order rather than a separate contact. Only
 * the name is edited and read back; the region comes from setRegion, and phone and address are
 * shown but never read. setOrder fills the views, locks name and region for return orders and, for
 * finished orders, shows the share button with the text ShareToContactClickListener sends.
 */
package com.quanozo.mengsender.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.Region;
import com.quanozo.menglib.model2.OrderStatus;
import com.quanozo.menglib.util.RegionUtils;
import com.quanozo.menglib.util.StringUtils;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.mengsender.R;

public class ToContactLayout extends LinearLayout {

	private EditText nameEdit;
	private TextView regionText, phoneText, addressText;
	private View regionLayout, regionGotoView, phoneLayout, addressLayout, shareView;
	/**
	 * An empty Order lets getOrder and setRegion work before setOrder; setOrder then swaps in the
	 * caller's order, which later writes change directly.
	 */
	private Order order = new Order();
	String shareUrl;

	public ToContactLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ToContactLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// If a lookup or cast throws, the fields after it stay null and the share button gets no
		// listener.
		try {
			nameEdit = (EditText) findViewById(R.id.et_to_contact_name);
			regionLayout = findViewById(R.id.lay_to_contact_region);
			regionText = (TextView) findViewById(R.id.tv_to_contact_region);
			regionGotoView = findViewById(R.id.tv_to_contact_region_goto);
			phoneLayout = findViewById(R.id.lay_to_contact_phone);
			addressLayout = findViewById(R.id.lay_to_contact_address);
			phoneText = (TextView) findViewById(R.id.tv_to_contact_phone);
			addressText = (TextView) findViewById(R.id.tv_to_contact_address);
			shareView = findViewById(R.id.iv_share);
			shareView.setOnClickListener(new ShareToContactClickListener(this));
		} catch (Exception e) {
			// Failures while binding views are ignored.
		}
	}
	
	public void setReadOnly() {
		ViewUtils.makeReadOnly(nameEdit);
		ViewUtils.disable(regionLayout);
		ViewUtils.hide(regionGotoView, true);
	}
	
	/**
	 * Reveals the phone and address rows, gives the region row a different background and locks
	 * the editable parts.
	 */
	public void showPhoneAddress() {
		ViewUtils.show(phoneLayout);
		ViewUtils.show(addressLayout);
		regionLayout.setBackgroundResource(R.drawable.bg_middle);
		setReadOnly();
	}
	
	public Order getOrder() {
		readInputs();
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
		nameEdit.setText(StringUtils.nullToEmpty(order.getToContactName()));
		// Goes through setRegion, so the region is written back into the order just assigned.
		setRegion(order.getToContactRegion());
		phoneText.setText(StringUtils.nullToEmpty(order.getToContactPhone()));
		addressText.setText(StringUtils.nullToEmpty(order.getToContactAddress()));

		// For return orders, showPhoneAddress also locks the name and region.
		if (order.getReturnOrder() != null) {
			showPhoneAddress();
		}
		
		if (OrderStatus.FINISHED.equals(order.getStatus())) {
			ViewUtils.show(shareView);
			shareUrl = ViewBindings.buildShareContent(order);
		}
	}

	public void setRegion(Region value) {
		order.setToContactRegion(value);
		regionText.setText(RegionUtils.joinRegionNames(value, "  "));
	}

	public void setRegionClickListener(View.OnClickListener listener) {
		regionLayout.setOnClickListener(listener);
	}

	/**
	 * Checks the trimmed name first, then the region; a missing region only shows a toast, with no
	 * focus change.
	 */
	public boolean validate() {
		boolean ok = false;
		readInputs();
		if (TextUtils.isEmpty(order.getToContactName())) {
			nameEdit.requestFocus();
			MengApplication.getInstance().showToast("请填写收件人");
		} else if (order.getToContactRegion() == null) {
			MengApplication.getInstance().showToast("请填写收件地区");
		} else {
			ok = true;
		}
		return ok;
	}

	/**
	 * Only the name comes from input; every other order field is set elsewhere.
	 */
	private void readInputs() {
		order.setToContactName(nameEdit.getText().toString().trim());
	}

}
