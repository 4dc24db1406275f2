/*
 * Keeps a downloadable splash image and its settings in the default preferences and a private
 * file. updateSplash stores the latest URL, show time and expiry, then starts a download when the
 * URL changed or an earlier download never finished, and SplashImageCallback writes the image and
 * clears the pending flag. loadSplashBitmap reads the file back only while the expiry is in the
 * future, and the shown mark records whether the current image has been displayed.
 */
package com.quanozo.menglib.splash;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.SplashConfiguration;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.menglib.util.FileTypeUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SplashManager {

    public final static String TAG = SplashManager.class.getSimpleName();

    final static String SPLASH_IMAGE_FILE = "splash_image.png";
    private final static String SPF_SPLASH_URL = "splash_url";
    private final static String SPF_SPLASH_SHOW_TIME = "splash_show_time";
    public final static String SPF_SPLASH_EXPIRE_TIME = "splash_expire_time";
    final static String SPF_SPLASH_NEED_DOWNLOAD = "splash_need_download";
    private final static String SPF_SPLASH_LAST_SHOW_TIME = "splash_last_show_time";

    /**
     * With no stored expiry, the default of -1 is below the current time, so the splash counts as
     * invalid.
     */
    public static boolean isSplashValid() {
        return AppInfo.getDefaultPreferences().getLong(SPF_SPLASH_EXPIRE_TIME, -1) > System.currentTimeMillis();
    }

    /**
     * Any stored nonzero time counts as shown; the time itself is not compared with anything.
     */
    public static boolean hasShownSplash() {
        long lastTime = AppInfo.getDefaultPreferences().getLong(SPF_SPLASH_LAST_SHOW_TIME, 0);
        return lastTime != 0;
    }

    public static void markSplashShown() {
        AppInfo.getDefaultPreferences().edit().putLong(SPF_SPLASH_LAST_SHOW_TIME, System.currentTimeMillis()).commit();
    }

    public static void clearSplashShown() {
        AppInfo.getDefaultPreferences().edit().remove(SPF_SPLASH_LAST_SHOW_TIME).commit();
    }

    /**
     * The old URL and the pending flag must be read before saveSplashSettings overwrites the URL.
     * The flag defaults to true, so the first update attempts a download. For example, a stored
     * "a.jpg" with the flag false and a new "a.jpg" gives no download, while a new "b.jpg" sets
     * the flag and downloads.
     */
    public static void updateSplash(SplashConfiguration splashConfig) {
        if (splashConfig == null || !splashConfig.isValid()) {
            return;
        }

        final SharedPreferences preferences = AppInfo.getDefaultPreferences();
        final String oldUrl = preferences.getString(SPF_SPLASH_URL, "");
        final String newUrl = splashConfig.getUrl();
        final boolean needDownload = preferences.getBoolean(SPF_SPLASH_NEED_DOWNLOAD, true);

        saveSplashSettings(splashConfig);

        // Download again when the URL changed or the previous download has not completed
        if (!oldUrl.equals(newUrl) || needDownload) {
            // Set before the load starts, so a failed, cancelled or skipped download leaves it
            // true and the next update retries.
            preferences.edit().putBoolean(SPF_SPLASH_NEED_DOWNLOAD, true).commit();
            downloadSplashImage(newUrl);
        }

    }

    private static void saveSplashSettings(SplashConfiguration splashConfig) {
        SharedPreferences.Editor editor = AppInfo.getDefaultPreferences().edit();

        editor.putString(SPF_SPLASH_URL, splashConfig.getUrl());
        editor.putInt(SPF_SPLASH_SHOW_TIME, splashConfig.getShowTime());
        // The expiry is kept as epoch milliseconds so that isSplashValid can compare it with
        // System.currentTimeMillis.
        editor.putLong(SPF_SPLASH_EXPIRE_TIME, splashConfig.getExpireTime().getTimeInMillis());

        editor.commit();
    }

    /**
     * URLs that are empty or lack an image extension are ignored, which also leaves the pending
     * flag set.
     */
    private static void downloadSplashImage(String url) {
        if (!TextUtils.isEmpty(url) && FileTypeUtils.isImageExtension(FileTypeUtils.getFileExtension(url))) {
            MengApplication.getInstance().getPlatformService().loadImage(url, new SplashImageCallback());
        }
    }

    /**
     * Encodes as JPEG at quality 100. Flushing and closing a ByteArrayOutputStream has no effect,
     * and toByteArray still returns the data after close.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        try {
            baos.flush();
        } catch (IOException e) {
            Logger.error(TAG, e.toString());
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                Logger.error(TAG, e.toString());
            }
        }

        return baos.toByteArray();
    }

    /**
     * Returns null when the splash has expired, the file is missing, or BitmapFactory cannot
     * decode it.
     */
    public static Bitmap loadSplashBitmap() {
        Bitmap result = null;

        if (SplashManager.isSplashValid()) {
            FileInputStream fileInputStream = null;

            try {
                fileInputStream = MengApplication.getInstance().openFileInput(SplashManager.SPLASH_IMAGE_FILE);

                if (fileInputStream != null) {
                    result = BitmapFactory.decodeStream(fileInputStream);
                }

            } catch (FileNotFoundException e) {
                Logger.error(TAG, e.toString());
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        Logger.error(TAG, e.toString());
                    }
                }
            }
        }

        return result;
    }

}
