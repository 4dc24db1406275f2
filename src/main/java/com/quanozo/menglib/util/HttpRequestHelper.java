package com.quanozo.menglib.util;

import android.text.TextUtils;

import com.b.a.a.v;
import com.b.a.a.y;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.R;
import com.quanozo.menglib.app.MengApplication;

public class HttpRequestHelper {

    private static com.b.a.a.a_2 client = new com.b.a.a.a_2();

    static {
        initClient();
    }

    public static String getServerDomain() {
        final boolean useDebug = AppInfo.getPreferences("spf_domain")
                .getBoolean("testDomain", false);
        if (useDebug){
            return MengApplication.initPushSdk().getString(R.string.server_domain_debug);
        } else{
            return MengApplication.initPushSdk().getString(R.string.server_domain_release);
        }
    }

    public static void initClient() {
        // cookie持久化
        v myCookieStore = new v(MengApplication.initPushSdk());
        client.a(myCookieStore);
        client.b(15 * 1000);
        client.a(30);
        client.a(true);
        setDefaultHeaders();
    }

    public static void setDefaultHeaders(){
        client.a("Accept", "application/json;charset=utf-8");
        final String agent = "ANDROID,"
                + AppInfo.getVersionName();
        client.a("User-Agent", agent);
    }

    public static void get(String url, com.b.a.a.f handler) {
        getWithParams(url, null, handler);
    }

    public static void getWithParams(String url, y params, com.b.a.a.f handler) {
        client.a(buildUrl(url), params, handler);
    }

    public static void uploadFile(String url, y params, String filePath,
                                  String uploadKey,
                                  com.b.a.a.f handler){
        File file = new File(filePath);
        try {
            params.a(uploadKey, file);
        } catch (FileNotFoundException e) {
            Logger.error(e.toString());
        }
        client.b(buildUrl(url), params, handler);
    }

    public static void postJson(String url, com.b.a.a.f handler, String jsonString) {
        try {
            client.a(null, buildUrl(url), new StringEntity(jsonString, "UTF-8"),
                    "application/json;charset=utf-8", handler);
        } catch (UnsupportedEncodingException e) {
            Logger.error(e.toString());
        }
    }

    public static void post(String url, com.b.a.a.f handler) {
        postWithParams(url, null, handler);
    }

    public static void putJson(String url, com.b.a.a.f handler, String jsonString) {
        try {
            client.b(null, buildUrl(url), new StringEntity(jsonString, "UTF-8"),
                    "application/json;charset=utf-8", handler);
        } catch (UnsupportedEncodingException e) {
            Logger.error(e.toString());
        }
    }

    public static void postWithParams(String url, y params, com.b.a.a.f handler) {
        client.c(buildUrl(url), params, handler);
    }

    public static void delete(String url, com.b.a.a.f handler) {
        client.a(buildUrl(url), handler);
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
        return TextUtils.isEmpty(url)? "" : url.replaceAll("&", "%26")
                .replaceAll(" ", "%20")
                .replaceAll("\\?", "%3f");
    }

}
