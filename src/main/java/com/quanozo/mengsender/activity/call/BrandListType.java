package com.quanozo.mengsender.activity.call;

import com.a.a.c.a_2;
import com.quanozo.menglib.model.Brand;

import java.util.List;

class BrandListType extends a_2<List<Brand>> {
	final BrandCallback callback;

	BrandListType(BrandCallback callback) {
		this.callback = callback;
	}
}
