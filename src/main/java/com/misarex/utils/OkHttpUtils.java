/*
 * One lazily made OkHttpClient runs every request, and APIHttp's blocking calls reach it through
 * getOkHttpClient. post() and get() return fresh builders that gather params and a url, and
 * build() turns them into a RequestCall holding a finished Request. Its execute posts onBefore to
 * the main thread and enqueues the request. It then sends the outcome back through runOnMain,
 * either as onResponse then onAfter or, through sendError, as onError then onAfter.
 */
package com.misarex.utils;

import android.os.Handler;
import android.os.Looper;

import com.misarex.callbacks.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP requests on OkHttp, built in steps:
 * OkHttpUtils.post().params(map).url(url).build().execute(callback). A POST sends its params as a
 * form, or as a multipart form once a file is added; a GET sends its params in the query. The
 * request runs on OkHttp's threads and the callback is told on the main thread; an answer with
 * an error status goes to onError.
 */
public class OkHttpUtils {

    private static final long TIMEOUT = 30;
    private static OkHttpUtils instance;
    private final OkHttpClient okHttpClient;

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so that two threads calling it first at the same moment cannot build two
     * clients, each with its own pool.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class PostFormBuilder {

        /**
         * Insertion order is kept, so fields go out in the order they were added; a key added
         * twice keeps its first place but takes its latest value.
         */
        private final Map<String, String> params = new LinkedHashMap<>();
        private final List<MultipartBody.Part> files = new ArrayList<>();
        private String url;

        public PostFormBuilder params(Map<String, String> params) {
            this.params.putAll(params);
            return this;
        }

        /**
         * The file is read when the request body is written, not here, so it must still exist when
         * execute runs.
         */
        public PostFormBuilder addFile(String name, String filename, File file) {
            files.add(MultipartBody.Part.createFormData(name, filename,
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)));
            return this;
        }

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            RequestBody body;
            // Without files the params are form-encoded, e.g. {a=1, b=2} sends a=1&b=2; with any
            // file, each param becomes a text part, placed ahead of the file parts.
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue());
                }
                body = form.build();
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> param : params.entrySet()) {
                    multipart.addFormDataPart(param.getKey(), param.getValue());
                }
                for (MultipartBody.Part file : files) {
                    multipart.addPart(file);
                }
                body = multipart.build();
            }
            // url must be set before build; OkHttp rejects a missing or malformed one here, not
            // when the call runs.
            return new RequestCall(new Request.Builder().url(url).post(body).build());
        }
    }

    public static class GetBuilder {

        private final Map<String, String> params = new LinkedHashMap<>();
        private String url;

        public GetBuilder params(Map<String, String> params) {
            this.params.putAll(params);
            return this;
        }

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                httpUrl.addQueryParameter(param.getKey(), param.getValue());
            }
            return new RequestCall(new Request.Builder().url(httpUrl.build()).get().build());
        }
    }

    public static class RequestCall {

        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public <T> void execute(final Callback<T> callback) {
            final OkHttpUtils utils = getInstance();
            // On the main thread onBefore runs inline, before the request is enqueued. Elsewhere
            // it is posted, but still ahead of any result, which is posted to the same looper
            // later.
            utils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onBefore(request, 0);
                }
            });
            // enqueue returns at once; onFailure and onResponse below run on an OkHttp worker
            // thread.
            utils.okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    utils.sendError(call, e, callback);
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        // isSuccessful covers 200 to 299, so a 404 reaches onError as an
                        // IOException whose message ends with 404, and the body is never parsed.
                        if (!response.isSuccessful()) {
                            utils.sendError(call, new IOException("request failed, response's code is : " + response.code()), callback);
                            return;
                        }
                        // Parsing happens here, off the main thread, because the body can no
                        // longer be read once the finally closes the response.
                        final T result = callback.parseNetworkResponse(response, 0);
                        utils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, 0);
                                callback.onAfter(0);
                            }
                        });
                    } catch (Exception e) {
                        utils.sendError(call, e, callback);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * Each failure path ends here, so a call gets either onResponse or onError, then onAfter, all
     * with id 0.
     */
    private void sendError(final Call call, final Exception e, final Callback<?> callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
                callback.onAfter(0);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // Comparing loopers tells whether the caller is on the main thread; a new Handler on the
        // main looper is made for each post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
