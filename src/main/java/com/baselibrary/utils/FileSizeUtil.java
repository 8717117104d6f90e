package com.baselibrary.utils;

import java.io.File;

public class FileSizeUtil {

    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    /**
     * The size of a file, or of all files under a folder, in the unit sizeType names (1 B, 2 KB,
     * 3 MB, 4 GB), rounded to two decimals; 0 when the path does not exist.
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        long bytes = size(new File(path));
        double size;
        switch (sizeType) {
            case SIZETYPE_KB:
                size = bytes / 1024.0;
                break;
            case SIZETYPE_MB:
                size = bytes / (1024.0 * 1024);
                break;
            case SIZETYPE_GB:
                size = bytes / (1024.0 * 1024 * 1024);
                break;
            default:
                size = bytes;
        }
        return Math.round(size * 100) / 100.0;
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }
}
