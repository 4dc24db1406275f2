package com.quanozo.mengsender.activity.discount;

import android.view.ViewGroup;

import com.quanozo.menglib.model.DiscountInfo;
import com.quanozo.mengsender.activity.base.TitleActivity;
import com.quanozo.mengsender.adapter.DiscountInfoAdapter;

import java.util.Collections;

/**
 * The discount information passed in the extra "discountInfo", shown as its list row shows it, at the top of the page.
 */
public class DiscountInfoDetailActivity extends TitleActivity {

    private DiscountInfo discountInfo;

    @Override
    protected void parseIntent() {
        discountInfo = (DiscountInfo) getIntent().getSerializableExtra("discountInfo");
    }

    @Override
    protected void initLayout() {
        setContentView(new DiscountInfoAdapter(this, Collections.singletonList(discountInfo)).getView(0, null, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
