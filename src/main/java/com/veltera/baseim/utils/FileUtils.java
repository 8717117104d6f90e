package com.veltera.baseim.utils;

/**
 * The chat files of the user, in the folders of com.misarex.utils.FileUtils.
 */
public class FileUtils {

    public static String getMasterPath() {
        return com.misarex.utils.FileUtils.getMasterPath();
    }

    /**
     * Deletes everything under the master path.
     */
    public static void clearFile() {
        com.misarex.utils.FileUtils.clearFile(getMasterPath());
    }
}
