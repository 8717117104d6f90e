// Stand-in for the app's backend (part of BackendServer): the push socket and the chat socket.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both sockets speak frames of a 4-byte big-endian length and that many bytes of a UTF-8 JSON
 * object. Every frame the server sends has "type" and "success" (and "msg" when it failed).
 */
class Sockets {

    static final int PUSH_PORT = 33333;
    static final int CHAT_PORT = 33334;
    private static final int MAX_FRAME = 5 * 1024 * 1024;

    /** One client connection; uid and token are set once it has registered. */
    private static class Connection {
        final Socket socket;
        final DataOutputStream out;
        Long uid;
        String token;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(JsonObject frame) {
            try {
                byte[] bytes = frame.toString().getBytes(StandardCharsets.UTF_8);
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private Api api;
    private final Map<Long, Connection> pushClients = new HashMap<>();
    private final Map<Long, Connection> chatClients = new HashMap<>();
    /** Chat messages for users who were not connected, delivered when they register. */
    private final Map<Long, List<JsonObject>> waiting = new HashMap<>();

    void start(Api api) throws IOException {
        this.api = api;
        listen(PUSH_PORT, true);
        listen(CHAT_PORT, false);
    }

    private void listen(int port, final boolean push) throws IOException {
        final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        final Socket socket = server.accept();
                        daemon(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket, push);
                            }
                        }, (push ? "push " : "chat ") + socket.getPort());
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "BackendServer socket " + port);
    }

    private void serve(Socket socket, boolean push) {
        Connection connection = null;
        try {
            connection = new Connection(socket);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int length = in.readInt();
                if (length < 0 || length > MAX_FRAME) {
                    break;
                }
                byte[] bytes = new byte[length];
                in.readFully(bytes);
                JsonObject frame = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
                if (push) {
                    onPushFrame(connection, frame);
                } else {
                    onChatFrame(connection, frame);
                }
            }
        } catch (IOException | RuntimeException e) {
            // the client went away or sent something that is not a JSON object
        } finally {
            if (connection != null) {
                forget(push ? pushClients : chatClients, connection);
                connection.close();
            }
        }
    }

    // ---- Push socket: register 1, heartbeat 2, logout 5 in; payloads 4 out --------------------

    private void onPushFrame(Connection connection, JsonObject frame) {
        int type = frame.get("type").getAsInt();
        Long uid = Store.parseId(text(frame, "uid"));
        if (type == 1) {
            synchronized (api.store) {
                if (uid == null || !api.store.users.containsKey(uid)) {
                    connection.send(failed(1, "No such user"));
                    return;
                }
            }
            synchronized (this) {
                connection.uid = uid;
                pushClients.put(uid, connection);
            }
            connection.send(Api.object("type", 1, "success", true));
        } else if (type == 2) {
            connection.send(Api.object("type", 2, "success", true));
        } else if (type == 5) {
            forget(pushClients, connection);
            connection.send(Api.object("type", 5, "success", true));
        } else {
            connection.send(failed(type, "Unknown frame type"));
        }
    }

    /** Sends one payload to the user's push connection; false when they are not connected. */
    boolean push(long uid, JsonObject payload) {
        Connection connection;
        synchronized (this) {
            connection = pushClients.get(uid);
        }
        if (connection == null) {
            return false;
        }
        JsonArray payloads = new JsonArray();
        payloads.add(payload);
        connection.send(Api.object("type", 4, "success", true, "payloads", payloads));
        return true;
    }

    // ---- Chat socket: register 1, heartbeat 2, send 3 in; messages 4 out ----------------------

    private void onChatFrame(Connection connection, JsonObject frame) {
        int type = frame.get("type").getAsInt();
        if (type == 1) {
            registerChat(connection, frame);
        } else if (type == 2) {
            connection.send(sessionValid(connection) ? Api.object("type", 2, "success", true)
                    : failed(2, "Logged in elsewhere or logged out"));
        } else if (type == 3) {
            sendChat(connection, frame.get("message"));
        } else {
            connection.send(failed(type, "Unknown frame type"));
        }
    }

    private void registerChat(Connection connection, JsonObject frame) {
        Long uid = Store.parseId(text(frame, "uid"));
        String token = text(frame, "token");
        synchronized (api.store) {
            Store.User user = uid == null ? null : api.store.users.get(uid);
            if (user == null || user.token == null || !user.token.equals(token)) {
                connection.send(failed(1, "Not logged in or the login has expired"));
                return;
            }
        }
        List<JsonObject> missed;
        synchronized (this) {
            connection.uid = uid;
            connection.token = token;
            chatClients.put(uid, connection);
            missed = waiting.remove(uid);
        }
        connection.send(Api.object("type", 1, "success", true));
        if (missed != null) {
            for (JsonObject message : missed) {
                connection.send(Api.object("type", 4, "success", true, "message", message));
            }
        }
    }

    private boolean sessionValid(Connection connection) {
        synchronized (api.store) {
            Store.User user = connection.uid == null ? null : api.store.users.get(connection.uid);
            return user != null && connection.token.equals(user.token);
        }
    }

    /** Relays to the friend, or to every other member of the group, then acks the sender. */
    private void sendChat(Connection connection, JsonElement element) {
        if (element == null || !element.isJsonObject()) {
            connection.send(failed(3, "No message"));
            return;
        }
        JsonObject message = element.getAsJsonObject();
        if (!sessionValid(connection)) {
            connection.send(failedMessage("Not logged in or the login has expired", message));
            return;
        }
        JsonObject personnel = message.get("receiveMessagePersonnel") instanceof JsonObject
                ? message.getAsJsonObject("receiveMessagePersonnel") : new JsonObject();
        String to = text(message, "touser");
        if (to.isEmpty()) {
            to = text(personnel, "id");
        }
        List<Long> receivers = new ArrayList<>();
        synchronized (api.store) {
            // A group message is marked as one by its own type or by its receiver's.
            if ("group".equals(text(message, "type")) || "group".equals(text(personnel, "type"))) {
                Store.Group group = api.store.group(to);
                if (group == null || !group.members.containsKey(connection.uid)) {
                    connection.send(failedMessage("No such group, or not a member of it", message));
                    return;
                }
                receivers.addAll(group.members.keySet());
                receivers.remove(connection.uid);
            } else {
                Store.User user = api.store.user(to);
                if (user == null) {
                    connection.send(failedMessage("No such user", message));
                    return;
                }
                receivers.add(user.id);
            }
        }
        for (long receiver : receivers) {
            deliver(receiver, message);
        }
        connection.send(Api.object("type", 3, "success", true, "message", message));
    }

    private void deliver(long uid, JsonObject message) {
        Connection receiver;
        synchronized (this) {
            receiver = chatClients.get(uid);
            if (receiver == null) {
                List<JsonObject> list = waiting.get(uid);
                if (list == null) {
                    list = new ArrayList<>();
                    waiting.put(uid, list);
                }
                list.add(message);
                return;
            }
        }
        receiver.send(Api.object("type", 4, "success", true, "message", message));
    }

    // ---- Helpers ---------------------------------------------------------------------------

    private synchronized void forget(Map<Long, Connection> clients, Connection connection) {
        if (connection.uid != null && clients.get(connection.uid) == connection) {
            clients.remove(connection.uid);
        }
    }

    private static JsonObject failed(int type, String msg) {
        return Api.object("type", type, "success", false, "msg", msg);
    }

    private static JsonObject failedMessage(String msg, JsonObject message) {
        return Api.object("type", 3, "success", false, "msg", msg, "message", message);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    static void daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }
}
