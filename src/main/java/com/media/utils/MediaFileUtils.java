/*
 * Finds the app's pictures folder and downloads a URL's body to a file path, then hands the file
 * to the media scanner. The two methods share no state, and getAppPath's result is a ready prefix
 * for a destPath.
 */
package com.media.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaFileUtils {

    /**
     * 保存图片的目录，以分隔符结尾
     */
    public static String getAppPath(Context context) {
        // getExternalFilesDir gives null when shared storage is not available, so the same
        // Pictures folder name is used under internal storage instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 下载文件到 destPath，阻塞调用，不能在主线程；成功后交给媒体库扫描
     */
    public static boolean DownLoadFile(Context context, String url, String destPath) {
        File file = new File(destPath);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(30 * 1000);
            // Any status but 200, such as 206 or 404, returns before the file is opened, so
            // nothing needs deleting.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            file.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            } finally {
                out.close();
                in.close();
            }
            MediaScannerConnection.scanFile(context, new String[]{destPath}, null, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written file, so a failed copy leaves no truncated one at destPath.
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
