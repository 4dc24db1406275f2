/*
 * Web view screen that shows a courier's position. The userId query parameter is read before
 * creation, the location is fetched from the user service, and showLocationOnMap loads a geocoder
 * web page for those coordinates.
 */
package com.quanozo.mengsender.activity.manage;

import android.net.Uri;
import android.os.Bundle;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.activity.WebViewActivity;
import com.quanozo.menglib.model.Location;
import com.quanozo.mengsender.R;

public class CourierMapWebActivity extends WebViewActivity {
    private Long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        loadCourierLocation(userId);
    }

    @Override
    protected void setupBeforeCreate() {
        super.setupBeforeCreate();
        try {
            // A missing or invalid id leaves userId null, and loadCourierLocation then makes no
            // request.
            this.userId = Long.valueOf(getIntent().getData().getQueryParameter("userId"));
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen at once.
        finish();
    }

    private void loadCourierLocation(Long userId) {
        if (userId != null) {
            getUserService().getUserLocation(userId, new CourierMapCallback(this));
        }
    }

    void showLocationOnMap(Location location) {
        if (location != null) {
            Uri.Builder builder = Uri.parse("http://api.map.baidu.com/geocoder/").buildUpon();
            // Coordinates are sent as latitude,longitude, for example 31.2,121.5, together with
            // HTML output and the app key taken from resources.
            builder.appendQueryParameter("location", location.getLatitude() + "," + location.getLongitude());
            builder.appendQueryParameter("output", "html");
            builder.appendQueryParameter("ak", getString(R.string.baidu_ak));
            String url = builder.build().toString();
            webView.loadUrl(url);
        }
    }
}
