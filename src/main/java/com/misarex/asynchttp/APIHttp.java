package com.misarex.asynchttp;

import com.loopj.android.http.BlackholeHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.misarex.utils.OkHttpUtils;

import java.io.IOException;
import java.util.Map;

import cz.msebera.android.httpclient.HttpEntity;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Requests that block the calling thread until the answer is in; call them off the main thread.
 * A request that gets no answer gives a ResultData with code 0 and no data.
 */
public class APIHttp {

    /**
     * POSTs the params as a form.
     */
    public static ResultData post(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return execute(new Request.Builder().url(url).post(form.build()).build());
    }

    /**
     * POSTs the params, files among them, as a multipart form.
     */
    public static ResultData uploadFile(String url, RequestParams params) {
        final HttpEntity entity;
        try {
            entity = params.getEntity(new BlackholeHttpResponseHandler());
        } catch (IOException e) {
            e.printStackTrace();
            return new ResultData(0, null);
        }
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(entity.getContentType().getValue());
            }

            @Override
            public long contentLength() {
                return entity.getContentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                entity.writeTo(sink.outputStream());
            }
        };
        return execute(new Request.Builder().url(url).post(body).build());
    }

    private static ResultData execute(Request request) {
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            return new ResultData(response.code(), response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
            return new ResultData(0, null);
        }
    }
}
