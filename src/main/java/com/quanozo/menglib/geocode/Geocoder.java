/*
 * Builds a geocoding query URL from an address, an optional city, a value read from string
 * resources and a JSON output flag, then sends it as an asynchronous GET whose reply goes to the
 * caller's JSON handler.
 */
package com.quanozo.menglib.geocode;

import android.net.Uri;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.quanozo.menglib.LibraryIds;
import com.quanozo.menglib.app.MengApplication;

public class Geocoder {

    public static void geocode(String city, String address, JsonHttpResponseHandler callback) {
        Uri.Builder builder = Uri.parse("http://api.map.baidu.com/geocoder/v2/").buildUpon();
        // A null or empty city is left out, so the lookup uses the address alone.
        if (!TextUtils.isEmpty(city)) {
            builder.appendQueryParameter("city", city);
        }
        builder.appendQueryParameter("address", address);
        builder.appendQueryParameter("", MengApplication.getInstance().getString(LibraryIds.StringRes.baidu_ak));
        builder.appendQueryParameter("output", "json");
        String url = builder.build().toString();

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(15000);
        client.addHeader("Accept", "application/json;charset=utf-8");
        client.get(url, new RequestParams(), callback);
    }

}
