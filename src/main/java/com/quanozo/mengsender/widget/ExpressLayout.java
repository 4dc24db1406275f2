/*
 * Fills the express section from an Order. That covers the tracking number, the item and order
 * types (shown as labels from string arrays indexed by enum ordinal), the content, the price, the
 * optional return order with its goods, the three timestamps, and the sign box. One
 * ExpressClickListener is shared by five rows. The package-level methods open wheel pickers whose
 * listeners receive this layout, open the trace or price-report pages by URL, or show and hide the
 * list of returned goods. The order field starts as an empty Order, so the pickers have a value to
 * read before setOrder is first called.
 */
package com.quanozo.mengsender.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.adapter.WheelTextAdapter;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Brand;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.ReturnGood;
import com.quanozo.menglib.model.ReturnOrder;
import com.quanozo.menglib.model2.OrderStatus;
import com.quanozo.menglib.util.DateTimeUtils;
import com.quanozo.menglib.util.StringUtils;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.menglib.widget.WheelPickerLayout;
import com.quanozo.mengsender.R;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 快件信息：单号、物品类型、派单方式、内容、价格、退货商品、时间和签收
 */
public class ExpressLayout extends LinearLayout {

	/**
	 * The labels line up by index with the values array in setOrder: created, accepted, finished.
	 */
	private static final String[] TIME_LABELS = {"下单 ", "接单 ", "完成 "};

	Order order = new Order();
	TextView orderTypeText, itemTypeText;
	private TextView expressNumberText, contentText, priceText, returnContentText, returnGoodsText, timeText;
	private View traceView, returnContentLayout;
	private CompoundButton signCheckBox;

	public ExpressLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpressLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		expressNumberText = (TextView) findViewById(R.id.tv_express_number);
		traceView = findViewById(R.id.iv_trace);
		itemTypeText = (TextView) findViewById(R.id.tv_item_type);
		orderTypeText = (TextView) findViewById(R.id.tv_order_type);
		contentText = (TextView) findViewById(R.id.tv_express_content);
		priceText = (TextView) findViewById(R.id.tv_price);
		returnContentLayout = findViewById(R.id.lay_return_content);
		returnContentText = (TextView) findViewById(R.id.tv_return_content);
		returnGoodsText = (TextView) findViewById(R.id.tv_return_goods);
		timeText = (TextView) findViewById(R.id.tv_time);
		signCheckBox = (CompoundButton) findViewById(R.id.cb_sign);
		View.OnClickListener listener = new ExpressClickListener(this);
		// A single listener instance serves all five clickable rows.
		for (int id : new int[] {R.id.lay_item_type, R.id.iv_trace, R.id.lay_return_content, R.id.lay_order_type, R.id.lay_price}) {
			findViewById(id).setOnClickListener(listener);
		}
	}

	public void setOrder(Order order) {
		this.order = order;
		expressNumberText.setText(StringUtils.nullToEmpty(order.getExpressNumber()));
		// TextUtils.isEmpty is true for both null and "", so the trace icon appears only when
		// there is a tracking number.
		ViewUtils.setVisible(traceView, !TextUtils.isEmpty(order.getExpressNumber()), true);
		// The enum ordinal indexes the string array, so the array must list its labels in enum
		// order. For example, ordinal 2 shows the third entry.
		itemTypeText.setText(order.getItemType() == null ? ""
				: getResources().getStringArray(R.array.item_types)[order.getItemType().ordinal()]);
		orderTypeText.setText(order.getType() == null ? ""
				: getResources().getStringArray(R.array.order_types)[order.getType().ordinal()]);
		contentText.setText(StringUtils.nullToEmpty(order.getContent()));
		priceText.setText(ViewBindings.formatPrice(order.getPrice(), true));

		ReturnOrder returnOrder = order.getReturnOrder();
		// With no return order, the section is hidden but its texts keep whatever they showed
		// before.
		ViewUtils.setVisible(returnContentLayout, returnOrder != null, true);
		if (returnOrder != null) {
			returnContentText.setText(returnOrder.getOrderNumber());
			StringBuilder goods = new StringBuilder();
			if (returnOrder.getReturnGoodList() != null) {
				for (ReturnGood good : returnOrder.getReturnGoodList()) {
					// Each returned good becomes one line of the form "name X count", such as "Cup
					// X 2". The trim on the next step removes the newline after the last line.
					goods.append(good.getName()).append(" X ").append(good.getCount()).append('\n');
				}
			}
			returnGoodsText.setText(goods.toString().trim());
		}

		StringBuilder times = new StringBuilder();
		// A null time is skipped. If only the create and finish times are set, two lines are
		// shown, with the first and third labels.
		GregorianCalendar[] values = {order.getCreateTime(), order.getAcceptTime(), order.getFinishTime()};
		for (int i = 0; i < values.length; i++) {
			if (values[i] != null) {
				times.append(TIME_LABELS[i]).append(DateTimeUtils.formatDate(values[i],
						new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US))).append('\n');
			}
		}
		timeText.setText(times.toString().trim());

		// 先摘下监听，显示已签收时不再发签收请求
		signCheckBox.setOnCheckedChangeListener(null);
		// The box is checked only when getSigned is Boolean.TRUE, so a null counts as unsigned.
		signCheckBox.setChecked(Boolean.TRUE.equals(order.getSigned()));
		// Once the box is checked it can no longer be tapped, so a signed order cannot be
		// unchecked.
		signCheckBox.setClickable(!signCheckBox.isChecked());
		signCheckBox.setOnCheckedChangeListener(new ExpressSignCheckListener(this));
		// The box is shown only when the order status is FINISHED.
		ViewUtils.setVisible(signCheckBox, OrderStatus.FINISHED.equals(order.getStatus()), true);
	}

	final void openItemTypePicker() {
		String[] items = getResources().getStringArray(R.array.item_types);
		// With no item type set, the wheel starts at index 0.
		openPicker(items, new ItemTypeWheelListener(this, items), order.getItemType() == null ? 0 : order.getItemType().ordinal());
	}

	final void openOrderTypePicker() {
		String[] items = getResources().getStringArray(R.array.order_types);
		openPicker(items, new ExpressTypeWheelListener(this, items), order.getType() == null ? 0 : order.getType().ordinal());
	}

	private void openPicker(String[] items, OnWheelChangedListener listener, int index) {
		// The picker is looked up in the hosting Activity, so this view's context must be an
		// Activity, or the cast fails.
		WheelPickerLayout picker = (WheelPickerLayout) ((Activity) getContext()).findViewById(R.id.lay_wheel_picker);
		picker.prepare();
		WheelView wheel = picker.getWheelView();
		ViewUtils.show(wheel);
		wheel.setViewAdapter(new WheelTextAdapter(getContext(), items));
		wheel.addChangingListener(listener);
		wheel.setCurrentItem(index, false, true);
	}

	final void openTraceDetail() {
		// The brand id and brand name come from the courier's organization, so this needs an order
		// that has a send user.
		Brand brand = order.getSendUser().getOrganization().getBrand();
		open(Uri.parse(MengApplication.getInstance().buildUrl("tracedetail")).buildUpon()
				.appendQueryParameter("expressNumber", order.getExpressNumber())
				.appendQueryParameter("brandId", StringUtils.longToString(brand.getId()))
				.appendQueryParameter("brandName", brand.getName())
				.appendQueryParameter("disableHistory", "true"));
	}

	final void toggleReturnGoods() {
		ViewUtils.setVisible(returnGoodsText, !ViewUtils.isVisible(returnGoodsText), true);
	}

	final void openPriceErrorReport() {
		open(Uri.parse(MengApplication.getInstance().buildUrl("priceerrorreport")).buildUpon()
				.appendQueryParameter("orderId", StringUtils.longToString(order.getId()))
				.appendQueryParameter("price", String.valueOf(order.getPrice())));
	}

	private void open(Uri.Builder builder) {
		getContext().startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
	}
}
