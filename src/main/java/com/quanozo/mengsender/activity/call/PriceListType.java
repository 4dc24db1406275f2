/*
 * Captures the generic type List<Price> through a TypeToken subclass, so Gson can build typed
 * Price elements.
 */
package com.quanozo.mengsender.activity.call;

import com.google.gson.reflect.TypeToken;
import com.quanozo.menglib.model.Price;

import java.util.List;

class PriceListType extends TypeToken<List<Price>> {
	final PriceListCallback callback;

	PriceListType(PriceListCallback callback) {
		this.callback = callback;
	}
}
