/*
 * TypeToken subclass whose getType() gives Gson the full generic List<Brand> type, which a plain
 * class literal cannot express; BrandLoadCallback uses it to parse the brand-list response.
 */
package com.quanozo.mengsender.activity.trace;

import com.google.gson.reflect.TypeToken;
import com.quanozo.menglib.model.Brand;

import java.util.List;

class BrandListTypeToken extends TypeToken<List<Brand>> {
    final BrandLoadCallback loadCallback;

    BrandListTypeToken(BrandLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
}
