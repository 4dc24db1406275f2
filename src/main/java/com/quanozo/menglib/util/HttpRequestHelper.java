/*
 * Wraps one shared AsyncHttpClient for every request. Relative paths become full URLs against a
 * server domain picked from preferences, and JSON bodies are sent as UTF-8 string entities. The
 * client is configured once in the static initializer with a persistent cookie store, timeouts, a
 * connection limit and default headers, so cookies and headers carry across calls. Requests run
 * asynchronously and results arrive through the supplied ResponseHandlerInterface.
 */
package com.quanozo.menglib.util;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.R;
import com.quanozo.menglib.app.MengApplication;

public class HttpRequestHelper {

    /**
     * Shared by every method, so cookies and headers are global to the process.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        // Runs when the class is first loaded, which requires MengApplication.getInstance() and
        // AppInfo to be usable by then.
        initClient();
    }

    public static String getServerDomain() {
        // Read on every buildUrl call, so toggling testDomain in the spf_domain preferences
        // switches servers for the next request without a restart.
        final boolean useDebug = AppInfo.getPreferences("spf_domain")
                .getBoolean("testDomain", false);
        if (useDebug){
            return MengApplication.getInstance().getString(R.string.server_domain_debug);
        } else{
            return MengApplication.getInstance().getString(R.string.server_domain_release);
        }
    }

    public static void initClient() {
        // cookie持久化
        client.setCookieStore(new PersistentCookieStore(MengApplication.getInstance()));
        // 15 000 ms.
        client.setTimeout(15 * 1000);
        client.setMaxConnections(30);
        client.setEnableRedirects(true);
        setDefaultHeaders();
    }

    public static void setDefaultHeaders(){
        client.addHeader("Accept", "application/json;charset=utf-8");
        // The version name follows the comma; when package info is missing it is empty, leaving
        // just ANDROID,.
        final String agent = "ANDROID,"
                + AppInfo.getVersionName();
        client.addHeader("User-Agent", agent);
    }

    public static void get(String url, ResponseHandlerInterface handler) {
        getWithParams(url, null, handler);
    }

    public static void getWithParams(String url, RequestParams params, ResponseHandlerInterface handler) {
        client.get(buildUrl(url), params, handler);
    }

    public static void uploadFile(String url, RequestParams params, String filePath,
                                  String uploadKey,
                                  ResponseHandlerInterface handler){
        File file = new File(filePath);
        try {
            // A missing file is only logged; the POST still goes out without the file part.
            params.put(uploadKey, file);
        } catch (FileNotFoundException e) {
            Logger.error(e.toString());
        }
        client.post(buildUrl(url), params, handler);
    }

    public static void postJson(String url, ResponseHandlerInterface handler, String jsonString) {
        try {
            // If the UTF-8 entity cannot be created, the error is logged and no request is sent.
            client.post(null, buildUrl(url), new StringEntity(jsonString, "UTF-8"),
                    "application/json;charset=utf-8", handler);
        } catch (UnsupportedCharsetException e) {
            Logger.error(e.toString());
        }
    }

    public static void put(String url, ResponseHandlerInterface handler) {
        putWithParams(url, null, handler);
    }

    public static void putJson(String url, ResponseHandlerInterface handler, String jsonString) {
        try {
            client.put(null, buildUrl(url), new StringEntity(jsonString, "UTF-8"),
                    "application/json;charset=utf-8", handler);
        } catch (UnsupportedCharsetException e) {
            Logger.error(e.toString());
        }
    }

    public static void putWithParams(String url, RequestParams params, ResponseHandlerInterface handler) {
        client.put(buildUrl(url), params, handler);
    }

    public static void delete(String url, ResponseHandlerInterface handler) {
        client.delete(buildUrl(url), handler);
    }

    public static String buildUrl(String url) {
        String serverUrl = url;
        if (!url.startsWith("http")) {
            if (!url.startsWith("/")) {
                serverUrl = "/" + url;
            }
            serverUrl = "http://" + getServerDomain() + serverUrl;
        }
        return serverUrl;
    }

    public static String encodeUrl(String url){
        // Only &, space and ? are escaped: a b?c&d becomes a%20b%3fc%26d. The ? is
        // backslash-escaped because replaceAll takes a regular expression.
        return TextUtils.isEmpty(url)? "" : url.replaceAll("&", "%26")
                .replaceAll(" ", "%20")
                .replaceAll("\\?", "%3f");
    }

}
