package com.quanozo.menglib.geocode;

import android.net.Uri;
import android.text.TextUtils;

import com.b.a.a.k;
import com.b.a.a.y;
import com.quanozo.menglib.LibraryIds;
import com.quanozo.menglib.app.MengApplication;

public class Geocoder {

    public static void geocode(String city, String address, k callback) {
        Uri.Builder builder = Uri.parse("http://api.map.baidu.com/geocoder/v2/").buildUpon();
        if (!TextUtils.isEmpty(city)) {
            builder.appendQueryParameter("city", city);
        }
        builder.appendQueryParameter("address", address);
        builder.appendQueryParameter("", MengApplication.initPushSdk().getString(LibraryIds.StringRes.baidu_ak));
        builder.appendQueryParameter("output", "json");
        String url = builder.build().toString();

        com.b.a.a.a_2 client = new com.b.a.a.a_2();
        client.b(15000);
        client.a("Accept", "application/json;charset=utf-8");
        client.a(url, new y(), callback);
    }

}
