/*
 * Shows the order's courier, which is the order's send user: the name, the organization and the
 * phone number. A click anywhere on the layout goes to CourierSendUserClickListener, which is
 * given this layout. openCourierDetail builds the app's "courierdetail" URL with a userId query
 * parameter and opens it with an ACTION_VIEW intent. The order field is package-visible and holds
 * the last order passed to setOrder.
 */
package com.quanozo.mengsender.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.mengsender.R;

/**
 * 订单的快递员：姓名、公司和电话，点击打开快递员详情
 */
public class CourierLayout extends LinearLayout {

	private TextView nameText, organizationText, phoneText;
	Order order;

	public CourierLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CourierLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		nameText = (TextView) findViewById(R.id.tv_courier_name);
		organizationText = (TextView) findViewById(R.id.tv_courier_organization);
		phoneText = (TextView) findViewById(R.id.tv_courier_phone);
		setOnClickListener(new CourierSendUserClickListener(this));
	}

	public void setOrder(Order order) {
		this.order = order;
		User sendUser = order.getSendUser();
		// When there is no send user, the texts are left as they were instead of being cleared.
		// This happens, for example, with an order that has not been accepted yet.
		if (sendUser != null) {
			nameText.setText(sendUser.getName());
			ViewBindings.setOrganizationText(organizationText, sendUser.getOrganization());
			phoneText.setText(sendUser.getCellPhone());
		}
	}

	void openCourierDetail(String userId) {
		Uri.Builder builder = Uri.parse(MengApplication.getInstance().buildUrl("courierdetail")).buildUpon();
		// For userId "42", the result is the courier-detail URL followed by "?userId=42".
		// appendQueryParameter encodes the value.
		builder.appendQueryParameter("userId", userId);
		getContext().startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
	}
}
