package com.veltera.im.download;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * The app's downloads, on FileDownloader, which it sets up with the given context.
 */
public class DownLoadManager {

    public DownLoadManager(Context context) {
        FileDownloader.setup(context);
    }
}
