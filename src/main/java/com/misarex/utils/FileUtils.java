/*
 * Builds the app's local storage paths, creates and replaces files under them, writes bitmaps out
 * as JPEG, deletes files and folders, and hands a file to the upload endpoint. Most directory
 * getters chain from one root: getPath gives the app-specific external files directory plus
 * msgcopy, and getMasterPath and getMediaPath extend it. getChatPath and getTempPath extend the
 * master path, and getConfigPath feeds getWidgetPath and getVersionFile. Each result ends in a
 * separator, so a file name can be added straight on. The create methods delete any existing file
 * and make an empty one, and the bitmap savers write through createTempFile and return the path or
 * null.
 */
package com.misarex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.misarex.asynchttp.APIHttp;
import com.misarex.asynchttp.APIUrls;
import com.misarex.asynchttp.ResultData;
import com.veltera.baseim.BaseApplication;
import com.veltera.baseim.R;
import com.veltera.baseim.utils.BitmapUtils;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p/>
 * 文件类操作
 */
public class FileUtils {
    public String TAG = "FileUtils";

    /**
     * Gives a path such as <external files dir>/msgcopy/, the root for the master and media
     * folders. It only builds a string and creates nothing on disk.
     */
    public static String getPath() {
        return BaseApplication.getInstance().getExternalFilesDir(null) + File.separator + "msgcopy"
                + File.separator;
    }

    /*
     * 文件夹路径
     */
    public static String getMasterPath() {
        return getPath() + "master" + File.separator;
    }

    /*
     * 配置文件地址
     */
    public static String getConfigPath() {
        return BaseApplication.getInstance().getExternalFilesDir(null) + File.separator + "config" + File.separator;
    }

    /*
     * 本地地址
     * IM 的目录 不更改
     */
    public static String getAppPath() {
        // Unlike the other getters, this uses the shared external storage root rather than the
        // app-specific files directory. It adds the app_name string resource as the folder, e.g.
        // <storage root>/<app name>/.
        return Environment.getExternalStorageDirectory() + File.separator + BaseApplication.getInstance().getResources().getString(R.string.app_name) + File.separator;
    }

    /*
   * 获取缓存图片的路径
   */
    public static String getWidgetPath() {
        return getConfigPath() + "widget" + File.separator;
    }

    /*
     * 聊天图片保存地址
     */
    public static String getChatPath() {
        // Gives, for example, <files>/msgcopy/master/chat/. createAttachmentFile adds a subfolder
        // below it.
        return getMasterPath() + "chat" + File.separator;
    }

    /*
     * 缓存地址
     */
    public static String getTempPath() {
        // createTempFile writes here, so every file from saveBitmap and getTempFileName ends up in
        // this folder.
        return getMasterPath() + "temp" + File.separator;
    }

    /*
     *  媒体录制存放地址
     */
    public static String getMediaPath() {
        return getPath() + "media" + File.separator;
    }

    /**
     * Creates <config>/widget/id/<version>/ with all missing parents and returns it as a directory
     * File; for version "3" that is .../config/widget/id/3/. The mkdirs result is not checked, so
     * the returned directory may not exist if creation failed.
     */
    public static File getVersionFile(String version) {
        File widget = new File(getWidgetPath() + "id" + File.separator + version + File.separator);
        if (!widget.exists()) {
            widget.mkdirs();
        }
        return widget;
    }

    /**
     * 判断文件在本地是否存在
     *
     * @return
     */
    public static boolean fileIsExists(String path) {
        // Any exception gives false, including the NullPointerException that new File throws for a
        // null path. A missing path also gives false, so only an existing file or directory gives
        // true.
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 自定义临时文件
     */
    public static File createTempFile(String name) {
        // Returns null for a blank name before storage is touched.
        if (CommonUtil.isBlank(name)) {
            return null;
        }
        try {
            String status = Environment.getExternalStorageState();
            // Creates files only while external storage is mounted and returns null in any other
            // state.
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                /* 临时文件 */
                File file = new File(getTempPath() + name);
                file.getParentFile().mkdirs();
                // Deletes an existing file of the same name first. The caller always gets a new
                // empty file, and an earlier temp file with that name is lost.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                return file;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     * 文件保存
     */
    public static File createAttachmentFile(String mDir, String name) {
        Context context = BaseApplication.getInstance();
        String file_name;
        // When the card is unavailable, the user sees a toast and the method returns new File("")
        // instead of null. Callers must check the path or whether the file exists rather than
        // compare with null. The same empty File comes back when creation throws.
        if (!CommonUtil.sdCardIsAvailable()) {
            ToastUtils.showShort(context, "SD卡当前不可用");
            return new File("");
        } else {
            String packageName = context.getPackageName();
            // For mDir "img" and name "a.jpg", this gives <files>/msgcopy/master/chat/img/a.jpg.
            // The folder chain is created by mkdirs before the file.
            file_name = getChatPath() + mDir + File.separator + name;
            File mfile = new File(file_name);
            File parent = mfile.getParentFile();
            parent.mkdirs();
            try {
                if (!mfile.exists()) {
                    mfile.createNewFile();
                } else {
                    mfile.delete();
                    mfile.createNewFile();
                }
                return mfile;
            } catch (Exception e) {
                e.printStackTrace();
                return new File("");
            }
        }
    }

    /**
     * 将Bitmap保存为临时JPEG文件
     *
     * @return
     */
    public static String saveBitmap(Bitmap mCoverBitmap) {
        // Takes the name from the current time in milliseconds. Two calls in the same millisecond
        // share a name, and the second replaces the first one's file.
        File file = createTempFile(System.currentTimeMillis() + "_cover.jpg");
        if (file == null) {
            return null;
        }
        try (FileOutputStream fos = new FileOutputStream(file);
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {
            // Quality 100 keeps the most detail. Try-with-resources closes the buffered stream and
            // then the file stream, even when compress or flush throws.
            mCoverBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }

    /**
     * 按采样率缩放并质量压缩后保存为临时JPEG文件
     */
    public static String saveBitmap(Bitmap mCoverBitmap, int reqWidth, int reqHeight, int bmpSize) {
        // If createTempFile returns null, the bitmap work still runs. Then new
        // FileOutputStream(null) throws a NullPointerException, which the catch turns into a null
        // result.
        File file = createTempFile(System.currentTimeMillis() + "_cover.jpg");
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        ByteArrayOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            bos = new ByteArrayOutputStream();
            // inJustDecodeBounds is set back to false before decoding, so the decode below returns
            // real pixels and only inSampleSize takes effect. A sample size of 2 gives half the
            // width and half the height.
            newOpts.inJustDecodeBounds = true;
            newOpts.inSampleSize = BitmapUtils.calculateInSampleSize(mCoverBitmap, reqWidth, reqHeight);
            newOpts.inJustDecodeBounds = false;
            // Encodes the bitmap to JPEG bytes first because inSampleSize applies only when
            // decoding. This round trip is what scales the image down.
            mCoverBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] bts = bos.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bts, 0, bts.length, newOpts);
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            // 质量压缩 --
            int options = 100;
            // Compares size in whole kilobytes by integer division, so 200.9 KB passes a bmpSize
            // of 200. Each pass lowers quality by 5, trying 95, 90 and so on down to 0. Once the
            // next step would go below 0, the image is written at quality 5 and the loop stops,
            // even if it is still over the limit.
            while (bos.toByteArray().length / 1024 > bmpSize) {
                bos.reset();// 重置baos即让下一次的写入覆盖之前的内容
                options -= 5;
                if (options < 0) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 5, bos);
                    break;
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
                }
            }
            // Only the final compressed bytes reach the file. The inner finally closes the stream
            // even if write or flush fails, and that exception then reaches the outer catch, which
            // returns null.
            fos = new FileOutputStream(file);
            try {
                fos.write(bos.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }

    /*
    * 根据URL中的文件名创建临时文件
    */
    public static File getTempFileName(String url) {
        return createTempFile(url.substring(url.lastIndexOf("/") + 1));
    }

    /*
    * 图片质量压缩保存
    */

    public static void compressBmpToFile(Bitmap bmp, File file, int bmpSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;

        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Runs the same quality loop as saveBitmap but without resampling. It steps down by 5 from
        // 100 to 0, then makes a last try at quality 5, comparing in whole kilobytes.
        while (baos.toByteArray().length / 1024 > bmpSize) {
            baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
            options -= 5;
            if (options < 0) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 5, baos);
                break;
            } else {
                bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(baos.toByteArray());
            fos.flush();
            // Recycles the bitmap only after a successful write, so callers must not draw it
            // afterwards. If opening or writing the file throws, the bitmap is left unrecycled and
            // the error is only printed.
            bmp.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定文件或文件夹
     *
     * @param path
     */
    public static void clearFile(String path) {
        // clearIsFileExists creates a missing path as a directory, so a path that did not exist is
        // created and then deleted again here.
        if (clearIsFileExists(path)) {
            File file = new File(path);
            delete(file);
        }
    }

    /**
     * 清除文件的验证
     *
     * @param path
     * @return
     */
    public static boolean clearIsFileExists(String path) {
        if (CommonUtil.isBlank(path)) {
            return false;
        }
        File file = new File(path);
        // Creates a missing path as a directory, so the method returns true whenever that mkdirs
        // succeeds, not only when something was already there. Only a blank path or a failed
        // mkdirs gives false.
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            if (!file.exists()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /* 递归删除文件 */
    private static void delete(File f) {
        // Deletes files directly, and empties directories depth first before removing them. A null
        // listFiles result is treated like an empty folder. Every delete result is ignored, so a
        // file that cannot be removed leaves its parent folders in place with no error.
        if (f.isFile()) {
            f.delete();
            return;
        }

        if (f.isDirectory()) {
            File[] childFiles = f.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                f.delete();
                return;
            }

            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
            f.delete();
        }
    }

    /**
     * 创建一个多媒体文件
     *
     * @return
     */

    public static File createMediaoFile(String path) {
        // Creates missing parent folders, then replaces any existing file with a new empty one. If
        // delete or createNewFile throws, it returns new File("") rather than null.
        File mfile = new File(path);
        File parent = mfile.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        try {
            if (!mfile.exists()) {
                mfile.createNewFile();
            } else {
                mfile.delete();
                mfile.createNewFile();
            }
            return mfile;
        } catch (Exception e) {
            e.printStackTrace();
            return new File("");
        }
    }

    /**
     * 删除文件
     *
     * @param path
     * @return
     */
    public static boolean delete(String path) {
        // Returns false for a null, empty or nonexistent path. Otherwise the result is whether the
        // final delete succeeded.
        if (TextUtils.isEmpty(path))
            return false;
        File file = new File(path);
        if (file.exists()) {
            // Renames the file before deleting it, and the result reports the delete of the
            // renamed file. If the rename fails, the original is deleted instead.
            File deleteling = renameOnDelete(file);
            return deleteling.delete();
        } else {
            return false;
        }
    }

    /**
     * 删除之前重命名，规避文件被占用导致无法删除
     *
     * @param from
     * @return
     */
    private static File renameOnDelete(File from) {
        // Gives the new name <parent>/<millis>_tmp beside the original. If renameTo fails, the
        // original File is returned so deletion can still be tried on it.
        File to = new File(from.getParent() + "/" + System.currentTimeMillis() + "_tmp");
        if (from.renameTo(to)) {
            return to;
        }
        return from;
    }

    /**
     * 上传文件
     *
     * @param f
     * @return
     * @throws
     */
    public static ResultData uploadFile(File f) throws FileNotFoundException {
        // RequestParams.put declares FileNotFoundException, which reaches the caller before any
        // upload starts. Otherwise this returns the ResultData from APIHttp.uploadFile for
        // URL_UPLOAD_FILES unchanged.
        RequestParams params = new RequestParams();
        params.put("file", f);
        return APIHttp.uploadFile(APIUrls.URL_UPLOAD_FILES, params);
    }
}
