// Stand-in for the app's backend, which can't be had: a small in-memory server written from the
// app's calls. HTTP and HTTPS for every host the code names (through the JVM's http and https proxy
// settings), the push socket (33333) and the chat socket (33334), all on 127.0.0.1.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start it with {@link #start()}: runs and tests then reach https://api.backend.example/...,
 * web.service.example, web.app.example and upload.example through it, and the app's sockets find
 * it through the im.host setting. State lives in memory for the life of the JVM. HTTPS uses the
 * key in the keystore that javax.net.ssl.trustStore names (the test runs trust it); the API hosts
 * take a password or a session token over HTTPS only.
 *
 * Data that no call of the app creates (family trees, memorial scenes, plugins, versions, gifts)
 * is put in with the static methods below, which, like start(), work from any class loader:
 * Robolectric may load this class more than once, but one server runs per JVM.
 */
public class BackendServer {

    private static final String PORT_PROPERTY = "stubs.server.port";
    private static final String SEED_PROPERTY = "stubs.server.seed";
    private static final List<String> TLS_ONLY_HOSTS = Arrays.asList("api.backend.example", "web.service.example",
            "web.app.example");

    /** Starts the server once per JVM and points the http and https proxy settings and im.host at it. */
    public static void start() {
        synchronized (System.class) {
            if (System.getProperty(PORT_PROPERTY) != null) {
                return;
            }
            try {
                Sockets sockets = new Sockets();
                final Api api = new Api(sockets);
                sockets.start(api);
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                secure.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
                for (HttpServer each : new HttpServer[]{server, secure}) {
                    each.createContext("/", new HttpHandler() {
                        @Override
                        public void handle(HttpExchange exchange) throws IOException {
                            answer(api, exchange);
                        }
                    });
                    each.setExecutor(Executors.newCachedThreadPool(runnable -> {
                        Thread thread = new Thread(runnable, "BackendServer http");
                        thread.setDaemon(true);
                        return thread;
                    }));
                    // The dispatcher thread takes the daemon state of the thread that starts it, so
                    // a JVM whose work is done can end while the server runs.
                    Thread starter = new Thread(each::start);
                    starter.setDaemon(true);
                    starter.start();
                    starter.join();
                }
                String port = String.valueOf(server.getAddress().getPort());
                System.getProperties().put(SEED_PROPERTY, (BiFunction<String, String[], String>) api::seed);
                System.setProperty("http.proxyHost", "127.0.0.1");
                System.setProperty("http.proxyPort", port);
                System.setProperty("https.proxyHost", "127.0.0.1");
                System.setProperty("https.proxyPort", String.valueOf(tunnel(secure.getAddress().getPort())));
                System.setProperty("im.host", "127.0.0.1");
                System.setProperty(PORT_PROPERTY, port);
            } catch (IOException | InterruptedException | GeneralSecurityException e) {
                throw new IllegalStateException("BackendServer could not start on 127.0.0.1", e);
            }
        }
    }

    /** Adds a user to a family tree; the tree is made by its first member. */
    public static void addFamilyMember(String familyTreeId, String uid, String rank) {
        seed("familyMember", familyTreeId, uid, rank);
    }

    /** Adds a user to a memorial scene; the scene is made by its first member. */
    public static void addSceneMember(String sceneId, String uid) {
        seed("sceneMember", sceneId, uid);
    }

    /** Answers the new plugin's id. */
    public static String addPlugin(String name, String icon, String url, String info) {
        return seed("plugin", name, icon, url, info);
    }

    /** The latest version published for a type is the one version/getNewVersionList answers. */
    public static void publishVersion(String versionNumber, String type, String name, String info, String url,
                                      boolean must) {
        seed("version", versionNumber, type, name, info, url, must ? "1" : "0");
    }

    /** Answers the new gift's id. */
    public static String addGift(String type, String name, String icon, int price) {
        return seed("gift", type, name, icon, String.valueOf(price));
    }

    /** The SMS code last sent to the phone (the server prints it too), or null. */
    public static String smsCode(String phone) {
        return seed("smsCode", phone);
    }

    @SuppressWarnings("unchecked")
    private static String seed(String kind, String... values) {
        start();
        return ((BiFunction<String, String[], String>) System.getProperties().get(SEED_PROPERTY)).apply(kind, values);
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private static SSLContext tlsContext() throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore keys = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType", "PKCS12"));
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        // The JDK's TLS reads its named groups once, from the providers installed at first use;
        // made now, before a test puts Conscrypt above them, whose EC parameters it can't read.
        context.createSSLEngine();
        return context;
    }

    /**
     * The https proxy: answers each CONNECT to a host of the backend and then passes the bytes both
     * ways between the client and the HTTPS server on target; other hosts are out of reach, as on
     * a closed network. Answers its own port.
     */
    private static int tunnel(final int target) throws IOException {
        final ServerSocket listener = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Sockets.daemon(() -> {
            while (true) {
                try {
                    final Socket client = listener.accept();
                    Sockets.daemon(() -> connect(client, target), "BackendServer tunnel in");
                } catch (IOException e) {
                    return;
                }
            }
        }, "BackendServer tunnel");
        return listener.getLocalPort();
    }

    /** Answers one CONNECT: a host of the backend is joined to the HTTPS server on target. */
    private static void connect(Socket client, int target) {
        try {
            // The CONNECT request ends with an empty line.
            InputStream in = client.getInputStream();
            StringBuilder request = new StringBuilder();
            for (int ends = 0; ends < 4; ) {
                int read = in.read();
                if (read < 0) {
                    client.close();
                    return;
                }
                request.append((char) read);
                ends = read == (ends % 2 == 0 ? '\r' : '\n') ? ends + 1 : 0;
            }
            if (!TLS_ONLY_HOSTS.contains(request.toString().split("[ :]")[1])) {
                client.close();
                return;
            }
            final Socket server = new Socket("127.0.0.1", target);
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Sockets.daemon(() -> pipe(server, client), "BackendServer tunnel out");
            pipe(client, server);
        } catch (IOException e) {
            // The client went away.
        }
    }

    /** Copies from's bytes to to until either side closes, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try (Socket source = from; Socket sink = to) {
            InputStream in = source.getInputStream();
            OutputStream out = sink.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
                out.flush();
            }
        } catch (IOException e) {
            // The other side closed.
        }
    }

    private static void answer(Api api, HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath().replaceFirst("^/+", "");
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            Map<String, String> params = new HashMap<>();
            Map<String, Store.StoredFile> files = new HashMap<>();
            parseForm(uri.getRawQuery(), params);
            readBody(exchange, params, files);
            Store.StoredFile file = api.file(path);
            boolean refused = !(exchange instanceof HttpsExchange) && TLS_ONLY_HOSTS.contains(host.replaceFirst(":.*", ""))
                    && (params.containsKey("token") || params.containsKey("password"));
            String json = file == null && !refused ? api.call(path, host, params, files) : null;
            if (refused) {
                status = 403;
                body = Api.fail("A password or token is taken over HTTPS only").toString().getBytes(StandardCharsets.UTF_8);
            } else if (file != null) {
                body = file.bytes;
                type = path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            } else if (json != null) {
                body = json.getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                body = Api.fail("No such path: " + path).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = Api.fail("Server error: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readBody(HttpExchange exchange, Map<String, String> params,
                                 Map<String, Store.StoredFile> files) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || body.length == 0) {
            return;
        }
        if (contentType.startsWith("multipart/form-data")) {
            String boundary = contentType.replaceFirst(".*boundary=", "").replace("\"", "").trim();
            parseMultipart(body, boundary, params, files);
        } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(decode(key), decode(value));
        }
    }

    /** Fields go to params, parts with a file name to files, each under its part name. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, Store.StoredFile> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.UTF_8);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                return;
            }
            int headersEnd = indexOf(body, headerEnd, partStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
                int contentStart = headersEnd + headerEnd.length;
                int contentEnd = next - 2;
                byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
                System.arraycopy(body, contentStart, content, 0, content.length);
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                if (name != null && fileName != null) {
                    Store.StoredFile file = new Store.StoredFile();
                    file.name = fileName.isEmpty() ? name : fileName;
                    file.bytes = content;
                    files.put(name, file);
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    /** The value of key="..." in a part's Content-Disposition, or null. */
    private static String headerValue(String headers, String key) {
        for (String piece : headers.split(";|\r\n")) {
            String trimmed = piece.trim();
            if (trimmed.startsWith(key + "=")) {
                return trimmed.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
