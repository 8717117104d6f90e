/*
 * Uploads one file to URL_UPLOAD_FILES on a new thread for each call and reports the outcome to an
 * UploadCallBack. Its methods run on that worker thread, not the caller's.
 */
package com.misarex.utils;

import com.loopj.android.http.RequestParams;
import com.misarex.asynchttp.APIHttp;
import com.misarex.asynchttp.APIUrls;
import com.misarex.asynchttp.ResultData;
import com.misarex.asynchttp.ResultManager;
import com.veltera.baseim.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UploadFileUtil {

    private static List<String> mUrls = new ArrayList<>();
    private static String mUrl = "";

    public static void uploadFile(final File file, final UploadCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestParams params = new RequestParams();
                try {
                    params.put("file", file);
                    ResultData resultData = APIHttp.uploadFile(APIUrls.URL_UPLOAD_FILES, params);
                    // When the result is not ok, neither callback is called, so the caller gets no
                    // notice.
                    if (ResultManager.isOk(resultData)) {
                        // Reads the data as a JSON string whose "ok" field holds the uploaded
                        // address. A missing field throws, and uploadError receives the exception
                        // message.
                        String url = new JSONObject((String) resultData.getData()).getString("ok");
                        if (!CommonUtil.isBlank(url)) {
                            callBack.uploadSuccess(url);
                        } else {
                            callBack.uploadError(url);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.uploadError(e.getMessage());
                }
            }
        }).start();


    }

    public interface UploadCallBack {
        void uploadSuccess(String url);

        void uploadError(String e);
    }


}
