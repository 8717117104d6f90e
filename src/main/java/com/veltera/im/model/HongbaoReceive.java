package com.veltera.im.model;

/**
 * One who opened a red packet, as redEnvelope/loadRedEnvelopeRecord lists them: the amount in
 * cents, when, and whether it was the largest share.
 */
public class HongbaoReceive {

    private String name;
    private String avatarURL;
    private int receiveAmount;
    private String receiveTime;
    private boolean best;

    public String getName() {
        return name;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public int getReceiveAmount() {
        return receiveAmount;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public boolean isBest() {
        return best;
    }
}
