package com.veltera.baseim.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The frames the app writes to the push and chat sockets. A frame is a 4-byte big-endian length N
 * followed by N bytes of a UTF-8 JSON object whose "type" names the command: 1 register,
 * 2 heartbeat, 3 send a chat message, 5 logout. The server answers in the same framing.
 */
public class ContentUtils {

    private static final int REGISTER = 1;
    private static final int HEARTBEAT = 2;
    private static final int SEND = 3;
    private static final int LOGOUT = 5;

    public static byte[] Register(String uid) throws JSONException, IOException {
        return frame(command(REGISTER, uid));
    }

    public static byte[] PushHeartbeat(String uid) throws JSONException, IOException {
        return frame(command(HEARTBEAT, uid));
    }

    public static byte[] Logout(String uid) throws JSONException, IOException {
        return frame(command(LOGOUT, uid));
    }

    /**
     * The chat socket's register frame, which also carries the user's token.
     */
    public static byte[] Register(String uid, String token) throws JSONException, IOException {
        return frame(command(REGISTER, uid).put("token", token));
    }

    /**
     * The frame that sends a chat message, given as its JSON.
     */
    public static byte[] SendMessage(String messageJson) throws JSONException, IOException {
        return frame(new JSONObject().put("type", SEND).put("message", new JSONObject(messageJson)));
    }

    private static JSONObject command(int type, String uid) throws JSONException {
        return new JSONObject().put("type", type).put("uid", uid);
    }

    private static byte[] frame(JSONObject json) throws IOException {
        byte[] body = json.toString().getBytes("UTF-8");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(4 + body.length);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(body.length);
        out.write(body);
        return bytes.toByteArray();
    }
}
