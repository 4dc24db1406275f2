package com.quanozo.mengsender.activity.call;

import com.a.a.c.a_2;
import com.quanozo.menglib.model.Price;

import java.util.List;

class PriceListType extends a_2<List<Price>> {
	final PriceListCallback callback;

	PriceListType(PriceListCallback callback) {
		this.callback = callback;
	}
}
