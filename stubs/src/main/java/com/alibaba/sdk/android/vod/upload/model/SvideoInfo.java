/*
 * Stand-in for the video description of the Aliyun short-video upload SDK (not served). The upload
 * server of this stand-in takes the files and the credentials only, so the description is accepted
 * and not sent.
 */
package com.alibaba.sdk.android.vod.upload.model;

public class SvideoInfo {

    public void setTitle(String title) {
    }

    public void setDesc(String desc) {
    }

    public void setCateId(int cateId) {
    }
}
