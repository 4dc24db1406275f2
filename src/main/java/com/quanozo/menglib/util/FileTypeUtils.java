package com.quanozo.menglib.util;

import android.text.TextUtils;

import java.util.Locale;

public class FileTypeUtils {

    /**
     * 从文件名获取扩展名
     * @return 无扩展名返回空串
     */
    public static String getFileExtension(String fileName){
        String extension = "";
        if (TextUtils.isEmpty(fileName)){
            return "";
        }
        final int index = fileName.lastIndexOf(".");
        if (index < 0){
            return "";
        }
        extension = fileName.substring(index + 1).toLowerCase(Locale.US);
        return extension;
    }

    public static boolean isImageExtension(String extension){
        if (!TextUtils.isEmpty(extension)
                && (extension.equalsIgnoreCase("jpg")
                || extension.equalsIgnoreCase("png"))){
            return true;
        } else {
            return false;
        }

    }
}
