/*
 * Keeps the generic type List<Brand> available at runtime, so Gson can parse the brand response
 * into a typed list.
 */
package com.quanozo.mengsender.activity.manage;

import com.google.gson.reflect.TypeToken;
import com.quanozo.menglib.model.Brand;

import java.util.List;

class BrandListTypeToken extends TypeToken<List<Brand>> {
    final BrandListCallback callback;

    BrandListTypeToken(BrandListCallback callback) {
        this.callback = callback;
    }
}
