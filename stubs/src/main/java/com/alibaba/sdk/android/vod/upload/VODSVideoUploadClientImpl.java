/*
 * Stand-in for the upload client of the Aliyun short-video upload SDK (not served). It sends the
 * cover and the video in one multipart POST to http://upload.example/vod/upload, with the form
 * fields AccessKeyId and SecurityToken and the file parts "image" and "video". The server answers
 * {"success":true,"videoId":..,"imageUrl":..} or {"success":false,"code":..,"msg":..}; the code
 * InvalidSecurityToken asks for new credentials (onSTSTokenExpried, then refreshSTSToken sends the
 * upload again). Progress is reported as the files are written, a part size at a time; a network
 * failure is tried again as often as the connection settings allow. pause() holds the writing
 * until resume(). Every callback runs on the main thread; none follows cancel().
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    private static final String UPLOAD_URL = "http://upload.example/vod/upload";
    private static final String CODE_TOKEN_EXPIRED = "InvalidSecurityToken";
    private static final String CODE_NETWORK = "NetworkError";
    private static final String CODE_BAD_ANSWER = "InvalidResponse";
    private static final long DEFAULT_PART_SIZE = 64 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object pauseLock = new Object();
    private boolean paused;
    private OkHttpClient client;
    private Upload current;

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public synchronized void init() {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    @Override
    public synchronized void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        cancel();
        init();
        current = new Upload(info, callback);
        send(current);
    }

    @Override
    public synchronized void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
        if (current == null) {
            return;
        }
        // The accessKeySecret and expiration arguments are ignored, and only the key id and token
        // go out with the next attempt. The SDK signs its storage requests with the secret.
        current.accessKeyId = accessKeyId;
        current.securityToken = securityToken;
        if (current.waitingForToken) {
            current.waitingForToken = false;
            send(current);
        }
    }

    @Override
    public void pause() {
        synchronized (pauseLock) {
            paused = true;
        }
    }

    @Override
    public void resume() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    @Override
    public synchronized void cancel() {
        if (current == null) {
            return;
        }
        current.cancelled = true;
        if (current.call != null) {
            current.call.cancel();
        }
        current = null;
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
    }

    @Override
    public synchronized void release() {
        cancel();
        client = null;
    }

    /** Starts one attempt of the upload; the caller holds this object's lock. */
    private void send(final Upload upload) {
        OkHttpClient.Builder builder = client.newBuilder();
        VodHttpClientConfig config = upload.info.getVodHttpClientConfig();
        if (config != null && config.getConnectionTimeout() > 0) {
            builder.connectTimeout(config.getConnectionTimeout(), TimeUnit.MILLISECONDS);
        }
        if (config != null && config.getSocketTimeout() > 0) {
            builder.readTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS);
            builder.writeTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS);
        }
        File image = new File(upload.info.getImagePath());
        File video = new File(upload.info.getVideoPath());
        long total = image.length() + video.length();
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("AccessKeyId", upload.accessKeyId)
                .addFormDataPart("SecurityToken", upload.securityToken)
                .addFormDataPart("image", image.getName(), new FilePart(upload, image, 0, total))
                .addFormDataPart("video", video.getName(), new FilePart(upload, video, image.length(), total))
                .build();
        upload.call = builder.build().newCall(new Request.Builder().url(UPLOAD_URL).post(body).build());
        upload.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(upload, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    answered(upload, response.code(), response.body() != null ? response.body().string() : "");
                } catch (IOException e) {
                    failed(upload, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private synchronized void failed(final Upload upload, final IOException e) {
        if (upload.cancelled) {
            return;
        }
        if (upload.retriesLeft > 0) {
            upload.retriesLeft--;
            upload.retrying = true;
            post(upload, new Runnable() {
                @Override
                public void run() {
                    upload.callback.onUploadRetry(CODE_NETWORK, String.valueOf(e.getMessage()));
                }
            });
            send(upload);
            return;
        }
        finish(upload, CODE_NETWORK, String.valueOf(e.getMessage()));
    }

    private synchronized void answered(final Upload upload, int status, String text) {
        if (upload.cancelled) {
            return;
        }
        final JSONObject answer;
        try {
            answer = new JSONObject(text);
        } catch (JSONException e) {
            finish(upload, CODE_BAD_ANSWER, "HTTP " + status + ": " + text);
            return;
        }
        if (answer.optBoolean("success")) {
            current = null;
            post(upload, new Runnable() {
                @Override
                public void run() {
                    upload.callback.onUploadSucceed(answer.optString("videoId"), answer.optString("imageUrl"));
                }
            });
        } else if (CODE_TOKEN_EXPIRED.equals(answer.optString("code"))) {
            upload.waitingForToken = true;
            post(upload, new Runnable() {
                @Override
                public void run() {
                    upload.callback.onSTSTokenExpried();
                }
            });
        } else {
            finish(upload, answer.optString("code", CODE_BAD_ANSWER), answer.optString("msg", "HTTP " + status));
        }
    }

    /** Ends the upload with a failure; the caller holds this object's lock. */
    private void finish(final Upload upload, final String code, final String message) {
        if (current == upload) {
            current = null;
        }
        post(upload, new Runnable() {
            @Override
            public void run() {
                upload.callback.onUploadFailed(code, message);
            }
        });
    }

    private void post(final Upload upload, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!upload.cancelled) {
                    callback.run();
                }
            }
        });
    }

    /** One upload, from uploadWithVideoAndImg to its success, failure or cancel. */
    private static final class Upload {
        final VodSessionCreateInfo info;
        final VODSVideoUploadCallback callback;
        String accessKeyId;
        String securityToken;
        int retriesLeft;
        boolean waitingForToken;
        boolean retrying;
        Call call;
        volatile boolean cancelled;

        Upload(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
            this.info = info;
            this.callback = callback;
            accessKeyId = info.getAccessKeyId();
            securityToken = info.getSecurityToken();
            retriesLeft = info.getVodHttpClientConfig() != null ? info.getVodHttpClientConfig().getMaxRetryCount() : 0;
        }
    }

    /** A file of the request; reports the bytes of both files written so far as it writes. */
    private final class FilePart extends RequestBody {
        private final Upload upload;
        private final File file;
        private final long offset;
        private final long total;

        FilePart(Upload upload, File file, long offset, long total) {
            this.upload = upload;
            this.file = file;
            this.offset = offset;
            this.total = total;
        }

        @Override
        public MediaType contentType() {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            return MediaType.parse(type != null ? type : "application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // In this stub the part size only sets how many bytes are written between progress
            // reports and pause checks. In the SDK it is the size of each part of a multipart
            // upload to storage.
            long partSize = upload.info.getPartSize() > 0 ? upload.info.getPartSize() : DEFAULT_PART_SIZE;
            resumeAfterRetry();
            Source source = Okio.source(file);
            try {
                Buffer part = new Buffer();
                long written = 0;
                boolean end = false;
                while (!end) {
                    while (!end && part.size() < partSize) {
                        end = source.read(part, partSize - part.size()) == -1;
                    }
                    if (part.size() == 0) {
                        break;
                    }
                    waitWhilePaused();
                    written += part.size();
                    sink.write(part, part.size());
                    sink.flush();
                    reportProgress(offset + written);
                }
            } finally {
                source.close();
            }
        }

        private void resumeAfterRetry() {
            synchronized (VODSVideoUploadClientImpl.this) {
                if (!upload.retrying) {
                    return;
                }
                upload.retrying = false;
            }
            post(upload, new Runnable() {
                @Override
                public void run() {
                    upload.callback.onUploadRetryResume();
                }
            });
        }

        private void waitWhilePaused() throws IOException {
            synchronized (pauseLock) {
                while (paused && !upload.cancelled) {
                    try {
                        pauseLock.wait();
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException("upload interrupted while paused");
                    }
                }
            }
            if (upload.cancelled) {
                throw new IOException("upload cancelled");
            }
        }

        private void reportProgress(final long uploaded) {
            if (total <= 0) {
                return;
            }
            post(upload, new Runnable() {
                @Override
                public void run() {
                    upload.callback.onUploadProgress(uploaded, total);
                }
            });
        }
    }
}
