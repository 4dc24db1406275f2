/*
 * Shows one returned item: image, name, price and count. Views are looked up once after inflation,
 * and setReturnGood fills them from the item, skipping price and count when they have no value.
 */
package com.quanozo.mengsender.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanozo.menglib.model.ReturnGood;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.menglib.util.StringUtils;
import com.quanozo.menglib.widget.NetworkImageView;
import com.quanozo.mengsender.R;

public class ReturnGoodLayout extends LinearLayout {

	private NetworkImageView imageView;
	private TextView nameText, amountText, countText;
	private ReturnGood returnGood = new ReturnGood();

	public ReturnGoodLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReturnGoodLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		try {
			imageView = (NetworkImageView) findViewById(R.id.iv_img);
			nameText = (TextView) findViewById(R.id.tv_name);
			amountText = (TextView) findViewById(R.id.tv_amount);
			countText = (TextView) findViewById(R.id.tv_count);
		} catch (Exception e) {
			// Failures while binding views are ignored.
		}
	}

	public void setReturnGood(ReturnGood returnGood) {
		this.returnGood = returnGood;
		imageView.setImageUrl(returnGood.getImg());
		nameText.setText(StringUtils.nullToEmpty(returnGood.getName()));
		
		// An empty formatted price leaves the amount label as it was; otherwise it reads as the
		// yuan sign, a space, then the value.
		String amountValue = ViewBindings.formatPrice(returnGood.getAmount(), false);
		if (!TextUtils.isEmpty(amountValue)) {
			amountText.setText("\u00a5 " + amountValue);
		}
		
		// A null count also leaves the old text, so reusing the view for another item can show
		// stale values.
		if (returnGood.getCount() != null) {
			countText.setText("X " + returnGood.getCount());
		}
	}

}
