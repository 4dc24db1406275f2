package com.quanozo.mengsender.activity.discount;

import com.quanozo.menglib.model.DiscountInfo;
import com.quanozo.mengsender.activity.base.TitleActivity;
import com.quanozo.mengsender.adapter.DiscountInfoAdapter;

import java.util.Collections;

/**
 * The discount information passed in the extra "discountInfo", shown as its list row shows it.
 */
public class DiscountInfoDetailActivity extends TitleActivity {

    private DiscountInfo discountInfo;

    @Override
    protected void parseIntent() {
        discountInfo = (DiscountInfo) getIntent().getSerializableExtra("discountInfo");
    }

    @Override
    protected void initLayout() {
        setContentView(new DiscountInfoAdapter(this, Collections.singletonList(discountInfo)).getView(0, null, null));
    }
}
