/*
 * Converts pixel sizes to sp.
 */
package com.quanozo.menglib.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DimenUtils {

    /**
     * 像素换成 TextView.setTextSize 用的 sp
     */
    public static float adaptSize(Context context, int px) {
        // Divides by scaledDensity; for example, 30 px at 1.5 gives 20 sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
