/*
 * Shows one return order and lets the user go on to fill it in. The order id comes from the
 * launching URI's returnOrderId parameter. After the views are bound, a dialog-backed request
 * fetches the order, and ReturnDetailCallback stores it in returnOrder and calls showReturnOrder.
 * The right title button leads to the fill-order page, which needs that stored order.
 */
package com.quanozo.mengsender.activity.returns;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.util.DateTimeUtils;
import com.quanozo.menglib.util.StringUtils;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.menglib.model.ReturnGood;
import com.quanozo.menglib.model.ReturnOrder;
import com.quanozo.menglib.widget.NetworkImageView;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;
import com.quanozo.mengsender.widget.ReturnGoodLayout;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ReturnDetailActivity extends TitleActivity {
	private Long returnOrderId;
	
	private NetworkImageView noticeImage;
	private TextView goodsDescView;
	private TextView goodsTotalCountView;
	private TextView goodsTotalPriceView;
	private ViewGroup goodsContainer;
	private TextView contactNameView;
	private TextView contactPhoneView;
	private TextView orderNumberView;
	private TextView orderNumberDescView;
	private TextView timeView;
	/**
	 * This stays null until the detail request succeeds, and goToFillOrder checks it before
	 * leaving the screen.
	 */
	ReturnOrder returnOrder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViewsAndLoad();
	}
	
	@Override
	protected void setupBeforeCreate() {
		// The launching intent must carry a data URI with a numeric returnOrderId; a missing or
		// non-numeric value makes Long.valueOf throw.
		returnOrderId = Long.valueOf(getIntent().getData().getQueryParameter("returnOrderId"));
	}
	
	private void bindViewsAndLoad() {
		orderNumberDescView = (TextView) findViewById(R.id.tv_order_number_desc);
		orderNumberView = (TextView) findViewById(R.id.tv_order_number);
		
		contactNameView = (TextView) findViewById(R.id.tv_contact_name);
		contactPhoneView = (TextView) findViewById(R.id.tv_contact_phone);
		
		goodsDescView = (TextView) findViewById(R.id.tv_goods_desc);
		goodsTotalCountView = (TextView) findViewById(R.id.tv_goods_total_count);
		goodsTotalPriceView = (TextView) findViewById(R.id.tv_goods_total_price);
		
		goodsContainer = (ViewGroup) findViewById(R.id.lay_return_good_container);
		noticeImage = (NetworkImageView) findViewById(R.id.iv_notice);
		timeView = (TextView) findViewById(R.id.tv_time);
		
		// load data
		getUserService().getReturnOrder(returnOrderId,
				new ReturnDetailCallback(this).prepareDialog(this));
	}
	
	@Override
	protected void initListeners() {
		
		// The detail layout is set here, and the findViewById lookups in bindViewsAndLoad need it
		// in place before they run.
		setContentView(R.layout.activity_return_detail);
	}
	
	@Override
	public void setupTitleButtons() {
		getTitleBar().setRightButton(R.drawable.navi_return_now,
				new FillOrderClickListener(this));
	}
	
	void showReturnOrder(ReturnOrder order) {
		// A null order leaves every view as the layout defined it.
		if (order != null) {
			// The order type's name prefixes both the number label and the goods label, so both
			// headings follow the order type.
			orderNumberDescView.setText(order.getType().getName() + "单号");
			orderNumberView.setText(StringUtils.nullToEmpty(order.getOrderNumber()));
			
			goodsDescView.setText(order.getType().getName() + "商品");
			goodsTotalCountView.setText(StringUtils.integerToString(order.getCount()));
			goodsTotalPriceView.setText(ViewBindings.formatPrice(order.getAmount(), false));
			
			// Without a last return time, the time view keeps its layout text; otherwise the date
			// shows as year-month-day digits using Locale.US.
			if (order.getLastReturnTime() != null) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
				timeView.setText(DateTimeUtils.formatDate(order.getLastReturnTime(), sdf));
			}
			
			contactNameView.setText(StringUtils.nullToEmpty(order.getFromContactName()));
			
			contactPhoneView.setText(StringUtils.nullToEmpty(order.getFromContactPhone()));
			
			// The brand description is used as an image URL, and the notice image is shown only
			// when that URL is non-empty.
			if (order.getBrand() != null) {
				String descImgUrl = order.getBrand().getDescription();
				if (!TextUtils.isEmpty(descImgUrl)) {
					ViewUtils.show(noticeImage);
					noticeImage.setImageUrl(descImgUrl);
				}
			}
			
			List<ReturnGood> goods = order.getReturnGoodList();
			// A null goods list hides the container, while an empty list leaves it shown with no
			// rows. Each good gets its own inflated ReturnGoodLayout, appended in list order.
			if (goods != null) {
				ViewUtils.show(goodsContainer);
				for (ReturnGood g : goods) {
					LayoutInflater li = getLayoutInflater();
					ReturnGoodLayout rg =
							(ReturnGoodLayout) li.inflate(R.layout.return_good, null);
					rg.setReturnGood(g);
					goodsContainer.addView(rg);
				}
			}
			else {
				ViewUtils.hide(goodsContainer, true);
			}
		}
	}
	
	final void goToFillOrder() {
		if (returnOrder == null) {
			showToast("没有发现退货单");
		}
		else {
			Intent i = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(MengApplication.getInstance().buildUrl("fillorder"));
			i.setData(uri);
			i.putExtra("returnOrder", returnOrder);
			startActivity(i);
			// RESULT_OK makes ReturnBrandListActivity finish as well, so both return screens leave
			// the back stack.
			setResult(RESULT_OK);
			finish();
		}
	}
	
}
