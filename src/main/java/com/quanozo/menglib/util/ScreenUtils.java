/*
 * Caches the screen size in pixels from the application's display metrics and loads it the first
 * time it is requested.
 */
package com.quanozo.menglib.util;

import android.util.DisplayMetrics;

import com.quanozo.menglib.app.MengApplication;

public class ScreenUtils {
    private static int width = 0;
    private static int height = 0;

    public static int getScreenWidth() {
        // A zero width means the metrics have not been loaded yet.
        if (width == 0) {
            loadScreenMetrics();
        }
        return width;
    }

    private static void loadScreenMetrics() {
        if (width == 0 && height == 0) {
            DisplayMetrics dm = MengApplication.getInstance().getResources().getDisplayMetrics();
            width = dm.widthPixels;
            height = dm.heightPixels;
        }
    }
}
