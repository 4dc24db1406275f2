/*
 * Starts the camera, gallery and crop activities for a result, and saves image streams to external
 * storage. showPhotoPicker shows a choice dialog whose PhotoChoiceListener calls takePhoto or
 * pickPhoto. The calling Activity receives results in onActivityResult under request codes 1011
 * (camera), 1012 (gallery) and 1013 (crop). saveStreamToFile builds a folder under
 * getStorageDirectory, reserves a name that does not clash through generateUniqueFileName, and
 * copies the stream there.
 */
package com.quanozo.menglib.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.LibraryIds;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PhotoUtils {

    public static void showPhotoPicker(Activity activity, String fileName) {
        // The order of the items in this dialog must match the 0 (camera) and 1 (gallery) cases in
        // PhotoChoiceListener.
        DialogUtils.showArrayDialog(activity, LibraryIds.DialogIds.photo_operations, new PhotoChoiceListener(activity, fileName));
    }

    /**
     * 拍照
     */
    public static void takePhoto(Activity activity, String fileName) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后的照片存储的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getStorageDirectory(), fileName)));
        activity.startActivityForResult(intent, 1011);
    }

    /**
     * 从相册选取照片
     */
    public static void pickPhoto(Activity activity, String fileName) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The chosen image comes back as the data URI of the result Intent under request code
        // 1012.
        activity.startActivityForResult(pickIntent, 1012);
    }

    /**
     * 裁剪图片
     * <p/>
     * 公用信息版块头像要求请求200*200
     */
    public static void cropImage(Activity activity, Uri uri, boolean isPublic) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //去除人脸识别
        intent.putExtra("noFaceDetection", true);
        int outputSize;
        // Public crops ask for a 5:5 ratio and a width of 200, other crops for 8:5 and a width of
        // 320; with outputY fixed at 200 below, this gives 200x200 and 320x200.
        if (isPublic) {
            //宽高比
            intent.putExtra("aspectX", 5);
            outputSize = 200;
            intent.putExtra("outputX", outputSize);
        } else {
            //宽高比
            intent.putExtra("aspectX", 8);
            outputSize = 320;
            intent.putExtra("outputX", outputSize);
        }
        intent.putExtra("aspectY", 5);
        //输出图片的大小
        intent.putExtra("outputY", 200);
        //是否将数据保留在Bitmap中返回,false为不返回
        //值不为true时,返回URI
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 1013);
    }

    /**
     * 裁剪图片
     */
    public static void cropImageDefault(Activity activity, Uri uri) {
        // Uses the non-public settings, an 8:5 ratio at 320x200.
        cropImage(activity, uri, false);
    }

    /**
     * 获取存储根目录
     */
    public static String getStorageDirectory() {
        // Falls back to the download cache directory when external storage is not mounted, so a
        // path string is always returned.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment
                .getExternalStorageDirectory().toString() : Environment.getDownloadCacheDirectory()
                .toString();
    }

    public static String saveStreamToFile(String fileName, InputStream stream, String subDirectory) throws Exception {
        BufferedInputStream bufferedInputstream = null;
        BufferedOutputStream bufferedOutputstream = null;
        String baseDir = getStorageDirectory() + "/acmesoft/images";
        String name = baseDir + "/" + subDirectory;
        File f = new File(name);
        // If the folder cannot be created, opening the output stream below throws and the method
        // reports File save failed.
        if (!f.exists() && !f.isDirectory()) {
            f.mkdirs();
        }
        // Returns only the file name, not the path; the empty placeholder file it creates is then
        // overwritten by the FileOutputStream.
        String fileFinalPath = generateUniqueFileName(name, fileName);
        String destination = name + "/" + fileFinalPath;
        Logger.info("storefile's path: ", destination);
        try {
            bufferedInputstream = new BufferedInputStream(stream);
            bufferedOutputstream = new BufferedOutputStream(new FileOutputStream(destination));
            int b;
            // Copies one byte at a time until read returns -1 at the end of the stream.
            while ((b = bufferedInputstream.read()) != -1) {
                bufferedOutputstream.write(b);
                bufferedOutputstream.flush();
            }
        } catch (IOException e) {
            Logger.error(e.toString());
            // The IOException is logged and replaced by a plain Exception, so callers do not see
            // its type; the finally block still closes both streams.
            throw new Exception("File save failed");
        } finally {
            // Each close is guarded on its own, so a failure closing the input still lets the
            // output close.
            if (bufferedInputstream != null) {
                try {
                    bufferedInputstream.close();
                } catch (IOException e) {
                    Logger.error(e.toString());
                }
            }
            if (bufferedOutputstream != null) {
                try {
                    bufferedOutputstream.close();
                } catch (IOException e) {
                    Logger.error(e.toString());
                }
            }
        }
        // The full path is returned, not the name alone.
        return destination;
    }

    /**
     * Tries name, name(1), name(2) and so on until one does not exist, putting the counter before
     * the first dot: photo.jpg becomes photo(1).jpg, archive.tar.gz becomes archive(1).tar.gz, and
     * a name with no dot gets the counter at the end. It then creates the empty file to claim the
     * name; a failure to create it is only logged.
     */
    private static String generateUniqueFileName(String fileDirectory, String originalFileName) {

        int append = 0;
        File saveDirectory = new File(fileDirectory + "/" + originalFileName);
        String result = originalFileName;
        while (saveDirectory.exists()) {
            append++;
            int endIndex = originalFileName.indexOf(".");
            if (endIndex == -1) {
                result = originalFileName + "(" + append + ")";
            } else {
                result = originalFileName.substring(0, endIndex) + "(" + append + ")" + originalFileName.substring(endIndex);
            }
            saveDirectory = new File(fileDirectory + "/" + result);
        }
        try {
            saveDirectory.createNewFile();
        } catch (IOException e) {
            Logger.error(e.toString());
        }
        return result;
    }

}
