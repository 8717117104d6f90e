package com.baselibrary.utils;

import com.misarex.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The files of the hybrid pages, in the folders of com.misarex.utils.FileUtils: temporary files
 * and the page bundle (widget).
 */
public class WebFileUtils {

    /**
     * The folder of the page bundle, ending with a separator.
     */
    public static String getWidgetPath() {
        return FileUtils.getWidgetPath();
    }

    public static boolean fileIsExists(String path) {
        return FileUtils.fileIsExists(path);
    }

    /**
     * A new empty temporary file with this name, or null when none can be made.
     */
    public static File createTempFile(String name) {
        return FileUtils.createTempFile(name);
    }

    /**
     * A new empty file with this name in the folder of the page bundle; an existing one is
     * replaced.
     */
    public static File createWidgetFile(String name) throws IOException {
        File file = new File(getWidgetPath() + name);
        file.getParentFile().mkdirs();
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return file;
    }

    /**
     * The folder at this path, made with its parents if missing.
     */
    public static File makeRootDirectory(String path) {
        File dir = new File(path);
        dir.mkdirs();
        return dir;
    }

    /**
     * Copies what the folder from holds into the folder to, sub-folders included.
     */
    public static void copyFolder(String from, String to) {
        File source = new File(from);
        File[] children = source.listFiles();
        if (children == null) {
            return;
        }
        new File(to).mkdirs();
        for (File child : children) {
            File target = new File(to, child.getName());
            if (child.isDirectory()) {
                copyFolder(child.getPath(), target.getPath());
            } else {
                try (InputStream in = new FileInputStream(child); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes the downloaded page bundle at this path.
     */
    public static void clearDownloadWidgetFile(String path) {
        FileUtils.clearFile(path);
    }
}
