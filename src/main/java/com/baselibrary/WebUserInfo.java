package com.baselibrary;

import java.io.Serializable;

/**
 * What the hybrid login page hands over about the user and the servers to use: the user's token,
 * ids and name, the chat and push servers, the upload address, the domain, and the advertisement
 * to show at start.
 */
public class WebUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String token;
    public String id;
    public String chatid;
    public String noticeId;
    public String icon;
    public String name;
    public String HOST;
    public String chatPort;
    public String pushServerUrl;
    public String tzPoint;
    public String uploadImgUrl;
    public String domain;
    public String adImageURL;
    public String adLinkURL;
    public String adImagePath;
    public int adTime;

    public void setToken(String token) {
        this.token = token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChatid(String chatid) {
        this.chatid = chatid;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHOST(String HOST) {
        this.HOST = HOST;
    }

    public void setChatPort(String chatPort) {
        this.chatPort = chatPort;
    }

    public void setPushServerUrl(String pushServerUrl) {
        this.pushServerUrl = pushServerUrl;
    }

    public void setTzPoint(String tzPoint) {
        this.tzPoint = tzPoint;
    }

    public void setUploadImgUrl(String uploadImgUrl) {
        this.uploadImgUrl = uploadImgUrl;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * A guest, made from the domain alone, uploads to the domain's own upload address.
     */
    public void setDomain(String domain) {
        this.domain = domain;
        if (uploadImgUrl == null) {
            uploadImgUrl = domain + "/storage/handle";
        }
    }

    public void setAdImageURL(String adImageURL) {
        this.adImageURL = adImageURL;
    }

    public void setAdLinkURL(String adLinkURL) {
        this.adLinkURL = adLinkURL;
    }

    public void setAdImagePath(String adImagePath) {
        this.adImagePath = adImagePath;
    }

    public void setAdTime(int adTime) {
        this.adTime = adTime;
    }
}
