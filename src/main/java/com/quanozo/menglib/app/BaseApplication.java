/*
 * Sets up the push SDK and the image loader, in that order, after the base startup. Push is set up
 * only on supported devices; its debug mode follows the build type, and it is stopped right away
 * when the pushEnabled preference (default true) is false. Images are cached in memory and on disk
 * by default, loaded newest-request-first, with a 2 MB memory cache and a 50 MB LRU disk cache in
 * the app cache directory. readBuildInfo shows the manifest's buildinfo value as a toast.
 */
package com.quanozo.menglib.app;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.quanozo.base.util.Logger;
import com.quanozo.menglib.util.AppInfo;

import java.io.File;
import java.io.IOException;

public class BaseApplication extends com.quanozo.base.app.BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initPushSdk();
        initImageLoader();
    }

    private void initPushSdk() {
        if(AppInfo.isSupported()) {
            JPushInterface.setDebugMode(AppInfo.isDebugBuild());
            JPushInterface.init(this);//初始化极光推送
            if(!AppInfo.getDefaultPreferences().getBoolean("pushEnabled", true)) {
                // Init still runs when push is disabled; the preference only stops delivery
                // afterwards.
                JPushInterface.stopPush(this);
            }
        }
    }

    private void initImageLoader() {
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        File cacheDir = StorageUtils.getCacheDirectory(this);//获取到缓存的目录地址
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
        builder.defaultDisplayImageOptions(options.build()); // 全局初始化此配置
        // Keeps just one decoded size per image URI in memory.
        builder.denyCacheImageMultipleSizesInMemory();
        // LIFO serves the newest requests first, so images asked for most recently load before
        // older queued ones.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        // 2 * 1024 * 1024 = 2,097,152 bytes.
        builder.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024));
        try {
            // 50 * 1024 * 1024 = 52,428,800 bytes, with file names made from MD5 hashes. If the
            // constructor throws, the error is logged and the loader is built without this disk
            // cache.
            builder.diskCache(new LruDiskCache(cacheDir, new Md5FileNameGenerator(), 50 * 1024 * 1024));
        } catch(IOException e) {
            Logger.error(e.toString());
        }
        ImageLoader.getInstance().init(builder.build());
    }

    public void readBuildInfo() {
        try {//读取 build 信息
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            final Bundle bundle = appInfo.metaData;
            if(bundle != null) {
                // Bundle.getInt returns 0 when the key is missing, so a manifest without buildinfo
                // shows "0".
                showToast(String.valueOf(bundle.getInt("buildinfo")));
            }
        }catch (PackageManager.NameNotFoundException e){
            Logger.error(e.toString());
        }
    }

}
