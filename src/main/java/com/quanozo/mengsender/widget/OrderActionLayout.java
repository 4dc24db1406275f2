/*
 * Action bar for an order that offers cancel and reset. Cancel clicks go through
 * CancelOrderClickListener, which may ask for confirmation, and end in a cancel request whose
 * success closes the screen. When enableCountdown is called before setOrder, the reset button
 * stays hidden behind a countdown that CountdownHandler refreshes once a second until the time
 * limit since acceptance runs out; detaching from the window drops the pending tick.
 */
package com.quanozo.mengsender.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.util.DialogUtils;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.constant.FormAction;

public class OrderActionLayout extends LinearLayout {

	private View resetView, cancelView;
	private TextView countdownView;
	Order order;
	private boolean countdownEnabled;
	private int timeLimitMinutes;
	private Handler countdownHandler = new CountdownHandler(this);

	public OrderActionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OrderActionLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		try {
			countdownView = (TextView) findViewById(R.id.tv_reset_order_disabled);
			resetView = findViewById(R.id.iv_reset_order);
			cancelView = findViewById(R.id.iv_cancel_order);
			resetView.setOnClickListener(new ResetOrderClickListener(this));
			cancelView.setOnClickListener(new CancelOrderClickListener(this));
		} catch (Exception e) {
			// Failures while binding views are ignored.
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (countdownHandler != null) {
			countdownHandler.removeMessages(CountdownHandler.COUNTDOWN);
		}
	}

	public void setOrder(Order order) {
		this.order = order;
		// Calling enableCountdown after setOrder has no effect until setOrder runs again.
		if (countdownEnabled) {
			// Minutes after acceptance before the order can be reset
			if (order.getReturnOrder() == null) {
				timeLimitMinutes = 90;
			} else {
				timeLimitMinutes = 60;
			}
			updateCountdown();
		}
	}

	final void updateCountdown() {
		Long timeUsed, timeRest;
		timeUsed = System.currentTimeMillis() - order.getAcceptTime().getTimeInMillis();
		// Example: a 90 minute limit gives 5,400,000 ms; if the order was accepted 30 minutes ago,
		// 1,800,000 ms are used and 3,600,000 ms remain. The order must have an accept time.
		timeRest = timeLimitMinutes * 60 * 1000 - timeUsed;
		if (timeRest <= 0) {
			ViewUtils.show(resetView);
			ViewUtils.hide(countdownView, true);
		} else {
			ViewUtils.show(countdownView);
			ViewUtils.hide(resetView, true);
			countdownView.setText(ViewBindings.formatDuration(timeRest));
			// Clearing pending ticks first keeps a single tick in flight even when setOrder and a
			// tick both call this method.
			countdownHandler.removeMessages(CountdownHandler.COUNTDOWN);
			countdownHandler.sendEmptyMessageDelayed(CountdownHandler.COUNTDOWN, 1000L);
		}
	}

	public void enableCountdown() {
		this.countdownEnabled = true;
	}

	final void resetOrder() {
		if (order != null) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(MengApplication.getInstance().buildUrl("grabsearchlist")));
			// The order travels as an extra together with the reset mode, and the current screen
			// then finishes, so the context must be an Activity.
			i.putExtra("order", order);
			i.putExtra("mode", FormAction.RESET);
			getContext().startActivity(i);
			((Activity) getContext()).finish();
		}
	}

	final void confirmCancel() {
		DialogUtils.showConfirmDialog(getContext(), "提示", "快递员正在飞速赶来路上，确认撤销？", new CancelConfirmListener(this));
	}

	final void cancelOrder() {
		if (order != null) {
			MengApplication.getInstance().getUserService()
					.cancelOrder(order.getId(), new CancelOrderCallback(this));
		}
	}
}
