/*
 * Wraps one java.net.Socket behind methods that all lock the instance, so connecting, handing out
 * streams and closing never overlap. SocketStart replaces any earlier socket; after AllClose,
 * getDOS and getDIS throw IOException until the next successful SocketStart.
 */
package com.veltera.baseim.socket;

import com.veltera.baseim.utils.LogUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * A TCP connection to a socket server. getInstance holds the push connection; the chat service
 * makes its own.
 */
public class PushSocketThread {

    private static final String TAG = "PushSocketThread";
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    /**
     * The shared push connection, created on first use under the class lock.
     */
    private static PushSocketThread instance;
    private Socket socket;

    public static synchronized PushSocketThread getInstance() {
        if (instance == null) {
            instance = new PushSocketThread();
        }
        return instance;
    }

    /**
     * Connects to host:port for the user uid, closing any earlier connection first. Returns whether
     * the connection was made.
     */
    public synchronized boolean SocketStart(String host, String port, String uid) {
        // Closing first means a second SocketStart never leaves the earlier socket open.
        AllClose();
        // uid is only logged.
        LogUtil.d(TAG, "SocketStart: " + host + ":" + port + " for " + uid);
        Socket newSocket = new Socket();
        try {
            // connect waits up to CONNECT_TIMEOUT, 10 s; a port that is not a number throws
            // NumberFormatException out of this method.
            newSocket.connect(new InetSocketAddress(host, Integer.parseInt(port)), CONNECT_TIMEOUT);
            // Assigned only after a successful connect, so a failure leaves socket null and
            // isConnected false.
            socket = newSocket;
            return true;
        } catch (IOException e) {
            LogUtil.d(TAG, "SocketStart: " + e.getMessage());
            return false;
        }
    }

    public synchronized boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public synchronized DataOutputStream getDOS() throws IOException {
        if (socket == null) {
            throw new IOException("not connected");
        }
        // A new unbuffered wrapper on each call, so each write goes straight to the socket's
        // stream.
        return new DataOutputStream(socket.getOutputStream());
    }

    public synchronized InputStream getDIS() throws IOException {
        if (socket == null) {
            throw new IOException("not connected");
        }
        // The stream is read outside the lock; closing the socket from another thread makes a read
        // blocked on it throw.
        return socket.getInputStream();
    }

    public synchronized void AllClose() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // A close failure is only printed; the field is still cleared, so a second
                // AllClose does nothing.
                e.printStackTrace();
            }
            socket = null;
        }
    }
}
