package com.welvorio;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.uzmap.pkg.openapi.ExternalActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens hybrid pages as the host does and plays the page's side of the bridge: calls go in through
 * the page's api.accessNative, events come out as the script the host runs in the WebView.
 */
public final class Pages {

    /** The hybrid pages, which answer the same calls the same way. */
    static final List<Class<? extends ExternalActivity>> ALL = Arrays.asList(
            WebPageLogin.class, WebPageModule.class, WebPageMall.class, WebPageMine.class, WebPageRelease.class);

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Starts the page with these intent extras (name, value, ...) and brings it to the front. */
    <T extends ExternalActivity> T open(Class<T> page, String... extras) {
        Intent intent = new Intent().putExtra("startUrl", "file:///android_asset/widget/index.html");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Ends every page opened, so that none stays subscribed to the event bus, and lets FileDownloader go. */
    void closeAll() {
        for (ActivityController<? extends Activity> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    /** The page calls api.accessNative(name, extra) and the host hands the call on. */
    public static void call(ExternalActivity page, String name, String extra) {
        WebView webView = webView(page);
        webView.evaluateJavascript("", null);
        ((ExternalActivity.PageBridge) shadowOf(webView).getJavascriptInterface("api")).accessNative(name, extra);
        idle();
    }

    /** Waits for the next event the page receives under this name and answers its detail. */
    static JSONObject event(ExternalActivity page, String name) throws Exception {
        final WebView webView = webView(page);
        final String prefix = "window.dispatchEvent(new CustomEvent(" + JSONObject.quote(name) + ", {detail: ";
        await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).startsWith(prefix));
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        webView.evaluateJavascript("", null);
        String detail = script.substring(prefix.length(), script.length() - "}));".length());
        return "null".equals(detail) ? null : new JSONObject(detail);
    }

    /** True when the page receives no event within millis; an event that comes is set aside. */
    static boolean noEvent(ExternalActivity page, long millis) {
        final WebView webView = webView(page);
        boolean none = !waitUntil(() -> {
            String script = shadowOf(webView).getLastEvaluatedJavascript();
            return script != null && !script.isEmpty();
        }, millis);
        webView.evaluateJavascript("", null);
        return none;
    }

    static WebView webView(Activity page) {
        ViewGroup content = page.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof WebView) {
                return (WebView) child;
            }
        }
        throw new AssertionError("the page shows no WebView");
    }

    /** Runs the main looper, its clock going with the real one, until done holds (ten seconds at most). */
    static void await(BooleanSupplier done) {
        assertTrue("timed out", waitUntil(done, 10000));
    }

    static boolean waitUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        return true;
    }

    /**
     * Connects FileDownloader to a service of this test, which Robolectric does not bind by itself.
     * FileDownloader keeps the connection to the service of an earlier test, which writes to a
     * database Robolectric has closed: that connection is dropped. Page and service share one JVM
     * here, so the service's messages go straight to the page's side.
     */
    static void connectDownloader() {
        Application app = RuntimeEnvironment.getApplication();
        if (FileDownloader.getImpl().isServiceConnected()) {
            ((ServiceConnection) ReflectionHelpers.getField(FileDownloadServiceProxy.getImpl(), "handler")).onServiceDisconnected(null);
        }
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(intent));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** Puts a file on the server through its upload address and answers the file's address. */
    static String serve(String name, byte[] content) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), content)).build();
        Request request = new Request.Builder().url("http://upload.example/storage/handle").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getString("ok");
        }
    }

    /** The text of the file, read as UTF-8. */
    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
