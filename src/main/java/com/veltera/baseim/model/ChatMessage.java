/*
 * A plain bean whose field names are also the keys of its JSON form, so renaming one changes what
 * is stored and sent. IMChatManager stores the whole object as JSON. It takes the sender and
 * receiver ids from the UserInfo fields first and from fromuser and touser second, and derives the
 * conversation from type.
 */
package com.veltera.baseim.model;

import java.io.Serializable;

/**
 * One chat message, of type "friend" (between two users), "group" (to a group) or
 * "friends_notice" (a friend request shown among the conversations). It travels as JSON (Gson's
 * form, the field names below) through EventBus and the chat socket, and is kept in the chat
 * database. master is the user on whose device the message is kept.
 */
public class ChatMessage implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable across builds that add or drop
     * fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IMChatManager.save fills this with the logged-in user's id when it is blank.
     */
    private String master;
    private String type;
    /**
     * Its id, when not blank, is the sender IMChatManager uses; otherwise fromuser is.
     */
    private UserInfo sendMessagePersonnel;
    /**
     * Read the same way as the sender, falling back to touser; it names the conversation of a
     * group message and of a message this user sent.
     */
    private UserInfo receiveMessagePersonnel;
    private String fromuser;
    private String fromusernick;
    private String touser;
    private String tousernick;
    private String touserremark;
    private String userIcon;
    private String content;
    private String contentType;
    private String extra = "";
    private String time;
    /**
     * 0 means no client id, and save then always inserts a new row. Otherwise the pair of sender
     * and clientId picks the row to replace, and clientId orders a conversation before the row id
     * does.
     */
    private long clientId;
    /**
     * Also stored as its own column; UpdataFriendUnreadMsgState treats null or anything but read
     * as unread.
     */
    private String msgState;
    /**
     * updateMediaFail sets send_chatmessage_fail here before saving.
     */
    private String sendMsgState;
    private String progress;
    private String prompt;

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UserInfo getSendMessagePersonnel() {
        return sendMessagePersonnel;
    }

    public void setSendMessagePersonnel(UserInfo sendMessagePersonnel) {
        this.sendMessagePersonnel = sendMessagePersonnel;
    }

    public UserInfo getReceiveMessagePersonnel() {
        return receiveMessagePersonnel;
    }

    public void setReceiveMessagePersonnel(UserInfo receiveMessagePersonnel) {
        this.receiveMessagePersonnel = receiveMessagePersonnel;
    }

    public String getFromuser() {
        return fromuser;
    }

    public void setFromuser(String fromuser) {
        this.fromuser = fromuser;
    }

    public String getFromusernick() {
        return fromusernick;
    }

    public void setFromusernick(String fromusernick) {
        this.fromusernick = fromusernick;
    }

    public String getTouser() {
        return touser;
    }

    public void setTouser(String touser) {
        this.touser = touser;
    }

    public String getTousernick() {
        return tousernick;
    }

    public void setTousernick(String tousernick) {
        this.tousernick = tousernick;
    }

    public void setTouserremark(String touserremark) {
        this.touserremark = touserremark;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public String getMsgState() {
        return msgState;
    }

    public void setMsgState(String msgState) {
        this.msgState = msgState;
    }

    public String getSendMsgState() {
        return sendMsgState;
    }

    public void setSendMsgState(String sendMsgState) {
        this.sendMsgState = sendMsgState;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
