package com.veltera.baseim.model;

import java.io.Serializable;

/**
 * A notice from the server (a friend request or a system notice): its numeric id, title, text and
 * time in milliseconds.
 */
public class MessageEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String title;
    public String info;
    public String ctime;
}
