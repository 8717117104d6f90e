package com.veltera.baseim.model;

/**
 * The chat settings the user keeps for one friend or group.
 */
public class ChatSettingEntity {

    private String friend;

    public ChatSettingEntity(String friend) {
        this.friend = friend;
    }

    public String getFriend() {
        return friend;
    }
}
