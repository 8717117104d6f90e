package com.veltera.im;

import com.google.gson.Gson;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.service.yahu.ImSocketService;
import com.veltera.baseim.utils.ContentUtils;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;

/**
 * Another user's phone: a plain client of the chat socket, registered as that user, speaking the
 * frames of the app's ContentUtils.
 */
public final class ChatPhone implements Closeable {

    private final UserInfo user;
    private final Socket socket;
    private final DataInputStream in;

    public ChatPhone(UserInfo user) throws Exception {
        this.user = user;
        socket = new Socket(System.getProperty("im.host"), Integer.parseInt(ImSocketService.PORT));
        socket.setSoTimeout(10000);
        in = new DataInputStream(socket.getInputStream());
        write(ContentUtils.Register(user.getId(), user.getToken()));
        assertTrue(next(1).getBoolean("success"));
    }

    /** Sends a text to the user or the group (type "friend" or "group"), as the app sends one. */
    public void send(UserInfo to, String type, String content) throws Exception {
        ChatMessage message = new ChatMessage();
        message.setSendMessagePersonnel(user);
        message.setReceiveMessagePersonnel(to);
        message.setType(type);
        message.setContentType("txt");
        message.setContent(content);
        message.setClientId(System.nanoTime());
        write(ContentUtils.SendMessage(new Gson().toJson(message)));
    }

    /** The next frame of that type the server sends, those of other types passed over. */
    public JSONObject next(int type) throws Exception {
        while (true) {
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            JSONObject frame = new JSONObject(new String(body, StandardCharsets.UTF_8));
            if (frame.getInt("type") == type) {
                return frame;
            }
        }
    }

    private void write(byte[] frame) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write(frame);
        out.flush();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
