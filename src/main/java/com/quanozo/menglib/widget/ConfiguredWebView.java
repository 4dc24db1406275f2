/*
 * A WebView that configures itself in its constructor. It turns on JavaScript, DOM storage, a
 * database, the app cache and geolocation, and turns off zoom and form saving. When AppInfo
 * reports a debug build, it also enables remote content debugging. Downloads go to an outside
 * viewer through WebDownloadListener. On detach it destroys itself, so an instance cannot be
 * reattached after it leaves its window.
 */
package com.quanozo.menglib.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.util.AppInfo;

import java.lang.reflect.Method;

public class ConfiguredWebView extends WebView {

    public ConfiguredWebView(Context context) {
        super(context);
        initWebView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Child views are removed first, then destroy() releases the native WebView; WebView rules
        // allow no further calls on this instance after that.
        removeAllViews();
        destroy();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initWebView() {
        applySettings(getSettings());
        // Removes the JavaScript interface registered under this name; the call exists only from
        // API 11, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
            removeJavascriptInterface("searchBoxJavaBridge_");
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (AppInfo.isDebugBuild())
            try {
                // The method is looked up by reflection so the code builds against SDKs that lack
                // it. It is static, so invoke gets a null receiver. If the method is missing,
                // getMethod throws and the exception is only logged.
                Method setWebContentsDebuggingEnabledMethod = WebView.class.getMethod("setWebContentsDebuggingEnabled",
                        boolean.class);
                setWebContentsDebuggingEnabledMethod.invoke(null, true);
            } catch (Exception ex) {
                Logger.warn(ex.toString());
            }
        // Downloads are handed to WebDownloadListener, which opens the URL in another app.
        setDownloadListener(new WebDownloadListener(this));
    }

    private void applySettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The database path and the app cache path both sit in the app's private storage for this
        // context.
        webSettings.setDatabasePath(getContext().getDatabasePath("databases").getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getContext().getCacheDir() + "/webviewcach");
        webSettings.setGeolocationEnabled(true);
    }

}
