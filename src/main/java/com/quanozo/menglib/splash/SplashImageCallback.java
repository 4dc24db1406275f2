/*
 * Receives the outcome of a splash image download started by SplashManager. A completed load is
 * re-encoded with SplashManager.bitmapToBytes and written to the private splash file. Only then is
 * the need-download flag turned off and the shown mark cleared, so the new image counts as not yet
 * shown. Failure and cancellation only log, which leaves the flag set so the next updateSplash
 * tries again.
 */
package com.quanozo.menglib.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quanozo.base.util.Logger;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.util.AppInfo;

import java.io.FileOutputStream;
import java.io.IOException;

final class SplashImageCallback implements ImageLoadingListener {

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        Logger.debug(SplashManager.TAG, imageUri);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Logger.error(SplashManager.TAG, failReason);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Logger.info(SplashManager.TAG, imageUri);
        FileOutputStream fileOutputStream = null;

        try {
            // MODE_PRIVATE replaces any earlier splash file rather than appending to it.
            fileOutputStream = MengApplication.getInstance().openFileOutput(SplashManager.SPLASH_IMAGE_FILE, Context.MODE_PRIVATE);
            fileOutputStream.write(SplashManager.bitmapToBytes(loadedImage));
            fileOutputStream.flush();

            // Reached only after the write and flush succeed; an IOException skips it and leaves
            // the download pending.
            AppInfo.getDefaultPreferences().edit().putBoolean(SplashManager.SPF_SPLASH_NEED_DOWNLOAD, false).commit();
            SplashManager.clearSplashShown();
        } catch (IOException e) {
            Logger.error(SplashManager.TAG, e.toString());
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Logger.error(SplashManager.TAG, e.toString());
                }
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Logger.debug(SplashManager.TAG, imageUri);
    }
}
