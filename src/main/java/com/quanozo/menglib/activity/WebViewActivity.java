/*
 * Shows one web page in a WebView built in code. setupBeforeCreate reads the target URL and title
 * from the intent, and initListeners builds the view. onCreate then loads the URL and applies the
 * title; it uses url, title and webView after super.onCreate, so both hooks must have run inside
 * it. Back steps through the page history first and sends push-opened pages to home. Geolocation
 * requests are granted one at a time.
 */
package com.quanozo.menglib.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.widget.ConfiguredWebView;

/**
 * 显示网页的页面
 */
public class WebViewActivity extends TitleBarActivity {

    protected WebView webView;
    protected String url;
    protected String title;

    /**
     * 通过推送打开
     */
    private boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no URL the view stays blank.
        if(!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        if(!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }


    @Override
    protected void setupBeforeCreate() {
        // The url query parameter of the intent data, as openWebPage builds it, takes priority;
        // the plain string extra is the fallback.
        url = getIntent().getData() == null ? null : getIntent().getData().getQueryParameter("url");
        if(TextUtils.isEmpty(url)) {
            //注意不是 Uri
            url = getIntent().getStringExtra("url");
        }
        try {
            // The title comes from the target page URL's own title parameter. If parsing throws,
            // title stays null and the page's title is used once it arrives.
            title = Uri.parse(url).getQueryParameter("title");
        } catch(Exception e) {

        }
        fromPush = getIntent().getLongExtra("pushTime", 0) != 0;
    }

    @Override
    protected void initListeners() {
        // Built here instead of inflated; setContentView makes it the whole content of the screen.
        webView = new ConfiguredWebView(this);
        webView.setWebChromeClient(createWebChromeClient());
        webView.setWebViewClient(createWebViewClient());
        setContentView(webView);
    }

    @Override
    public void onBackPressed() {
        // Order matters: web history first, then home for push-opened pages, then ordinary back.
        if(webView.canGoBack()) {
            webView.goBack();
        } else if(fromPush) {
            // Leaving a push-opened page opens home instead of just closing.
            openUrl(MengApplication.getInstance().buildUrl("home"));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Skips the update when the text is unchanged.
        if(!getTitle().equals(title)) {
            super.setTitle(title);
        }
    }

    protected WebChromeClient createWebChromeClient() {
        return new MyWebChromeClient();
    }

    protected WebViewClient createWebViewClient() {
        return new MyWebViewClient();
    }

    public class MyWebViewClient extends WebViewClient {

        public MyWebViewClient() {
            super();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        public MyWebChromeClient() {
            super();
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        /*
         * Callback 的三个参数分别为：
         * String origin: 对应网站提供的页面
         * Boolean allow: 是否允许 Geolocation
         * Boolean retain: 是否保存设置
         */
            callback.invoke(origin, true, false);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // The page's own title is used only when the URL supplied none.
            if(TextUtils.isEmpty(WebViewActivity.this.title)) {
                setTitle(title);
            }
        }
    }
}
