/*
 * A download listener for ConfiguredWebView that does not download. Instead, it asks the system to
 * open the URL with an ACTION_VIEW intent from the web view's activity, and shows a toast if that
 * fails.
 */
package com.quanozo.menglib.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.quanozo.menglib.app.MengApplication;

class WebDownloadListener implements DownloadListener {
    final ConfiguredWebView webView;

    WebDownloadListener(ConfiguredWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        // The web view's context must be an Activity; a failed cast, or no app that handles the
        // URL, lands in the catch and shows the toast.
        try {
            ((Activity) webView.getContext()).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            MengApplication.getInstance().showToast("无法打开链接");
        }
    }
}
