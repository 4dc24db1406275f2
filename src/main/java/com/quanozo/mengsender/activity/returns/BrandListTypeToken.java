/*
 * A concrete TypeToken subclass that carries List<Brand> as a runtime type, so Gson can parse a
 * JSON array of brands.
 */
package com.quanozo.mengsender.activity.returns;

import com.google.gson.reflect.TypeToken;
import com.quanozo.menglib.model.Brand;

import java.util.List;

class BrandListTypeToken extends TypeToken<List<Brand>> {
    final BrandListCallback callback;
    
    BrandListTypeToken(BrandListCallback callback) {
        this.callback = callback;
    }
}
