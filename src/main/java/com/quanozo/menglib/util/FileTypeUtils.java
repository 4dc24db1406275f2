/*
 * Derives a lowercase extension from a file name and tests whether an extension marks an image;
 * both treat null or empty input as no extension.
 */
package com.quanozo.menglib.util;

import android.text.TextUtils;

import java.util.Locale;

public class FileTypeUtils {

    /**
     * 从文件名获取扩展名
     * @return 无扩展名返回空串
     */
    public static String getFileExtension(String fileName){
        if (TextUtils.isEmpty(fileName)){
            return "";
        }
        final int index = fileName.lastIndexOf(".");
        if (index < 0){
            return "";
        }
        // Takes text after the last dot: photo.JPG gives jpg, a.tar.gz gives gz, and a trailing
        // dot gives an empty string. Locale.US keeps lowercasing independent of the device locale.
        return fileName.substring(index + 1).toLowerCase(Locale.US);
    }

    public static boolean isImageExtension(String extension){
        // Case-insensitive; only jpg and png qualify.
        if (!TextUtils.isEmpty(extension)
                && (extension.equalsIgnoreCase("jpg")
                || extension.equalsIgnoreCase("png"))){
            return true;
        } else {
            return false;
        }

    }
}
