/*
 * Stand-in for the hybrid-page host's activity (APICloud, not served): an Activity whose content is
 * a WebView loading the intent's "startUrl".
 *
 * A page calls into native code with  api.accessNative(name, JSON.stringify(extra)); the call
 * reaches onHtml5AccessRequest on the UI thread with {"name": name, "extra": extra}.
 * sendEventToHtml5(name, extra) may be called from any thread; on the UI thread it runs
 *     window.dispatchEvent(new CustomEvent(name, {detail: extra}))
 * in the page, which listens with window.addEventListener(name, ...).
 */
package com.uzmap.pkg.openapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class ExternalActivity extends Activity {
    private static final String TAG = "ExternalActivity";
    private static final String BRIDGE_NAME = "api";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final WebViewProvider provider = new WebViewProvider();
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        webView.addJavascriptInterface(new PageBridge(), BRIDGE_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ExternalActivity.this.onPageFinished(provider, url);
            }
        });
        setContentView(webView);

        String startUrl = getIntent().getStringExtra("startUrl");
        if (startUrl != null) {
            webView.loadUrl(startUrl);
        }
    }

    protected void onPageFinished(WebViewProvider provider, String url) {
    }

    /** Handles a call from the page; returns whether it was handled. */
    protected boolean onHtml5AccessRequest(WebViewProvider provider, UZModuleContext moduleContext) {
        return false;
    }

    public void sendEventToHtml5(String eventName, JSONObject extra) {
        final String script = "window.dispatchEvent(new CustomEvent(" + JSONObject.quote(eventName)
                + ", {detail: " + (extra == null ? "null" : extra.toString()) + "}));";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.evaluateJavascript(script, null);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /** The object the page sees as window.api. */
    public final class PageBridge {

        @JavascriptInterface
        public void accessNative(String name, String extra) {
            final JSONObject request = new JSONObject();
            try {
                request.put("name", name);
                if (extra != null && !extra.isEmpty()) {
                    request.put("extra", new JSONObject(extra));
                }
            } catch (JSONException e) {
                Log.w(TAG, "accessNative: the extra of " + name + " is not a JSON object: " + extra);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        onHtml5AccessRequest(provider, new UZModuleContext(request));
                    }
                }
            });
        }
    }
}
