/*
 * Stand-in for the upload client interface of the Aliyun short-video upload SDK (not served).
 */
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

public interface VODSVideoUploadClient {

    void init();

    void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback);

    void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expiration);

    void pause();

    void resume();

    void cancel();

    void release();
}
