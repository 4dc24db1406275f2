/*
 * Static accessors for app-wide facts: version name and code from the PackageManager, an
 * installation id, SharedPreferences instances and a debug flag. Package info and the default
 * preferences are fetched on first use and kept in static fields. Every path calls
 * MengApplication.getInstance(), so the running application instance must already exist.
 */
package com.quanozo.menglib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.app.MengApplication;

/**
 * App相关信息，如版本，布尔标志等
 */
public class AppInfo {

    private static PackageInfo packageInfo;
    private static SharedPreferences preferences;

    public static String getVersionName(){
        // Falls back to an empty string when the package info could not be loaded.
        return loadPackageInfo() == null ? "" : loadPackageInfo().versionName;
    }

    public static int getVersionCode(){
        // 100 is returned in place of a real code when the package info is missing.
        return loadPackageInfo() == null ? 100 : loadPackageInfo().versionCode;
    }

    public static String getInstallationId(){
        return InstallationId.getInstallationId();
    }

    /**
     * 默认的SharedPreferences
     */
    public static SharedPreferences getDefaultPreferences(){
        // Opened once and cached; the preferences file is named after the app's package name.
        if (preferences == null){
            preferences = getPreferences(MengApplication.getInstance().getPackageName());
        }
        return preferences;
    }

    public static SharedPreferences getPreferences(String prefsName){
        return MengApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private static PackageInfo loadPackageInfo(){
        // Cached after the first successful lookup. On NameNotFoundException the error is logged
        // and the field stays null, so the next call tries the lookup again.
        if (packageInfo == null){
            PackageManager pm = MengApplication.getInstance().getPackageManager();
            final Context appContext = MengApplication.getInstance();
            try {
                packageInfo = pm.getPackageInfo(appContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.error(e.toString());
            }
        }
        return packageInfo;
    }

    public static boolean isDebugBuild(){
        // Counts as a debug build whenever Logger.level is below Integer.MAX_VALUE.
        return Logger.level < Integer.MAX_VALUE;
    }

    public static boolean isSupported(){
        return true;
    }
}
