/*
 * Subclassing TypeToken captures the generic type List<Brand>, which BrandCallback hands to Gson
 * to deserialize the response.
 */
package com.quanozo.mengsender.activity.call;

import com.google.gson.reflect.TypeToken;
import com.quanozo.menglib.model.Brand;

import java.util.List;

class BrandListType extends TypeToken<List<Brand>> {
	final BrandCallback callback;

	BrandListType(BrandCallback callback) {
		this.callback = callback;
	}
}
