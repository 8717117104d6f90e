/*
 * Stand-in for the upload callback of the Aliyun short-video upload SDK (not served). The
 * VODSVideoUploadClientImpl of this stand-in calls it on the main thread.
 */
package com.alibaba.sdk.android.vod.upload;

public interface VODSVideoUploadCallback {

    void onUploadSucceed(String videoId, String imageUrl);

    void onUploadFailed(String code, String message);

    void onUploadProgress(long uploadedSize, long totalSize);

    /** The credentials were refused; the upload goes on after refreshSTSToken. */
    void onSTSTokenExpried();

    void onUploadRetry(String code, String message);

    void onUploadRetryResume();
}
