/*
 * An Android activity that hosts a web page and carries out native work for it.
 * onHtml5AccessRequest switches on the request name and runs features such as login caching,
 * picking, cropping and uploading media, an embedded video player, voice recording, location,
 * widget zip updates, APK downloads and opening other screens. Results go back to the page through
 * sendEventToHtml5, nearly always from a new background thread. Child screens report back through
 * onActivityResult, and other components report through MessageBus posts received in onEvent.
 * Several fields are shared between the steps of a flow: crop and outputImage for photos, the STS
 * fields for video uploads, and list and progress for multi-file uploads.
 */
package com.welvorio;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.common.utils.StringUtil;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.alilibrary.AliVideoPlayActivity;
import com.alilibrary.NetWatchdog;
import com.alivc.player.AliVcMediaPlayer;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.baselibrary.MessageBus;
import com.baselibrary.WebUserInfo;
import com.baselibrary.manager.LoadingManager;
import com.baselibrary.utils.CommonUtil;
import com.baselibrary.utils.FileSizeUtil;
import com.baselibrary.utils.GlideLoader;
import com.baselibrary.utils.LogUtil;
import com.baselibrary.utils.MsgCache;
import com.baselibrary.utils.PermissionUtils;
import com.baselibrary.utils.SharedPreferencesUtils;
import com.baselibrary.utils.ToastUtils;
import com.baselibrary.utils.WebFileUtils;
import com.baselibrary.view.ProgressView;
import com.baselibrary.view.WebVoiceRecorderView;
import com.citypicker.CityPickerActivity;
import com.downloader.TasksDownLoaderActivity;
import com.edmodo.cropper.ClipPictureActivity;
import com.lantavel.NumberKeyboardActivity;
import com.lantavel.WebPassWordManagerActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.media.GalleryActivity;
import com.media.MediaActivity;
import com.media.image.ImageModel;
import com.media.utils.MediaFileUtils;
import com.misarex.callbacks.StringCallback;
import com.misarex.utils.OkHttpUtils;
import com.veltera.baseim.model.UserInfo;
import com.uzmap.pkg.openapi.ExternalActivity;
import com.uzmap.pkg.openapi.WebViewProvider;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.zxing.CommonScanActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebPageMall extends ExternalActivity implements AMapLocationListener, LocationSource {
    /**
     * Request codes for startActivityForResult and permission requests. onActivityResult and
     * onRequestPermissionsResult switch on these values, so each one must stay distinct.
     * REQUEST_CODE_PICK_CITY is 0, which is the same code the recording handler passes to its
     * permission checks. onRequestPermissionsResult has no branch for 0, so a grant made from that
     * prompt starts nothing.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0;
    private static final int REQUEST_GALLERY = 100;
    private static final int REQUEST_CAMERA = 200;
    private static final int REQUEST_CROP = 300;
    private static final int REQUEST_SCAN = 400;
    private static final int REQUEST_MEDIA = 500;
    private static final int REQUEST_WXCAMERA = 600;
    private static final int REQUEST_PASSWORD = 700;
    private static final int REQUEST_LOCATION = 800;
    private static final int REQUEST_LOCATION_SEARCH = 900;
    private static final String TAG = "WebPageMall";

    /**
     * Message codes for handler. They start and stop a voice recording and show or hide the
     * full-screen loading overlay.
     */
    private static final int WHAT_START = 0x001;
    private static final int WHAT_STOP = 0x002;
    private static final int WHAT_TIME = 0x003;
    private static final int WHAT_SHOE_PROGRESS = 0x004;
    private static final int WHAT_HIDE_PROGRESS = 0x005;

    private SurfaceView mSurfaceView;
    /**
     * The location client and its option object are created in activate() and released in
     * deactivate(). setUpMap calls setLocationOption and startLocation on them right after
     * enabling the map's location layer, so both must exist by then.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Set in activate and cleared in deactivate. onLocationChanged drops every fix while this is
     * null, so fixes that arrive after deactivate reach nothing.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMap mAMap;

    /**
     * Cover image URL from setPlaySource. showVideoView loads it into the thumbnails view until
     * the first frame is drawn.
     */
    private String coverUrl;

    /**
     * Geometry and source of the embedded player, all filled by setPlaySource from the page's
     * param object. x, y, width and height are dp values that showVideoView and smallScreen
     * convert with dip2px. vid is sent back in each closeVIdeoListen event.
     */
    private int vid;
    private int x;
    private int y;
    private int width;
    private int height;
    private String mUrl;
    private int time;
    private int againTime;
    /**
     * Controls of the video overlay. They are looked up again each time showVideoView inflates a
     * new overlay, so they always belong to the current one.
     */
    private TextView positionTxt;
    private TextView durationTxt;
    private SeekBar progressBar;
    private View playView;
    private View videoContainer;
    private AliVcMediaPlayer mPlayer;
    private ImageView thumbnails;
    private View back;
    private View fullscreen;
    private ImageView videoPlay;
    private ProgressBar loading;
    /**
     * Upload progress dialog shared by multi-image uploads and VOD video uploads. Any dismissal
     * cancels the VOD upload client, as set up in onCreate.
     */
    private ProgressView progressView;
    /**
     * Full-screen loading layer added once in onCreate. Only its visibility changes after that,
     * through handler's WHAT_SHOE_PROGRESS and WHAT_HIDE_PROGRESS.
     */
    private View loadingLayout;

    /**
     * Playback and recording objects owned by startRecordSound and stopRecordSound. Both methods
     * are synchronized, so start and stop do not interleave.
     */
    private MediaPlayer mediaPlayer = null;
    private MediaRecorder mediaRecorder = null;
    /**
     * Loop condition of the amplitude polling thread started in initVoiceRecorderView. It is set
     * only after the recorder starts and cleared first in stopRecordSound, which ends that thread.
     */
    private boolean isRecording = false;
    /**
     * Path of the AMR file being recorded. startRecordSound sets it, and stopRecordSound reads it
     * to delete, size and upload the file.
     */
    private String curSoundPath = "";

    /**
     * The video overlay. While it is non-null and attached, the player is showing; onPause,
     * onBackPressed and removeVideoView all test this.
     */
    private View videoContentView;
    /**
     * Inflated once in onCreate and reused for every recording. Having a parent means the
     * recording UI is up, which onKeyDown checks to turn Back into "stop recording".
     */
    private View voiceContentView;
    private WebVoiceRecorderView webVoiceRecorderView;

    /**
     * Created on the main thread with the activity, so recording start, the delayed auto-stop and
     * overlay toggles all run on the UI thread in the order they were posted.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_START:
                    // arg1 and arg2 carry the page's minTime and maxTime in seconds, as set in the
                    // recordSound branch.
                    int min = msg.arg1;
                    int max = msg.arg2;
                    // Both checks pass request code 0, which onRequestPermissionsResult does not
                    // handle. If either permission is missing, the system prompt appears, this
                    // message does nothing more, and the page has to ask to record again.
                    if (checkPermissionsAll(PermissionUtils.STORAGE, 0) && checkPermissionsAll(PermissionUtils.MICROPHONE, 0)) {
                        // The auto-stop is queued before recording starts. With maxTime 60,
                        // WHAT_STOP fires 60000 ms later unless stopRecordSound removes it after
                        // an early stop. A maxTime of 0 queues the stop with no delay.
                        handler.sendEmptyMessageDelayed(WHAT_STOP, max * 1000);
                        startRecordSound();
                    }
                    break;

                case WHAT_STOP:

                    stopRecordSound();

                    break;

                case WHAT_SHOE_PROGRESS:

                    loadingLayout.setVisibility(View.VISIBLE);

                    break;

                case WHAT_HIDE_PROGRESS:

                    // Drops a show request that is still waiting. If hideProgress arrives within 2
                    // s of showProgress, the overlay never appears.
                    handler.removeMessages(WHAT_SHOE_PROGRESS);

                    loadingLayout.setVisibility(View.GONE);

                    break;
            }
        }
    };

    /**
     * Registered at most once by downLoadApk and unregistered in onDestroy only when it was set.
     */
    private DownloadBroadcast mDownloadBroadcast;

    /**
     * Builds the objects the bridge handlers rely on: the OkHttp client for STS token requests,
     * the VOD upload client, the upload progress dialog and the hidden loading overlay. It then
     * registers for EventBus so onEvent receives MessageBus posts.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate: " + android.os.Process.myTid());

        // Inflated once here. initVoiceRecorderView attaches it and removeVoiceRecorderView
        // detaches it for each recording.
        voiceContentView = getLayoutInflater().inflate(R.layout.web_view_voice_play, null);

        // OkHttp client used only by getVodUploadInfo. Its hostname check hands every call to
        // OkHttp's own OkHostnameVerifier.
        client = new OkHttpClient.Builder().hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return OkHostnameVerifier.INSTANCE.verify(hostname, session);
            }
        }).build();

        // The upload client must be initialised before the pause and resume calls in onPause and
        // onResume. onDestroy releases it.
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        vodsVideoUploadClient.init();
        progressView = new ProgressView(this, R.style.ProgressDialogTheme);
        // Any way of closing the dialog cancels the VOD upload, including the dismiss calls in the
        // upload's success and failure callbacks.
        progressView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                vodsVideoUploadClient.cancel();
            }
        });

        // Match-parent size so the loading layer covers the whole window.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        loadingLayout = getLayoutInflater().inflate(R.layout.web_view_loading_dialog, null);
        loadingLayout.setVisibility(View.GONE);
        addContentView(loadingLayout, params);

        // Paired with the unregister call in onDestroy. Without that call, EventBus would keep
        // this destroyed activity registered.
        EventBus.getDefault().register(this);

        // Sets the stored advertising value to an empty string each time this activity is created.
        SharedPreferencesUtils.getInstance().setAdvertising("");

    }


    @Override
    protected void onPageFinished(WebViewProvider view, String url) {
        super.onPageFinished(view, url);
        // Only logs the loaded URL; the base class does the real work.
        Log.i(TAG, "onPageFinished: " + url);
    }

    /**
     * Entry point for calls from the page. It reads name and the optional extra object, then runs
     * every branch whose name matches; the checks are separate ifs rather than an else-if chain.
     * Several branches call name.equals, so name must not be null, and most read extra without a
     * null check, so extra must be present for them. It returns true for every name.
     */
    @Override
    protected boolean onHtml5AccessRequest(WebViewProvider webView, UZModuleContext moduleContext) {
        String name = moduleContext.optString("name");
        LogUtil.i(TAG, "onHtml5AccessRequest: name " + name);
        JSONObject extra = moduleContext.optJSONObject("extra");

        // login extras carry the session token, so they stay out of the log
        if (!CommonUtil.isBlank(extra) && !"login".equals(name)) {
            LogUtil.i(TAG, "onHtml5AccessRequest: extra " + extra.toString());
        }

        // Copies the login fields into a WebUserInfo and caches it. Later uploads read
        // uploadImgUrl from that cache, and token requests read domain and id. adTime defaults to
        // 5000 when the key is missing.
        if (name.equals("login")) {
            String token = extra.optString("token");
            String id = extra.optString("id");
            String chatid = extra.optString("chatid");
            String noticeId = extra.optString("noticeId");
            String icon = extra.optString("icon");
            String userName = extra.optString("userName");
            String chatServerUrl = extra.optString("chatServerUrl");
            String chatPort = extra.optString("chatPort");
            String pushServerUrl = extra.optString("pushServerUrl");
            String pushPort = extra.optString("pushPort");
            String uploadImgUrl = extra.optString("uploadImgUrl");
            String domain = extra.optString("domain");
            String userNickName = extra.optString("name");
            String adImageURL = extra.optString("adImageURL");
            String adLinkURL = extra.optString("adLinkURL");
            int adTime = extra.optInt("adTime", 5000);

            // Each field goes through a setter; chatServerUrl is stored as HOST and pushPort as
            // TzPoint.
            WebUserInfo webUserInfo = new WebUserInfo();
            webUserInfo.setToken(token);
            webUserInfo.setId(id);
            webUserInfo.setChatid(chatid);
            webUserInfo.setNoticeId(noticeId);
            webUserInfo.setIcon(icon);
            webUserInfo.setHOST(chatServerUrl);
            webUserInfo.setChatPort(chatPort);
            webUserInfo.setPushServerUrl(pushServerUrl);
            webUserInfo.setTzPoint(pushPort);
            webUserInfo.setUploadImgUrl(uploadImgUrl);
            webUserInfo.setDomain(domain);
            webUserInfo.setName(userNickName);
            webUserInfo.setAdImageURL(adImageURL);
            webUserInfo.setAdLinkURL(adLinkURL);
            webUserInfo.setAdTime(adTime);
            setWebUserInfo(webUserInfo);

            //缓存底座用户信息，方便im调用

            UserInfo userInfo = new UserInfo();
            userInfo.setToken(token);
            userInfo.setId(id);
            userInfo.setName(userNickName);
            userInfo.setIcon(icon);
            userInfo.setUserName(userName);

            // Sends the IM user info to EventBus subscribers of the userInfo code type, so they
            // receive the same token and id.
            MessageBus messageBus = new MessageBus.Builder().codeType("userInfo").param1(userInfo).build();
            EventBus.getDefault().post(messageBus);

            // Downloads the ad image only when its URL is not blank. The local name is the text
            // after the last slash, so a URL ending in /ad/banner.jpg is saved as
            // download/banner.jpg under the app's external files directory.
            if (!CommonUtil.isBlank(adImageURL)) {
                File file = new File(getExternalFilesDir(null) + File.separator + "download" + File.separator + adImageURL.substring(adImageURL.lastIndexOf("/") + 1));
                // setCallbackProgressTimes(1000) is passed to FileDownloader. Of the callbacks
                // below, only completed does anything.
                FileDownloader.getImpl().create(adImageURL)
                        .setPath(file.getPath())
                        .setCallbackProgressTimes(1000)
                        .setListener(new FileDownloadListener() {
                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                            }

                            @Override
                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                // Reads the cache again instead of using the outer webUserInfo, so
                                // any changes made to the cache since login are kept when the ad
                                // path is added.
                                WebUserInfo webUserInfo = getWebUserInfo();
                                webUserInfo.setAdImagePath(task.getPath());
                                setWebUserInfo(webUserInfo);
                            }

                            @Override
                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {

                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {

                            }
                        })
                        .start();
            }


        }

        // Waits 100 ms, then sends the Intent's extra string to the page as parsed JSON. A missing
        // or malformed extra ends in the catch and no event is sent.
        if ("getExtra".equals(name)) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                        sendEventToHtml5("extraListener", new JSONObject(getIntent().getStringExtra("extra")));
                        Log.i(TAG, "extraListener: " + new JSONObject(getIntent().getStringExtra("extra")).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }

        // Opens a new instance of this activity on the bundled treecontent page. Two seconds later
        // this activity sends the original extra as jumpPageListener.
        if ("jumpPage".equals(name)) {

            Intent intent = new Intent(this, WebPageMall.class);
            intent.putExtra("startUrl", "file:///android_asset/widget/html/yahu/treecontent.html");
            startActivity(intent);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                        sendEventToHtml5("jumpPageListener", extra);
                        Log.i(TAG, "jumpPageListener: " + extra.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        // The download runs on a worker thread into the app media path, named with the current
        // millis plus .jpg. The result toast is shown on the UI thread because toasts need it.
        if ("saveImageFromURL".equals(name)) {
            final String picturePath = extra.optString("picturePath");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String name = System.currentTimeMillis() + ".jpg";
                    String filePath = MediaFileUtils.getAppPath(WebPageMall.this) + name;
                    final boolean isSuccess = MediaFileUtils.DownLoadFile(getApplication(), picturePath, filePath);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (isSuccess) {
                                com.media.utils.ToastUtils.showShort(WebPageMall.this, "保存成功");
                            } else {
                                com.media.utils.ToastUtils.showShort(WebPageMall.this, "保存失败");
                            }

                        }
                    });

                }
            }).start();
        }

        // Stores geometry and URLs first, because showVideoView's runnable reads those fields when
        // it builds the overlay.
        if ("openVideoPlay".equals(name)) {


            JSONObject param = extra.optJSONObject("param");
            setPlaySource(param);
            showVideoView();

        }

        // Only reports a type-2 close event with vid and the last position. The player itself is
        // left as it is.
        if ("paseVideo".equals(name)) {

            closeVIdeoListener(2);

        }

        // Tears down the overlay with type 2. removeVideoView sends the close event before it
        // stops the player.
        if ("closeVideo".equals(name)) {

            removeVideoView(2);

        }

        // crop decides what happens to the chosen image: 0 uploads it directly, 1 opens the 1:1
        // cropper first, and any other value does neither.
        if (name.equals("openAlbum")) {

            int crop = extra.optInt("crop");
            PhotoAlertDialog(crop);

        }

        // Downloading and unzipping run on a worker thread. The page later receives
        // hotUpdateListener with status true or false.
        if (name.equals("hotUpdate")) {
            JSONObject extra2 = moduleContext.optJSONObject("extra");
            String url = extra2.optString("url");
            new Thread(new DownloadWidget(url)).start();

        }

        // Kept in a field because the retry button and the dismiss handler in taskDownloadListener
        // use it again.
        if (name.equals("DownloadNewVersion")) {

            downloadUrl = extra.optString("url");

            downLoadFile(downloadUrl);

        }

        if (name.equals("scanning")) {

            // Scan mode 0x300 is passed to the scanner as is. The scanned text comes back as the
            // result extra under REQUEST_SCAN.
            Intent intent = new Intent(this, CommonScanActivity.class);
            intent.putExtra("ScanMode", 0x300);
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_SCAN);

        }

        // Uploads each path in files and replies with the returned URLs in the same order. An
        // empty array returns at once.
        if (name.equals("uploadImgs")) {

            JSONArray array = extra.optJSONArray("files");
            uploadFiles(array);

        }

        // Two steps: the cover image is uploaded first, and its returned URL then goes with the
        // local video into the VOD upload.
        if (name.equals("uploadVideo")) {

            try {

                String cover = extra.optString("cover");
                String vitdeoUrl = extra.optString("video");

                uploadPicture(cover, vitdeoUrl);

            } catch (Exception e) {

                e.printStackTrace();

            }


        }

        // maxstr is forwarded as the selection limit. The reply comes back under REQUEST_MEDIA as
        // JSON whose type is img or video.
        if (name.equals("openMedia")) {

            int maxStr = extra.optInt("maxstr");
            String type = extra.optString("type");
            Intent intent = new Intent(this, MediaActivity.class);
            intent.putExtra("maxstr", maxStr);
            intent.putExtra("type", type);
            intent.putExtra("compressor", false);
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_MEDIA);

        }

        if (name.equals("openMediaAccess")) {


            // Maps type 0, 1 and 2 to all, img and video. Any other value keeps the default all.
            String type = "all";

            if (extra.optInt("type") == 0) {

                type = "all";

            } else if (extra.optInt("type") == 1) {

                type = "img";

            } else if (extra.optInt("type") == 2) {

                type = "video";

            }


            int picNum = extra.optInt("picNum");
            int videoNum = extra.optInt("videoNum");
            String domain = extra.optString("domain");

            // With no domain cached (for example before login), a stub user with id 0 and the
            // given domain is cached so getVodUploadInfo has a base URL. This overwrites any other
            // cached fields.
            if (CommonUtil.isBlank(getWebUserInfo().domain)) {

                WebUserInfo webUserInfo = new WebUserInfo();
                webUserInfo.setId("0");
                webUserInfo.setDomain(domain);
                setWebUserInfo(webUserInfo);

            }


            Intent intent = new Intent(this, MediaActivity.class);
            // picNum is forwarded as the selection limit; MediaActivity receives no video count.
            intent.putExtra("maxstr", picNum);
            intent.putExtra("type", type);
            intent.putExtra("compressor", false);
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_MEDIA);

        }

        if (name.equals("recordVideo")) {

        }

        // Seeds the cached domain the same way openMediaAccess does. This branch starts no screen.
        if (name.equals("openCameraAccess")) {

            int videoTime = extra.optInt("videoTime");
            String domain = extra.optString("domain");

            if (CommonUtil.isBlank(getWebUserInfo().domain)) {

                WebUserInfo webUserInfo = new WebUserInfo();
                webUserInfo.setId("0");
                webUserInfo.setDomain(domain);
                setWebUserInfo(webUserInfo);

            }

        }

        if (name.equals("photoBrowser")) {


            String placeholderImg = extra.optString("placeholderImg");
            JSONArray thumbnails = extra.optJSONArray("thumbnails");
            JSONArray imgs = extra.optJSONArray("imgs");
            JSONArray orgImgs = extra.optJSONArray("orgImgs");
            int activeIndex = extra.optInt("activeIndex");

            // imgs must be present because length() is called on it directly. Each entry becomes
            // an ImageModel holding only its path.
            if (imgs.length() > 0) {

                List<ImageModel> list = new ArrayList<>();

                for (int i = 0; i < imgs.length(); i++) {

                    ImageModel model = new ImageModel.Builder().path(imgs.optString(i)).build();
                    list.add(model);

                }

                Intent intent = new Intent(this, GalleryActivity.class);
                Bundle bundle = new Bundle();
                // The model list is wrapped as the single element of the parcelable data list, so
                // GalleryActivity receives a list with one list inside.
                ArrayList dataList = new ArrayList();
                dataList.add(list);

                bundle.putParcelableArrayList("data", dataList);
                bundle.putInt("activeIndex", activeIndex);
                bundle.putString("placeholderImg", placeholderImg);

                intent.putExtras(bundle);
                startActivity(intent);

            }

        }

        // Only url and title go to the player; crop is read but not passed on.
        if (name.equals("videoBrowser")) {

            int crop = extra.optInt("crop");
            String url = extra.optString("url");
            String title = extra.optString("title");

            Intent intent = new Intent(this, AliVideoPlayActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);

        }

        if (name.equals("liguiPlay")) {

            String url = extra.optString("url");
            String title = extra.optString("title");
            // viewTime, playTime and outh are forwarded as int extras, unchanged.
            int viewTime = extra.optInt("viewTime");
            int playTime = extra.optInt("playTime");
            int outh = extra.optInt("outh");

            Intent intent = new Intent(this, AliVideoPlayActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("viewTime", viewTime);
            intent.putExtra("playTime", playTime);
            intent.putExtra("outh", outh);
            startActivity(intent);

        }

        if (name.equals("passwordPage")) {

            // Controller opens the password manager and Keyboard opens the number keyboard. Both
            // reply under REQUEST_PASSWORD with the number extra, and other types do nothing.
            String type = extra.optString("type");
            if (type.equals("Controller")) {

                Intent intent = new Intent(this, WebPassWordManagerActivity.class);
                (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_PASSWORD);

            } else if (type.equals("Keyboard")) {

                Intent intent = new Intent(this, NumberKeyboardActivity.class);
                (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_PASSWORD);

            }

        }

        if (name.equals("recordSound")) {


            int minTime = extra.optInt("minTime");
            int maxTime = extra.optInt("maxTime");

            // Sent through handler so that starting and the delayed auto-stop both run on the main
            // thread, in order.
            Message message = handler.obtainMessage();
            message.what = WHAT_START;
            message.arg1 = minTime;
            message.arg2 = maxTime;
            handler.sendMessage(message);

        }

        if (name.equals("locationInfo")) {

            // Starts location only if permission is already granted. Otherwise the
            // REQUEST_LOCATION branch of onRequestPermissionsResult calls initLocation after the
            // grant.
            if (checkPermissionsAll(PermissionUtils.LOCATION, REQUEST_LOCATION)) {

                initLocation();

            }

        }

        if (name.equals("openAmapSearch")) {

            // Only asks for location permission. A grant does nothing further, and a denial opens
            // the app's settings page.
            checkPermissionsAll(PermissionUtils.LOCATION, REQUEST_LOCATION_SEARCH);

        }

        if (name.equals("openWin")) {

            String winName = extra.optString("name");
            // A window named videoBrowser opens the player with the fields from param. For any
            // other name, the crop field picks a system settings screen or a Wi-Fi name reply.
            if (winName.equals("videoBrowser")) {

                JSONObject param = extra.optJSONObject("param");
                String url = param.optString("url");
                String title = param.optString("title");
                int viewTime = param.optInt("viewTime");
                int playTime = param.optInt("playTime");
                int outh = param.optInt("outh");

                Intent intent = new Intent(this, AliVideoPlayActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("viewTime", viewTime);
                intent.putExtra("playTime", playTime);
                intent.putExtra("outh", outh);
                startActivity(intent);

            } else if (extra.optString("crop").equals("wifi")) {

                //打开wi-fi页面
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));

            } else if (extra.optString("crop").equals("positioning")) {

                //打开定位服务
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

            } else if (extra.optString("crop").equals("currConnectedWifiInfo")) {

                //获取wifi名称
                boolean wifiEnabled = CommonUtil.isWifiEnabled(getApplicationContext());
                if (wifiEnabled) {

                    String wifiInfo = CommonUtil.obtainWifiInfo(getApplicationContext());
                    getWifiListener(wifiInfo);

                }


            }

        }

        if ("getWifi".equals(name)) {

            // Replies only when Wi-Fi is on. With Wi-Fi off, no getWifiListener event is sent.
            boolean wifiEnabled = CommonUtil.isWifiEnabled(getApplicationContext());
            if (wifiEnabled) {

                String wifiInfo = CommonUtil.obtainWifiInfo(getApplicationContext());
                getWifiListener(wifiInfo);

            }

        }

        if (name.equals("openMiniPage")) {

        }

        if (name.equals("cityList")) {

            Intent intent = new Intent(this, CityPickerActivity.class);
            // Fixed JSON passed as is, with AllCityList and HotCityList arrays. The picked city
            // returns as the result extra under REQUEST_CODE_PICK_CITY.
            String cityDic = "{ \"AllCityList\":[{\"id\":35,\"level\":2,\"name\":\"北京\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":37,\"level\":2,\"name\":\"天津\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":39,\"level\":2,\"name\":\"石家庄\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":40,\"level\":2,\"name\":\"唐山\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":41,\"level\":2,\"name\":\"秦皇岛\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":42,\"level\":2,\"name\":\"邯郸\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":43,\"level\":2,\"name\":\"邢台\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":44,\"level\":2,\"name\":\"保定\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":45,\"level\":2,\"name\":\"张家口\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":46,\"level\":2,\"name\":\"承德\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":75,\"level\":2,\"name\":\"鞍山\",\"parentId\":6,\"status\":1,\"ctime\":0,\"utime\":0}], \"HotCityList\": [{\"id\":35,\"level\":2,\"name\":\"北京\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":37,\"level\":2,\"name\":\"天津\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":39,\"level\":2,\"name\":\"石家庄\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":40,\"level\":2,\"name\":\"唐山\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":41,\"level\":2,\"name\":\"秦皇岛\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":42,\"level\":2,\"name\":\"邯郸\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":43,\"level\":2,\"name\":\"邢台\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":44,\"level\":2,\"name\":\"保定\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":45,\"level\":2,\"name\":\"张家口\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0}]}";
            intent.putExtra("city", cityDic);
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_CODE_PICK_CITY);

        }

        if (name.equals("firstInstallation")) {

            //获取应用第一次启动的位置

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        // Waits 50 ms, then replies with the external files directory followed by
                        // a separator.
                        Thread.sleep(50);
                        JSONObject json = new JSONObject();
                        json.put("path", getExternalFilesDir(null) + File.separator);
                        sendEventToHtml5("getFirstInstallation", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();


        }

        if (name.equals("downLoader")) {

            startActivity(new Intent(this, TasksDownLoaderActivity.class));

        }

        if (name.equals("showProgress")) {

            // The overlay appears only if hideProgress does not arrive within 2 s, so quick
            // operations never show it.
            handler.sendEmptyMessageDelayed(WHAT_SHOE_PROGRESS, 2000);

        }

        if (name.equals("hideProgress")) {

            handler.sendEmptyMessage(WHAT_HIDE_PROGRESS);

        }

        if (name.equals("openMainPage")) {

            // Type 2 opens the login page and asks subscribers of msgId_closeMainPage to close the
            // main page. Other types do nothing.
            if (extra.optInt("type") == 2) {

                Intent intent = new Intent(this, WebPageLogin.class);
                intent.putExtra("startUrl", "file:///android_asset/widget/html/login/login.html");
                startActivity(intent);

                MessageBus messageBus = new MessageBus.Builder().codeType("msgId_closeMainPage").build();
                EventBus.getDefault().post(messageBus);
            }

        }

        if ("tabBarHidden".equals(name)) {

            // Passes the Boolean flag as param1 to subscribers of msgId_tabBarHidden.
            boolean isTabBarHidden = moduleContext.optJSONObject("extra").optBoolean("isTabBarHidden");

            MessageBus messageBus = new MessageBus.Builder().codeType("msgId_tabBarHidden").param1(isTabBarHidden).build();
            EventBus.getDefault().post(messageBus);

        }


        if ("getFriends".equals(name)) {

            //获取微聊好友
            try {
                // IM screens are looked up by class name at run time, so this code compiles
                // without a direct reference to them. If a class is not in the build, the
                // exception is printed and nothing opens.
                Class<?> clazz = Class.forName("com.veltera.im.activity.WebChoiceFriendListActivity");
                Intent intent = new Intent(this, clazz);
                intent.putExtra("type", "type_web_friend");
                startActivity(intent);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }

        if ("createChatGroup".equals(name)) {
            //创建群聊
            try {
                Class<?> clazz = Class.forName("com.veltera.im.activity.CreateChatGroupActivity");
                Intent intent = new Intent(this, clazz);
                intent.putExtra("type", "type_web_friend");
                startActivity(intent);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }

        if ("addChatFriend".equals(name)) {
            try {
                Class<?> clazz = Class.forName("com.veltera.im.activity.AddFriendActivity");
                Intent intent = new Intent(this, clazz);
                intent.putExtra("type", "type_web_friend");
                startActivity(intent);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }


        if ("openReleasePage".equals(name)) {

            try {
                Class<?> clazz = Class.forName("com.veltera.im.activity.main.YahuMainActivity");
                Intent intent = new Intent(this, clazz);
                intent.putExtra("type", "release");
                startActivity(intent);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }

        if ("closeMainPage".equals(name)) {

            MessageBus messageBus = new MessageBus.Builder().codeType("msgId_closeMainPage").build();
            EventBus.getDefault().post(messageBus);

        }

        if ("jngUserManage".equals(name)) {

            int type = extra.optInt("type");
            String id = extra.optString("id");

            try {

                // Type 1 opens the friend picker in join mode and type 2 in exit mode, both with
                // the id. onEvent forwards webFriendJoin and webFriendExit events to the page as
                // jngUserManageListener.
                if (type == 1) {

                    Class<?> clazz = Class.forName("com.veltera.im.activity.WebChoiceFriendListActivity");
                    Intent intent = new Intent(this, clazz);
                    intent.putExtra("type", "type_web_friend_join");
                    intent.putExtra("id", id);
                    startActivity(intent);


                } else if (type == 2) {

                    Class<?> clazz = Class.forName("com.veltera.im.activity.WebChoiceFriendListActivity");
                    Intent intent = new Intent(this, clazz);
                    intent.putExtra("type", "type_web_friend_exit");
                    intent.putExtra("id", id);
                    startActivity(intent);

                }

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }

        if ("openPeoplePage".equals(name)) {

            String ftid = extra.optString("ftid");

            try {

                Log.i(TAG, "onHtml5AccessRequest: ftid" + ftid);

                Class<?> clazz = Class.forName("com.veltera.im.activity.FamilytreeMembersActivity");
                Intent intent = new Intent(this, clazz);
                intent.putExtra("ftid", ftid);
                startActivity(intent);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }

        if ("openMyFriendPage".equals(name)) {
            String title = extra.optString("title");
            String desc = extra.optString("desc");
            String cover = extra.optString("cover");
            String url = extra.optString("url");

            try {

                // Passes the share content with type_share and shareType type_share_txt to the
                // share list screen.
                Class<?> clazz = Class.forName("com.veltera.im.activity.share.ShareChatListAvtivity");
                Intent intent = new Intent(this, clazz);
                intent.putExtra("title", title);
                intent.putExtra("desc", desc);
                intent.putExtra("cover", cover);
                intent.putExtra("url", url);

                intent.putExtra("type", "type_share");
                intent.putExtra("shareType", "type_share_txt");
                startActivity(intent);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }


        }

        // Always reports the request as handled, including names that match no branch.
        return true;
    }

    /**
     * Continues the flow that asked for permission: the gallery picker, the camera, or location.
     * Each branch checks only the first N results, where N is the length of the matching
     * PermissionUtils array, so grantResults must be at least that long. On denial it opens the
     * app's settings page with a label for the missing permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) { // 请求被打断（如权限对话框被关掉）时结果为空，按取消处理
            return;
        }

        if (requestCode == REQUEST_GALLERY) {

            boolean granted = true;

            // Any single denied entry in the checked range counts as a denial; for example, one
            // granted and one denied gives false.
            for (int i = 0; i < PermissionUtils.storage.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            if (granted) {

                // The same gallery Intent that PhotoAlertDialog starts when permission was already
                // granted, so both paths end in the REQUEST_GALLERY result.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_GALLERY);

            } else {

                PermissionUtils.openAppDetails(this, "储存");

            }

        } else if (requestCode == REQUEST_CAMERA) {

            boolean granted = true;

            for (int i = 0; i < PermissionUtils.camera.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            if (granted) {

                // openCamera uses the crop mode that PhotoAlertDialog stored before the prompt.
                openCamera();

            } else {

                PermissionUtils.openAppDetails(this, "储存和相机");

            }

        } else if (requestCode == REQUEST_LOCATION) {

            boolean granted = true;

            for (int i = 0; i < PermissionUtils.location.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            if (granted) {

                // Same follow-up as the locationInfo request when permission was already held.
                initLocation();

            } else {

                PermissionUtils.openAppDetails(this, "定位");

            }

        } else if (requestCode == REQUEST_LOCATION_SEARCH) {

            boolean granted = true;

            for (int i = 0; i < PermissionUtils.location.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            // Search only needed the grant; nothing starts here when it is granted.
            if (!granted) {

                PermissionUtils.openAppDetails(this, "定位");

            }

        }


    }

    /**
     * Paths to upload. uploadFiles' callbacks replace each entry with its returned URL at the same
     * index, and the same list is then sent to the page.
     */
    private List<String> list;

    /**
     * Target of the APK download. It is a field so that the completed callback and the dismiss
     * handler use the same path that downLoadFile set.
     */
    private File file;
    /**
     * Camera output file created in openCamera. It is read after REQUEST_CAMERA or a camera event
     * and cleared in uploadAlbum's onBefore.
     */
    private File outputImage;

    /**
     * Photo flow state: -1 means none pending, 0 upload directly, 1 crop first. PhotoAlertDialog
     * sets it, and uploadAlbum's onBefore resets it to -1, so gallery, camera and crop events that
     * come after an upload has begun are ignored.
     */
    private int crop = -1;
    /**
     * STS credentials from createSecurityToken, filled in getVodUploadInfo's callback and read by
     * startVodsVideoUpload. returnUrl is the prefix placed before the video id in the reply.
     */
    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String securityToken = "";
    private String expriedTime = "";
    private String returnUrl = "";
    private String requestID = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult: ");
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. A cancelled pick leaves crop and outputImage as they were.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case REQUEST_GALLERY:

                    if (data == null || data.getData() == null) {
                        return;
                    }

                    // Turns the picked content Uri into a file path through the MediaStore DATA
                    // column, because the uploader and the cropper both take file paths.
                    Uri uri = CommonUtil.getPictureUri(data, this);
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
                    // The query returns one row for the picked Uri, and the path is read from its
                    // first row.
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String picturePath = c.getString(columnIndex);
                    c.close();

                    if (crop == 0) {

                        uploadAlbum(picturePath);

                    } else if (crop == 1) {

                        startPhotoClip(picturePath);

                    }

                    break;
                case REQUEST_CAMERA:

                    // The camera wrote to outputImage, which openCamera set, so this case needs no
                    // data Intent.
                    if (crop == 0) {

                        uploadAlbum(outputImage.getPath());

                    } else if (crop == 1) {

                        startPhotoClip(outputImage.getPath());

                    }

                    break;
                case REQUEST_CROP:

                    if (data != null) {

                        // clipPicture is the cropped file's path. It is uploaded no matter what
                        // crop was.
                        String clipPicture = data.getStringExtra("clipPicture");
                        uploadAlbum(clipPicture);
                    }

                    break;
                case REQUEST_SCAN:

                    if (data != null) {

                        String result = data.getStringExtra("result");

                        // Sent from a worker thread, like the other page events.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject json = new JSONObject();
                                    json.put("url", result);
                                    sendEventToHtml5("scanningListener", json);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }

                    break;
                case REQUEST_MEDIA:

                    if (data != null) {

                        // resultJson holds a type field plus either imgsList, for images, or cover
                        // and video, for a video.
                        String resultJson = data.getStringExtra("resultJson");

                        try {
                            JSONObject json = new JSONObject(resultJson);
                            if (json.optString("type").equals("img")) {
                                uploadFiles(json.optJSONArray("imgsList"));
                            } else if (json.optString("type").equals("video")) {

                                try {

                                    String cover = json.optString("cover");
                                    String vitdeoUrl = json.optString("video");

                                    uploadPicture(cover, vitdeoUrl);

                                } catch (Exception e) {

                                    e.printStackTrace();

                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    break;
                case REQUEST_WXCAMERA:

                    if (data != null) {

                        // capture uploads the photo. record uploads the cover first and then the
                        // video, through the same two-step path as uploadVideo.
                        String type = data.getStringExtra("type");
                        if (type.equals("capture")) {

                            String capturePath = data.getStringExtra("picturePath");
                            String thumbnailPath = data.getStringExtra("thumbnailPath");

                            uploadAlbum(capturePath);

                        } else if (type.equals("record")) {

                            String videoPath = data.getStringExtra("videoPath");
                            String coverPath = data.getStringExtra("coverPath");

                            uploadPicture(coverPath, videoPath);

                        }

                    }

                    break;
                case REQUEST_PASSWORD:

                    if (data != null) {

                        // The number extra is sent to the page under the key password.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject json = new JSONObject();
                                    json.put("password", data.getStringExtra("number"));
                                    sendEventToHtml5("passwordPageListener", json);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }

                    break;
                case REQUEST_CODE_PICK_CITY:

                    if (data != null) {

                        // result is the chosen city as a JSON string. It is parsed and wrapped
                        // under cityDic.
                        String result = data.getStringExtra("result");

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject json = new JSONObject();
                                    json.put("cityDic", new JSONObject(result));
                                    sendEventToHtml5("Selectcity", json);

                                    LogUtil.e(TAG, "Selectcity: " + json.toString());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }

                    break;
            }

        }

    }

    /**
     * Runs on the main thread for every MessageBus post. Code types lead either to page events or
     * to the same upload and crop steps as onActivityResult. Param1 is cast for each type, so a
     * poster must send the matching type: an Integer for playTime and closePlay, a JSONObject for
     * amapSearch and the friend events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageBus messageBus) {

        Log.i(TAG, "onEvent: " + messageBus.getCodeType());

        if (messageBus.getCodeType().equals("home")) {

            homeListener();

        }

        if (messageBus.getCodeType().equals("mine")) {

            mineListener();

        }

        if (messageBus.getCodeType().equals("playTime")) {

            // The cast unboxes an Integer. Any other param1 type throws ClassCastException.
            int time = (int) messageBus.getParam1();
            playTimeListener(time);

        }

        if (messageBus.getCodeType().equals("closePlay")) {

            int time = (int) messageBus.getParam1();
            closePlayListener(time);

        }

        if (messageBus.getCodeType().equals("amapSearch")) {

            JSONObject json = (JSONObject) messageBus.getParam1();
            ChoiceLocationListener(json);

        }

        if (messageBus.getCodeType().equals("webFriend")) {

            JSONObject json = (JSONObject) messageBus.getParam1();
            webFriendsListener(json);

        }

        if (messageBus.getCodeType().equals("webFriendJoin") || messageBus.getCodeType().equals("webFriendExit")) {

            JSONObject json = (JSONObject) messageBus.getParam1();
            jngUserManageListener(json);

        }

        if (messageBus.getCodeType().equals("keyCodeBack")) {

            // The page receives keyCodeBack with no payload, the same as when Back is pressed on
            // this screen.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sendEventToHtml5("keyCodeBack", null);
                }
            }).start();

        }

        if (messageBus.getCodeType().equals("gallery")) {

            // The message holds the picked path and is handled like REQUEST_GALLERY; with crop at
            // -1 nothing happens.
            if (crop == 0) {

                uploadAlbum(((String) messageBus.getMessage()));

            } else if (crop == 1) {

                startPhotoClip(((String) messageBus.getMessage()));

            }

        } else if (messageBus.getCodeType().equals("camera")) {

            // Runs only when openCamera set an output file and no upload has cleared it yet.
            if (outputImage != null && !CommonUtil.isBlank(outputImage.getPath())) {

                if (crop == 0) {

                    uploadAlbum(outputImage.getPath());

                } else if (crop == 1) {

                    startPhotoClip(outputImage.getPath());

                }

            }

        } else if (messageBus.getCodeType().equals("crop")) {

            // Ignored unless a photo flow is still pending.
            if (crop != -1) {
                uploadAlbum(((String) messageBus.getMessage()));
            }

        } else if (messageBus.getCodeType().equals("scan")) {

            // Debounce shared through preferences: a scan goes to the page only if the stored mall
            // scan time is more than 3000 ms old and index is 3. For example, two scans 1 s apart
            // send only the first. The time is stored only when a scan is sent.
            long time = SharedPreferencesUtils.getInstance().getScanTime("mall");
            int index = (int) messageBus.getParam1();
            String url = ((String) messageBus.getMessage());

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (System.currentTimeMillis() - time > 3000) {

                            if (index == 3) {

                                SharedPreferencesUtils.getInstance().setScanTime("mall", System.currentTimeMillis());
                                JSONObject json = new JSONObject();
                                json.put("url", url);
                                sendEventToHtml5("scanningListener", json);

                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } else if (messageBus.getCodeType().equals("media")) {

            // Same rule as scan, using the mall upload time: more than 3 s since the last upload
            // and index 3. Otherwise the media event is dropped.
            long time = SharedPreferencesUtils.getInstance().getUploadTime("mall");
            int index = (int) messageBus.getParam1();
            String message = ((String) messageBus.getMessage());

            try {

                JSONObject json = new JSONObject(message);

                if (json.optString("type").equals("img")) {

                    if (System.currentTimeMillis() - time > 3000) {

                        if (index == 3) {

                            SharedPreferencesUtils.getInstance().setUploadTime("mall", System.currentTimeMillis());
                            uploadFiles(json.optJSONArray("imgsList"));
                        }

                    }

                } else if (json.optString("type").equals("video")) {

                    try {

                        if (System.currentTimeMillis() - time > 3000) {

                            if (index == 3) {

                                SharedPreferencesUtils.getInstance().setUploadTime("mall", System.currentTimeMillis());
                                String cover = json.optString("cover");
                                String vitdeoUrl = json.optString("video");
                                uploadPicture(cover, vitdeoUrl);

                            }


                        }

                    } catch (Exception e) {

                        e.printStackTrace();

                    }


                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else if (messageBus.getCodeType().equals("password")) {

            // Same reply as the REQUEST_PASSWORD result, with the password taken from the message.
            String password = ((String) messageBus.getMessage());

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        JSONObject json = new JSONObject();
                        json.put("password", password);
                        sendEventToHtml5("passwordPageListener", json);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }


    }

    /**
     * Forwards the friend picker's JSON to the page unchanged.
     */
    private void jngUserManageListener(final JSONObject json) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("jngUserManageListener", json);
                LogUtil.i(TAG, "jngUserManageListener: " + json.toString());
            }
        }).start();

    }

    /**
     * Forwards the chosen friends to the page as friendsListener.
     */
    private void webFriendsListener(final JSONObject json) {


        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("friendsListener", json);
                LogUtil.i(TAG, "friendsListener: " + json.toString());
            }
        }).start();

    }

    /**
     * Converts milliseconds to whole seconds by integer division; for example, 65432 ms is sent as
     * 65.
     */
    private void playTimeListener(final int time) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("time", time / 1000);
                    sendEventToHtml5("playTime", json);

                    LogUtil.i(TAG, "playTime: " + json.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * Sends an empty object; only the event name tells the page what happened.
     */
    private void homeListener() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                sendEventToHtml5("homeListener", json);
            }
        }).start();


    }

    private void mineListener() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                sendEventToHtml5("mineListener", json);
            }
        }).start();

    }

    /**
     * Same millisecond-to-second conversion as playTimeListener, sent as closePlay.
     */
    private void closePlayListener(final int time) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject json = new JSONObject();
                    json.put("time", time / 1000);

                    sendEventToHtml5("closePlay", json);

                    LogUtil.i(TAG, "closePlay: " + json.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * Time formatting helpers. formatTime is the one the player controls use.
     */
    public static class Formatter {

        /**
         * Rounds to the nearest second, then splits into hours, minutes and seconds. 3725600 ms
         * becomes 3726 s, that is 1 h 2 min 6 s, shown as "01:02:06". Under one hour the hour part
         * is left out, so 65000 gives "01:05"; 0 gives "00:00".
         */
        public static String formatTime(int duration) {

            // Adding 500 rounds half up: 1499 ms gives 1 s and 1500 ms gives 2 s.
            int sec = (duration + 500) / 1000;
            int second = sec % 60;
            // Minutes wrap at 60 because whole hours are taken separately from sec / 3600.
            int minute = (sec / 60) % 60;
            int hour = sec / 3600;

            String time = "";

            if (hour > 9) {
                time = hour + ":";
            } else if (hour > 0) {
                time = 0 + "" + hour + ":";
            }

            if (minute > 9) {
                time += minute + ":";
            } else if (minute > 0) {
                time += 0 + "" + minute + ":";
            } else {
                time += 0 + "" + 0 + ":";
            }

            if (second > 9) {
                time += second;
            } else if (second > 0) {
                time += 0 + "" + second;
            } else {
                time += 0 + "" + 0;
            }

            return time;
        }

        /**
         * Takes seconds since the epoch, multiplying by 1000 for Calendar, and returns HH:mm:ss in
         * the default time zone. The date is dropped.
         */
        public String formatDate(long timeStamp) {

            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(timeStamp * 1000);

            String date = "";
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            date += (hour < 10 ? "0" + hour : hour) + ":";

            int minute = instance.get(Calendar.MINUTE);
            date += (minute < 10 ? "0" + minute : minute) + ":";

            int second = instance.get(Calendar.SECOND);
            date += (second < 10 ? "0" + second : second);

            return date;
        }


    }

    /**
     * Parses the media result and sends it as openMediaListener. Invalid JSON is only printed.
     */
    private void openMediaListener(final String resultJson) {

        LogUtil.i(TAG, "openMediaListener: resultJson " + resultJson);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject json = new JSONObject(resultJson);
                    sendEventToHtml5("openMediaListener", json);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * Wraps the Wi-Fi info string under name.
     */
    private void getWifiListener(final String name) {

        LogUtil.i(TAG, "getWifiListener: name " + name);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject json = new JSONObject();
                    json.put("name", name);
                    sendEventToHtml5("getWifiListener", json);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * Forwards the chosen location JSON from the amapSearch event unchanged.
     */
    private void ChoiceLocationListener(final JSONObject json) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("choiceLocationListener", json);
                LogUtil.i(TAG, "choiceLocationListener: " + json.toString());
            }
        }).start();

    }

    /**
     * Type 1 comes from the overlay's back button or the Back key; type 2 from page requests.
     * againTime is curPosition in seconds, as last set by showVideoProgressInfo. vid and
     * curPosition are read when the thread runs, not when this is called.
     */
    private void closeVIdeoListener(final int type) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject json = new JSONObject();
                    json.put("type", type);
                    json.put("vid", vid);
                    json.put("againTime", curPosition);
                    sendEventToHtml5("closeVIdeoListen", json);
                    LogUtil.i(TAG, "run: closeVIdeoListen " + json.toString());

                } catch (Exception e) {

                    e.printStackTrace();

                }
            }
        }).start();

    }

    private void baiduSearch(String keyword) {

        // Fetches a search results page for the keyword and only logs the body; errors are
        // ignored.
        OkHttpUtils.get().url("https://www.baidu.com/s?wd=" + keyword).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.i(TAG, "onResponse: " + response);
            }
        });

    }

    /**
     * Each message refreshes the progress display, and showVideoProgressInfo queues the next
     * message 1 s later. The result is a 1 Hz loop that only stopUpdateTimer ends.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };
    /**
     * True from the end of a user drag until the seek completes or a frame arrives. While it is
     * true, showVideoProgressInfo leaves the bar alone so it does not jump back to the old
     * position.
     */
    private boolean inSeek = false;
    /**
     * Set in onCompleted. After completion a drag keeps inSeek false so the bar follows the player
     * at once.
     */
    private boolean isCompleted = false;
    private NetWatchdog netWatchdog;

    private AlertDialog netChangeDialog = null;
    /**
     * Playback position in whole seconds, read by closeVIdeoListener.
     */
    private int curPosition = 0;
    private String downloadUrl;

    /**
     * The player's callbacks hold the activity only weakly, so the player cannot keep a destroyed
     * activity alive. Each callback forwards to the matching private method only while the
     * activity still exists. The listener classes below follow the same pattern.
     */
    private static class MyErrorListener implements com.alivc.player.MediaPlayer.MediaPlayerErrorListener {
        private WeakReference<WebPageMall> vodModeActivityWeakReference;

        public MyErrorListener(WebPageMall activity) {
            vodModeActivityWeakReference = new WeakReference<WebPageMall>(activity);
        }

        public void onError(int what, String msg) {
            WebPageMall activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onError(what, msg);
            }
        }
    }

    private static class MyCompletedListener implements com.alivc.player.MediaPlayer.MediaPlayerCompletedListener {
        private WeakReference<WebPageMall> vodModeActivityWeakReference;

        public MyCompletedListener(WebPageMall activity) {
            vodModeActivityWeakReference = new WeakReference<WebPageMall>(activity);
        }

        public void onCompleted() {
            WebPageMall activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onCompleted();
            }
        }
    }

    private static class MySeekCompleteListener implements com.alivc.player.MediaPlayer.MediaPlayerSeekCompleteListener {
        private WeakReference<WebPageMall> vodModeActivityWeakReference;

        public MySeekCompleteListener(WebPageMall activity) {
            vodModeActivityWeakReference = new WeakReference<WebPageMall>(activity);
        }

        public void onSeekCompleted() {
            WebPageMall activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onSeekCompleted();
            }
        }
    }

    private static class MyPlayerStoppedListener implements com.alivc.player.MediaPlayer.MediaPlayerStoppedListener {
        private WeakReference<WebPageMall> vodModeActivityWeakReference;

        public MyPlayerStoppedListener(WebPageMall activity) {
            vodModeActivityWeakReference = new WeakReference<WebPageMall>(activity);
        }

        public void onStopped() {
            WebPageMall activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }
        }
    }

    private static class MyNetChangeListener implements NetWatchdog.NetChangeListener {

        private WeakReference<WebPageMall> activityWeakReference;

        public MyNetChangeListener(WebPageMall activity) {
            this.activityWeakReference = new WeakReference<WebPageMall>(activity);
        }

        @Override
        public void onWifiTo4G() {
            WebPageMall activity = activityWeakReference.get();
        }

        @Override
        public void on4GToWifi() {
            WebPageMall activity = activityWeakReference.get();
        }

        @Override
        public void onNetDisconnected() {
            WebPageMall activity = activityWeakReference.get();
        }
    }

    /**
     * Forwards preparation to onPrepared, which starts playback.
     */
    private static class MyPrepareListener implements com.alivc.player.MediaPlayer.MediaPlayerPreparedListener {
        private WeakReference<WebPageMall> vodModeActivityWeakReference;

        public MyPrepareListener(WebPageMall activity) {
            vodModeActivityWeakReference = new WeakReference<WebPageMall>(activity);
        }

        public void onPrepared() {
            WebPageMall activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    private static class MyPcmDataListener implements com.alivc.player.MediaPlayer.MediaPlayerPcmDataListener {
        private WeakReference<WebPageMall> vodModeActivityWeakReference;

        public MyPcmDataListener(WebPageMall activity) {
            vodModeActivityWeakReference = new WeakReference<WebPageMall>(activity);
        }

        @Override
        public void onPcmData(byte[] pcm, int size) {
            WebPageMall activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onPcmData(pcm, size);
            }
        }
    }

    /**
     * Forwards to onCircleStart, which only logs.
     */
    private static class MyCircleStartListener implements com.alivc.player.MediaPlayer.MediaPlayerCircleStartListener {
        private WeakReference<WebPageMall> vodModeActivityWeakReference;

        public MyCircleStartListener(WebPageMall activity) {
            vodModeActivityWeakReference = new WeakReference<WebPageMall>(activity);
        }

        public void onCircleStart() {
            WebPageMall activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onCircleStart();
            }
        }
    }

    /**
     * Forwards to onFrameInfoListener, which hides the cover and starts the progress loop.
     */
    private static class MyFrameInfoListener implements com.alivc.player.MediaPlayer.MediaPlayerFrameInfoListener {
        private WeakReference<WebPageMall> vodModeActivityWeakReference;

        public MyFrameInfoListener(WebPageMall activity) {
            vodModeActivityWeakReference = new WeakReference<WebPageMall>(activity);
        }

        public void onFrameInfoListener() {
            WebPageMall activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onFrameInfoListener();
            }
        }
    }

    private void onWifiTo4G() {
        // A local file does not depend on the network, so an existing file at mUrl returns early.
        if (mUrl != null && new File(mUrl).exists()) {
            return;
        }
        if (mPlayer.isPlaying()) {
            pause();
        }
        // Shows at most one dialog at a time. Confirming resumes a paused player, or restarts at
        // the bar's position in ms.
        if (netChangeDialog == null || !netChangeDialog.isShowing()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(getString(R.string.net_change_to_4g));
            dialogBuilder.setMessage(getString(R.string.net_change_to_continue));
            dialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // state 4: paused
                    if (mPlayer.getPlayerState() == 0x4) {
                        resume();
                    } else {
                        stop();
                        mPlayer.seekTo(progressBar.getProgress());
                        start();
                    }
                }
            });
            dialogBuilder.setNegativeButton(getString(R.string.no), null);
            netChangeDialog = dialogBuilder.create();
            netChangeDialog.show();
        }
        Toast.makeText(getApplicationContext(), R.string.net_change_to_4g, Toast.LENGTH_SHORT).show();
    }

    private void on4GToWifi() {
        Toast.makeText(getApplicationContext(), R.string.net_change_to_wifi, Toast.LENGTH_SHORT).show();
    }

    private void onNetDisconnected() {
        Toast.makeText(getApplicationContext(), R.string.net_disconnect, Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates the player bound to mSurfaceView, which showVideoView must have set, and registers
     * every weak listener. init calls this after adding the surface callbacks. The play cache goes
     * to test_save_cache on external storage with the limits passed to setPlayingCache.
     */
    private void initVodPlayer() {
        //需要传入当前的Activity的Context 和 承载画面的surfaceView
        mPlayer = new com.alivc.player.AliVcMediaPlayer(this, mSurfaceView);
        String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        mPlayer.setPlayingCache(true, cachePath, 60 * 60, 300);
        mPlayer.setCirclePlay(false);
        mPlayer.setPreparedListener(new MyPrepareListener(this));
        mPlayer.setPcmDataListener(new MyPcmDataListener(this));
        mPlayer.setCircleStartListener(new MyCircleStartListener(this));
        mPlayer.setFrameInfoListener(new MyFrameInfoListener(this));
        mPlayer.setErrorListener(new MyErrorListener(this));
        mPlayer.setCompletedListener(new MyCompletedListener(this));
        mPlayer.setSeekCompleteListener(new MySeekCompleteListener(this));
        mPlayer.setStoppedListener(new MyPlayerStoppedListener(this));
        mPlayer.setRefer("http://aliyun.com");
        //debug log.
        mPlayer.enableNativeLog();
        if (mPlayer != null) {
            //设置画面填充模式
            mPlayer.setVideoScalingMode(com.alivc.player.MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        }
    }

    /**
     * source must not be null. Missing keys become 0 or an empty string through Android's opt
     * getters.
     */
    private void setPlaySource(JSONObject source) {
        LogUtil.i(TAG, "setPlaySource: ");
        x = source.optInt("x");
        y = source.optInt("y");
        width = source.optInt("width");
        height = source.optInt("height");
        mUrl = source.optString("url");
        coverUrl = source.optString("coverUrl");
        time = source.optInt("time");
        againTime = source.optInt("againTime");
        vid = source.optInt("vid");

    }

    private void start() {
        // Only prepares mUrl and shows the spinner; playback begins in onPrepared. Does nothing
        // when mPlayer is null, for example before init or after removeVideoView.
        LogUtil.i(TAG, "VodmodeAtivity start() " + "mPlayer  =  " + mPlayer);
        if (mPlayer != null) {
            mPlayer.prepareToPlay(mUrl);
            loading.setVisibility(View.VISIBLE);
        }
    }

    // pause play
    private void pause() {
        // Pauses and sets the button image; resume sets the other one.
        if (mPlayer != null) {
            LogUtil.i("lfj0927", "mPlayer.pause start");
            mPlayer.pause();
            videoPlay.setImageResource(R.mipmap.ic_media_pause);
            LogUtil.i("lfj0927", "mPlayer.pause end");
        }
    }

    // stop play
    private void stop() {
        // Stops without releasing; replay and the network dialog use this before preparing again.
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    // resume play
    private void resume() {
        // Continues from the paused position, unlike start, which prepares the URL again.
        if (mPlayer != null) {
            LogUtil.i("lfj0927", "mPlayer.play start");
            mPlayer.play();
            videoPlay.setImageResource(R.mipmap.ic_media_play);
            LogUtil.i("lfj0927", "mPlayer.play end");
        }

    }

    // stop and release the player
    private void destroyPlayer() {
        // Stops, then destroys. Callers clear mPlayer themselves: removeVideoView does it,
        // onDestroy does not.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }

    }

    /**
     * Called when the media ends. The order matters: showVideoProgressInfo shows the final
     * position but also queues another tick, so stopUpdateTimer must come after it to end the
     * loop.
     */
    private void onCompleted() {

        LogUtil.i(TAG, "onCompleted: ");

        isCompleted = true;
        showVideoProgressInfo();
        stopUpdateTimer();

        videoPlay.setImageResource(R.mipmap.ic_media_pause);
        loading.setVisibility(View.GONE);
    }

    /**
     * Starts playing as soon as preparation finishes, so start() alone is enough to begin
     * playback.
     */
    private void onPrepared() {

        LogUtil.i(TAG, "onPrepared: ");

        mPlayer.play();

        videoPlay.setImageResource(R.mipmap.ic_media_play);
        loading.setVisibility(View.GONE);
    }

    private void onCircleStart() {
        LogUtil.i("lfj0929", "MediaPlayerCircleStartListener onCircleStart  ");
    }

    private void onPcmData(byte[] pcmData, int size) {
    }

    /**
     * Any player error pauses, hides the spinner and shows a network toast. The error code and
     * message are only logged.
     */
    private void onError(final int i, final String msg) {
        LogUtil.i(TAG, "onError: " + "i=" + i + " msg=" + msg);
        pause();
        loading.setVisibility(View.GONE);

        Toast.makeText(getApplicationContext(), "网络连接似乎出现问题，请重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * The first rendered frame hides the cover image, clears any seek hold and starts the 1 Hz
     * progress loop through showVideoProgressInfo.
     */
    private void onFrameInfoListener() {

        inSeek = false;
        thumbnails.setVisibility(View.GONE);
        showVideoProgressInfo();
        updateLogInfo();
    }

    private void onSeekCompleted() {
        // Releases the hold on the bar so the next tick shows the new position.
        inSeek = false;
        LogUtil.i(TAG, "MediaPlayerSeekCompleteListener " + "inSeek = " + inSeek);
    }

    private void onStopped() {
        LogUtil.i(TAG, "onStopped: " + getString(R.string.log_play_stopped));
    }

    /**
     * Reads the player's startup timings from its debug map; each value is parsed only when its
     * key is present.
     */
    private void updateLogInfo() {
        Map<String, String> debugInfo = mPlayer.getAllDebugInfo();
        String createPlayerString = debugInfo.get("create_player");
        if (createPlayerString != null) {
            double createPlayer = Double.parseDouble(createPlayerString);
        }
        String openUrlString = debugInfo.get("open-url");
        if (openUrlString != null) {
            double openUrl = Double.parseDouble(openUrlString);
        }
        String findStreamString = debugInfo.get("find-stream");
        if (findStreamString != null) {
            double findStream = Double.parseDouble(findStreamString);
        }
        String openStreamString = debugInfo.get("open-stream");
        if (openStreamString != null) {
            double openStream = Double.parseDouble(openStreamString);
        }

    }

    /**
     * Reads position, duration and buffer in ms. The bar's max is the duration, so progress and
     * secondary progress are in ms too, which is also the unit seekTo takes. It reschedules itself
     * even when mPlayer is null; only stopUpdateTimer ends the loop.
     */
    private void showVideoProgressInfo() {
        if (mPlayer != null) {
            int currentPosition = mPlayer.getCurrentPosition();
            int duration = mPlayer.getDuration();
            int bufferPosition = mPlayer.getBufferPosition();
            // For example, 65432 ms gives curPosition 65.
            curPosition = currentPosition / 1000;

            if (!inSeek) {

                // 更新进度和时间
                positionTxt.setText(Formatter.formatTime(currentPosition));
                durationTxt.setText(Formatter.formatTime(duration));
                progressBar.setMax(duration);
                progressBar.setSecondaryProgress(bufferPosition);
                progressBar.setProgress(currentPosition);
            }

        }
        startUpdateTimer();
    }

    private void startUpdateTimer() {
        // Removing first keeps at most one pending tick, even when this is called many times.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    /**
     * Runs on the UI thread and does nothing when no overlay is attached, so a second call has no
     * effect. It sends the close event first, then releases the player, the timer and the network
     * watchdog, then detaches the view.
     */
    private void removeVideoView(final int type) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoContentView != null && videoContentView.getParent() != null) {

                    closeVIdeoListener(type);
                    stop();
                    destroyPlayer();
                    stopUpdateTimer();

                    netWatchdog.stopWatch();
                    // With mPlayer null, later start, pause, stop and resume calls do nothing, as
                    // their null checks require.
                    mPlayer = null;
                    ((ViewGroup) videoContentView.getParent()).removeView(videoContentView);
                    videoContentView = null;
                }
            }
        });

    }

    /**
     * Builds a fresh overlay on the UI thread. Because this runnable is already on the UI thread,
     * removeVideoView's runnable runs immediately, so the old overlay and player are gone before
     * the new ones are created.
     */
    private void showVideoView() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                removeVideoView(2);
                videoContentView = getLayoutInflater().inflate(R.layout.web_view_video_play, null);
                addContentView(videoContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                videoContainer = videoContentView.findViewById(R.id.videoContainer);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Position and size come from setPlaySource in dp and are converted to pixels for
                // the container.
                layoutParams.leftMargin = CommonUtil.dip2px(WebPageMall.this, x);
                layoutParams.topMargin = CommonUtil.dip2px(WebPageMall.this, y);
                layoutParams.width = CommonUtil.dip2px(WebPageMall.this, width);
                layoutParams.height = CommonUtil.dip2px(WebPageMall.this, height);
                videoContainer.setLayoutParams(layoutParams);
                mSurfaceView = videoContentView.findViewById(R.id.surfaceView);
                positionTxt = videoContentView.findViewById(R.id.currentPosition);
                durationTxt = videoContentView.findViewById(R.id.totalDuration);
                progressBar = videoContentView.findViewById(R.id.progress);
                playView = videoContentView.findViewById(R.id.playView);
                videoPlay = videoContentView.findViewById(R.id.videoPlay);
                thumbnails = videoContentView.findViewById(R.id.thumbnails);
                back = videoContentView.findViewById(R.id.back);
                fullscreen = videoContentView.findViewById(R.id.fullscreen);
                loading = findViewById(R.id.loading);

                playView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LogUtil.i(TAG, "onClick: getPlayerState " + mPlayer.getPlayerState());

                        // State 2 pauses, state 4 (paused) resumes, and state 3 prepares the URL
                        // again from the start. Other states ignore the tap.
                        if (mPlayer.getPlayerState() == 0x2) {
                            pause();
                        } else if (mPlayer.getPlayerState() == 0x4) {
                            resume();
                        } else if (mPlayer.getPlayerState() == 0x3) {
                            replay();
                        }
                    }
                });


                // 横竖屏切换
                fullscreen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleOrientation();
                    }
                });

                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In landscape, back only returns to the small layout. In portrait it
                        // closes the overlay and reports type 1.
                        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            smallScreen();
                        } else {
                            removeVideoView(1);
                        }
                    }
                });

                // The cover stays visible until onFrameInfoListener hides it at the first frame.
                GlideLoader.LoderImage(WebPageMall.this, coverUrl, thumbnails);
                thumbnails.setVisibility(View.VISIBLE);

                // init must run before start: it creates mPlayer, and start does nothing without
                // it.
                init();
                start();

            }
        });

    }


    /**
     * Resets the controls to zero, wires seeking and the video surface, creates the player and
     * starts the network watchdog. Called only from showVideoView, after the views are found.
     */
    private void init() {
        progressBar.setProgress(0);
        positionTxt.setText(Formatter.formatTime(0));
        durationTxt.setText(Formatter.formatTime(0));
        videoPlay.setImageResource(R.mipmap.ic_media_pause);
        progressBar.setEnabled(false);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayer != null) {
                    // Seeks to the bar's value in ms. After completion inSeek stays false so the
                    // bar follows the player at once; otherwise it holds the bar until the seek
                    // completes or a frame arrives.
                    mPlayer.seekTo(seekBar.getProgress());
                    if (isCompleted) {
                        // 用户再拖动，不处理播放完成的
                        inSeek = false;
                    } else {
                        inSeek = true;
                    }
                    LogUtil.i(TAG, "onStopTrackingTouch , inSeek= " + inSeek);
                }
            }
        });

        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // The surface callbacks run after this method returns and the view is laid out, by
                // which time initVodPlayer has created mPlayer. The surface is then handed to the
                // player.
                surfaceHolder.setKeepScreenOn(true);
                LogUtil.i(TAG, "surfaceCreated ");
                if (mPlayer != null) {
                    mPlayer.setVideoSurface(surfaceHolder.getSurface());
                }

            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
                LogUtil.i(TAG, "surfaceChanged ");
                if (mPlayer != null) {
                    // Tells the player the surface size changed, for example after fullScreen or
                    // smallScreen changes the layout.
                    mPlayer.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                LogUtil.i(TAG, "surfaceDestroyed ");

            }
        });

        initVodPlayer();

        netWatchdog = new NetWatchdog(this);
        netWatchdog.setNetChangeListener(new MyNetChangeListener(this));
        netWatchdog.startWatch();

    }

    private void replay() {
        // Stops and prepares the same URL again, so playback restarts from the beginning.
        LogUtil.i(TAG, "VodmodeAtivity replay()");
        stop();
        start();
    }

    private void toggleOrientation() {
        // The requested orientation decides the layout: landscape goes back to portrait with the
        // small layout, anything else goes to landscape with the full layout.
        if (getRequestedOrientation() == ActivityInfo
                .SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            smallScreen();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fullScreen();
        }
    }

    /**
     * 切换为全屏
     */
    private void fullScreen() {
        // Moves the container to the top-left and sizes it from the screen dimensions passed
        // through dip2px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        layoutParams.leftMargin = CommonUtil.dip2px(this, 0);
        layoutParams.topMargin = CommonUtil.dip2px(this, 0);
        layoutParams.width = CommonUtil.dip2px(this, CommonUtil.getScreenWidth(this));
        layoutParams.height = CommonUtil.dip2px(this, CommonUtil.getScreenHeight(this));
        videoContainer.setLayoutParams(layoutParams);
    }

    /**
     * 切换为小屏
     */
    private void smallScreen() {
        // Restores the geometry from setPlaySource, the same one showVideoView applied.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        layoutParams.leftMargin = CommonUtil.dip2px(this, x);
        layoutParams.topMargin = CommonUtil.dip2px(this, y);
        layoutParams.width = CommonUtil.dip2px(this, width);
        layoutParams.height = CommonUtil.dip2px(this, height);
        videoContainer.setLayoutParams(layoutParams);
    }

    /**
     * Queues the APK with the system DownloadManager, over Wi-Fi only, and visible in the
     * Downloads app. A previous file named <app name>.apk in the public download folder is deleted
     * first so the new one can take that name.
     */
    public void downLoadApk(Context context, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 设置允许使用的网络类型，这里只允许wifi
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        String apkName = getResources().getString(R.string.app_name) + ".apk";
        File file = new File(Environment.getExternalStorageDirectory() + "/download", apkName);
        if (file.exists()) {
            file.delete();
        }
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, apkName);
        request.setDestinationInExternalPublicDir("/download", getResources().getString(R.string.app_name) + ".apk");
        request.setVisibleInDownloadsUi(true);
        // 设置可以被系统的Downloads应用扫描到并管理
        request.allowScanningByMediaScanner();
        request.setTitle(getResources().getString(R.string.app_name) + "更新下载");
        request.setDescription(getResources().getString(R.string.app_name) + "更新下载");


        long id = downloadManager.enqueue(request);
        // 注册广播接收者，监听下载状态
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        intentFilter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS);

        // The receiver is created and registered only once. Later calls queue downloads without a
        // new receiver, and the file from the first call stays in use.
        if (mDownloadBroadcast == null) {
            mDownloadBroadcast = new DownloadBroadcast(file);
            registerReceiver(mDownloadBroadcast, intentFilter);
        }

    }

    /**
     * Acts only on ACTION_DOWNLOAD_COMPLETE and opens the package installer for its file in a new
     * task.
     */
    private class DownloadBroadcast extends BroadcastReceiver {

        private final File file;

        public DownloadBroadcast(File file) {
            this.file = file;
            LogUtil.i(TAG, "DownloadBroadcast: " + file.getAbsolutePath());
        }

        public void onReceive(Context ctx, Intent intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {

                Intent install = new Intent(Intent.ACTION_VIEW);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From Android 7.0 on, file URIs cannot be shared with other apps, so the APK is
                // offered through the app's FileProvider with read permission granted. Older
                // versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri apkUri = FileProvider.getUriForFile(getApplication(), getPackageName() + ".provider", file);//在AndroidManifest中的android:authorities值
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }

                startActivity(install);

            }
        }
    }


    /**
     * Synchronized because each DownloadWidget thread adds and removes its URL from its own
     * thread.
     */
    private List<String> downloadTask = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Downloads the widget archive to widget.zip in the widget folder, then unpacks it there. A
     * failure anywhere in the download or unzip reports status false. The URL stays in
     * downloadTask only while its thread runs.
     */
    private class DownloadWidget implements Runnable {

        private String url = "";

        public DownloadWidget(String url) {

            this.url = url;

        }

        @Override
        public void run() {

            LogUtil.i(TAG, "downloading " + url);

            downloadTask.add(url);

            InputStream in = null;
            OutputStream out = null;
            try {

                File file = WebFileUtils.createWidgetFile("widget.zip");
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("GET");
                // 15 s to connect and 30 s for each read.
                conn.setConnectTimeout(15 * 1000);
                conn.setReadTimeout(30 * 1000);
                in = conn.getInputStream();
                out = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len = -1;
                // Copies 1 KB at a time until read returns -1 at the end of the stream.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }

                // unWidgetZip sends status true itself on success, so this thread only reports
                // failures.
                unWidgetZip("widget.zip", WebFileUtils.getWidgetPath());

            } catch (Exception ex) {
                ex.printStackTrace();
                hotUpdateListener(false);
            } finally {
                try {
                    if (out != null) out.close();
                    if (in != null) in.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            downloadTask.remove(url);

        }


    }

    /**
     * Extracts the archive found at outPathString plus zipFileString into outPathString, so
     * outPathString must end with a separator. It stores the first path segment of the last
     * directory entry as the active widget folder. It throws IOException on read or write errors,
     * which DownloadWidget turns into status false.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public boolean unWidgetZip(String zipFileString, String outPathString) throws IOException {
        File outPathFile = new File(outPathString);
        if (!outPathFile.exists()) {
            outPathFile.mkdirs();
        }
        // The trailing separator makes the prefix check exact: a sibling folder such as widgetX
        // does not count as inside widget.
        String outCanonicalPath = outPathFile.getCanonicalPath() + File.separator;

        LogUtil.i(TAG, "unWidgetZip: widgetFile " + outPathString + zipFileString);

        FileInputStream fileInputStream = new FileInputStream(outPathString + zipFileString);
        ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);
        ZipEntry zipEntry = null;
        String h5widgetFileName = null;
        final int buffer = 1024 * 1024;

        while ((zipEntry = zipInputStream.getNextEntry()) != null) {
            // skip entries that would be written outside the target directory
            File entryFile = new File(outPathString + File.separator + zipEntry.getName());
            // An entry such as ../x resolves outside the target and is skipped.
            if (!entryFile.getCanonicalPath().startsWith(outCanonicalPath)) {
                continue;
            }
            if (!zipEntry.isDirectory()) {
                // The file's parent folder must already exist, so this relies on the archive
                // listing directory entries before the files inside them.
                File file = new File(outPathString + File.separator + zipEntry.getName());
                file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                int len = -1;
                byte[] bytes = new byte[buffer];
                // Uses a 1 MB buffer; read returns -1 at the end of each entry, which ends this
                // loop.
                while ((len = zipInputStream.read(bytes)) > 0) {
                    fileOutputStream.write(bytes, 0, len);
                }
                fileOutputStream.close();
            } else {
                String dirName = zipEntry.getName();
                // Keeps the text before the first slash; for example, app/css/ gives app.
                h5widgetFileName = dirName.substring(0, dirName.indexOf("/"));

                LogUtil.i(TAG, "unWidgetZip: h5widgetFileName " + h5widgetFileName);

                File file = new File(outPathString + File.separator + zipEntry.getName());
                file.mkdir();
            }
        }

        // The page is told of success before the new widget path is stored.
        hotUpdateListener(true);

        SharedPreferencesUtils.getInstance().setDownloadWidget(WebFileUtils.getWidgetPath() + h5widgetFileName + File.separator);
        zipInputStream.close();

        return true;
    }

    private void hotUpdateListener(final boolean status) {

        // Sends the hot update result as status true or false.
        LogUtil.i(TAG, "hotUpdateListener: status " + status);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", status);
                    sendEventToHtml5("hotUpdateListener", json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * Stores the crop mode, then offers gallery (item 0) or camera (item 1) from
     * media_list_dialog. Each choice goes ahead only with permission; otherwise
     * onRequestPermissionsResult continues it after the grant, using the same request code.
     */
    public void PhotoAlertDialog(int type) {

        crop = type;
        Log.i(TAG, "PhotoAlertDialog: crop = " + crop);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("");

        builder.setItems(R.array.media_list_dialog, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    case 0:
                        if (checkPermissionsAll(PermissionUtils.STORAGE, REQUEST_GALLERY)) {
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            (getParent() != null ? getParent() : WebPageMall.this).startActivityForResult(intent, REQUEST_GALLERY);
                        }
                        break;
                    case 1:
                        if (checkPermissionsAll(PermissionUtils.CAMERA, REQUEST_CAMERA)) {
                            openCamera();
                        }

                        break;
                }

            }
        });

        builder.show();
    }

    private void openCamera() {

        // A temp file named with the current millis is the capture target. If it cannot be
        // created, the camera is not opened.
        File cropPath = WebFileUtils.createTempFile(System.currentTimeMillis() + "_Avatar.jpg");
        if (cropPath == null || !cropPath.exists()) {
            return;
        }
        outputImage = cropPath;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android 7.0 on, a file URI passed to another app is rejected, so a MediaStore entry
        // whose DATA points at the same file is passed instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, cropPath.getAbsolutePath());
            Uri uri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropPath));
        }
        (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_CAMERA);

    }

    private void startPhotoClip(String picturePath) {
        // Fixed 1:1 ratio. The cropped path comes back as clipPicture under REQUEST_CROP.
        Intent intent = new Intent(this, ClipPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("path", picturePath);
        bundle.putBoolean("fixed_ratio", true);
        bundle.putFloat("width", 1);
        bundle.putFloat("height", 1);
        intent.putExtras(bundle);
        (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * First step of a video upload: posts the cover to uploadImgUrl. The server's ok value, the
     * cover URL, then goes to getVodUploadInfo with type 1 and both local paths. A response
     * without ok throws in getString and the flow ends in the catch.
     */
    private void uploadPicture(final String coverUrl, final String videoUrl) {

        String coverName = coverUrl.substring(coverUrl.lastIndexOf("/") + 1);
        OkHttpUtils.post().addFile("file", coverName, new File(coverUrl)).url(getWebUserInfo().uploadImgUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.i(TAG, "onResponse: " + response);

                try {

                    JSONObject json = new JSONObject(response);
                    String ok = json.getString("ok");
                    try {

                        getVodUploadInfo("1", coverUrl, videoUrl, ok);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
            }

            @Override
            public void onBefore(Request request, int id) {

                // Loading dialog shown for the cover upload only. getVodUploadInfo shows its own
                // dialog.
                LoadingManager.showLoadingDialog(WebPageMall.this);

            }

            @Override
            public void onAfter(int id) {

                LoadingManager.hideLoadingDialog(WebPageMall.this);

            }
        });

    }

    /**
     * Posts one image and reports its URL to the page as a one-element pic array. A blank ok sends
     * nothing.
     */
    private void uploadAlbum(String picturePath) {

        LogUtil.i(TAG, "uploadAlbum: " + picturePath);

        String name = picturePath.substring(picturePath.lastIndexOf("/") + 1);
        OkHttpUtils.post().addFile("file", name, new File(picturePath)).url(getWebUserInfo().uploadImgUrl).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.i(TAG, "onResponse: " + response);

                try {

                    JSONObject json = new JSONObject(response);
                    String ok = json.optString("ok");
                    if (!CommonUtil.isBlank(ok)) {

                        openAlbumListener(ok);

                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
            }

            @Override
            public void onBefore(Request request, int id) {

                // Clears the pending photo flow as soon as the upload begins, so a later gallery,
                // camera or crop event for the same photo is ignored.
                crop = -1;
                outputImage = null;
                LoadingManager.showLoadingDialog(WebPageMall.this);

            }

            @Override
            public void onAfter(int id) {

                LoadingManager.hideLoadingDialog(WebPageMall.this);

            }
        });

    }

    /**
     * Wraps the single URL in a pic array so the page gets the same shape as multi-image uploads.
     */
    private void openAlbumListener(final String url) {

        LogUtil.i(TAG, "openAlbumListener: url " + url);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    JSONArray array = new JSONArray();
                    array.put(url);
                    json.put("pic", array);
                    sendEventToHtml5("cameraAccessData", json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    private OkHttpClient client;

    /**
     * Requests STS credentials from the domain's /storage/createSecurityToken path with the cached
     * user id as session. Type "1" starts a new upload with the given paths; type "2" refreshes
     * the running upload's token and ignores the paths. The callbacks run on an OkHttp thread.
     */
    public void getVodUploadInfo(final String type, final String coverPath, final String videoPath, final String coverUrl) throws Exception {

        LogUtil.i(TAG, "getVodUploadInfo: ");

        LoadingManager.showLoadingDialog(this);

        Request request = new Request.Builder().url(getWebUserInfo().getDomain() + "/storage/createSecurityToken" + "?session=" + getWebUserInfo().id).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                LogUtil.i(TAG, "onFailure: ");
                LoadingManager.hideLoadingDialog(WebPageMall.this);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // A non-2xx reply closes the body, hides the dialog and throws out of the
                // callback, so no upload starts.
                if (!response.isSuccessful()) {
                    body.close();
                    LoadingManager.hideLoadingDialog(WebPageMall.this);
                    throw new IOException("Unexpected code " + response);
                } else {
                    Headers responseHeaders = response.headers();
                    // Prints each response header to standard output.
                    for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                        System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                    }
                    LoadingManager.hideLoadingDialog(WebPageMall.this);

                    try {
                        JSONObject json = new JSONObject(body.string());
                        // the body carries STS credentials, so only its arrival is logged
                        LogUtil.i(TAG, "onResponse: json received");
                        JSONObject data = json.optJSONObject("data");
                        // Credentials are taken only from the data object; without it a failure
                        // toast is shown.
                        if (!CommonUtil.isBlank(data)) {
                            accessKeyId = data.optString("AccessKeyId");
                            accessKeySecret = data.optString("AccessKeySecret");
                            securityToken = data.optString("SecurityToken");
                            expriedTime = data.optString("Expiration");
                            returnUrl = data.optString("returnUrl");

                            if (type.equals("1")) {

                                startVodsVideoUpload(coverPath, videoPath, coverUrl);

                            } else if (type.equals("2")) {

                                //刷新STSToken
                                vodsVideoUploadClient.refreshSTSToken(accessKeyId, accessKeySecret, securityToken, expriedTime);

                            }

                        } else {

                            ToastUtils.showLong(getApplication(), "上传失败");

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    private VODSVideoUploadClient vodsVideoUploadClient;

    /**
     * Runs only when all four STS values are set and both local files exist; otherwise it shows a
     * failure toast. Video and cover go up together, with transcoding, 512000-byte parts, 2
     * retries and 15 s timeouts.
     */
    private void startVodsVideoUpload(final String imagePath, final String videoPath, final String coverUrl) {

        if (!StringUtil.isEmpty(accessKeyId) && !StringUtil.isEmpty(accessKeySecret)
                && !StringUtil.isEmpty(securityToken) && !StringUtil.isEmpty(expriedTime) && new File(videoPath).exists() && new File(imagePath).exists()) {

            VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder().setMaxRetryCount(2).setConnectionTimeout(15 * 1000).setSocketTimeout(15 * 1000).build();
            SvideoInfo svideoInfo = new SvideoInfo();
            svideoInfo.setTitle(new File(videoPath).getName());
            svideoInfo.setDesc("");
            svideoInfo.setCateId(1);
            VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                    .setImagePath(imagePath)
                    .setVideoPath(videoPath)
                    .setAccessKeyId(accessKeyId)
                    .setAccessKeySecret(accessKeySecret)
                    .setSecurityToken(securityToken)
                    .setRequestID(requestID)
                    .setExpriedTime(expriedTime)
                    .setIsTranscode(true)
                    .setSvideoInfo(svideoInfo)
                    .setPartSize(512 * 1000L)
                    .setVodHttpClientConfig(vodHttpClientConfig)
                    .build();

            // The callback thread cannot touch views, so the dialog is shown on the UI thread at
            // 0/100.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressView.show();
                    progressView.updateProgress(String.format("正在上传 %s/%s", 0, 100));
                }
            });

            vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
                @Override
                public void onUploadSucceed(String videoId, String imageUrl) {

                    LogUtil.i(TAG, "onUploadSucceed" + "videoId: " + videoId + "  imageUrl " + imageUrl);

                    try {
                        JSONObject json = new JSONObject();
                        // The page gets returnUrl followed by the video id and .mp4, so with
                        // returnUrl r and id abc it gets rabc.mp4. The cover URL comes from step
                        // one.
                        json.put("videoUrl", returnUrl + videoId + ".mp4");
                        json.put("videoIconUrl", coverUrl);
                        uploadVideoListener(json);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressView != null) {
                                    progressView.dismiss();
                                }
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onUploadFailed(String code, String message) {
                    LogUtil.i(TAG, "onUploadFailed" + "code" + code + "message" + message);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressView != null) {
                                progressView.dismiss();
                            }
                        }
                    });

                }

                @Override
                public void onUploadProgress(long uploadedSize, long totalSize) {

                    // Integer percent: 3000000 of 12000000 bytes gives 25. A totalSize of 0 would
                    // throw ArithmeticException.
                    long progress = uploadedSize * 100 / totalSize;
                    LogUtil.i(TAG, "onUploadProgress" + progress);
                    progressView.updateProgress(String.format("正在上传 %s/%s", progress, 100));

                }

                @Override
                public void onSTSTokenExpried() {
                    LogUtil.i(TAG, "onSTSTokenExpried");

                    try {

                        // Gets fresh credentials with type 2, which hands them to refreshSTSToken
                        // on the same client.
                        getVodUploadInfo("2", null, null, null);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }

                @Override
                public void onUploadRetry(String code, String message) {
                    LogUtil.i(TAG, "onUploadRetry" + "code" + code + "message" + message);
                }

                @Override
                public void onUploadRetryResume() {
                    LogUtil.i(TAG, "onUploadRetryResume");
                }
            });

        } else {
            ToastUtils.showLong(getApplication(), "上传失败");
            LoadingManager.hideLoadingDialog(this);
        }
    }

    /**
     * Sends the video and cover URLs under the same cameraAccessData event used for images.
     */
    private void uploadVideoListener(final JSONObject json) {

        LogUtil.i(TAG, "cameraAccessData: " + json.toString());

        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("cameraAccessData", json);

            }
        }).start();


    }

    private void downLoadFile(String url) {

        // Saves under the URL's last path segment in the external download folder. file is a field
        // so completed and the dismiss handler use the same path.
        file = new File(getExternalFilesDir(null) + File.separator + "download" + File.separator + url.substring(url.lastIndexOf("/") + 1));
        FileDownloader.getImpl().create(url)
                .setPath(file.getPath())
                .setCallbackProgressTimes(1000)
                .setListener(taskDownloadListener)
                .start();

    }

    /**
     * Single listener for every APK download. It drives the progress dialog and opens the
     * installer on completion.
     */
    FileDownloadListener taskDownloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtil.i(TAG, "pending: ");
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            LogUtil.i(TAG, "started: ");

            // The left button retries with downloadUrl and the right button only hides the dialog.
            LoadingManager.showProgress(WebPageMall.this, String.format("正在下载%s", " 0%"), true, new LoadingManager.Listener() {
                @Override
                public void onItemLeft() {

                    downLoadFile(downloadUrl);

                }

                @Override
                public void onItemRight() {

                    LoadingManager.hideProgress(WebPageMall.this);

                }
            });

            LoadingManager.OnDismissListener(WebPageMall.this, new LoadingManager.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // FileDownloader derives a task id from the URL and path, so generating it
                    // again finds the running task to pause.
                    int id = FileDownloadUtils.generateId(downloadUrl, file.getPath());
                    LogUtil.i(TAG, "onDismiss: " + id);
                    FileDownloader.getImpl().pause(id);
                }
            });

        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            LogUtil.i(TAG, "connected: ");
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            // Divides as doubles before truncating: 512 of 2048 bytes gives 25.
            int progress = (int) ((double) soFarBytes / (double) totalBytes * 100);
            LogUtil.i(TAG, "progress: " + progress);

            LoadingManager.updateProgress(WebPageMall.this, String.format("正在下载%s", " " + progress + "%"));


        }

        @Override
        protected void completed(BaseDownloadTask task) {

            LogUtil.i(TAG, "completed: ");
            // Same installer Intent as DownloadBroadcast, with FileProvider from Android 7.0 on.
            LoadingManager.hideProgress(WebPageMall.this);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(getApplication(), getPackageName() + ".provider", file);//在AndroidManifest中的android:authorities值
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

            } else {

                //设置intent的data和Type属性。
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

            }

            startActivity(intent);

        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtil.i(TAG, "paused: ");
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            LogUtil.i(TAG, "error: ");
            // Closes the progress dialog and shows a failure toast; the file is left as
            // FileDownloader left it.
            LoadingManager.hideProgress(WebPageMall.this);
            ToastUtils.showShort(WebPageMall.this, "下载失败");
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            LogUtil.i(TAG, "warn: ");
        }
    };

    //录音

    private synchronized void startRecordSound() {

        // Called by handler on the main thread. It clears any leftover player and recorder,
        // records AMR-NB from the microphone into a new temp file, then shows the level view. If
        // the temp file cannot be created, it returns before recording, and isRecording stays
        // false.
        LogUtil.i(TAG, "startRecordSound: ");

        // Makes sure nothing plays during recording: a MediaPlayer that is playing is stopped and
        // released.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // A recorder left from an earlier recording is released before a new one is made.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }

        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        File file = WebFileUtils.createTempFile(System.currentTimeMillis() + "_AMR.amr");
        if (file != null && file.exists()) {
            curSoundPath = file.getPath();
        } else {
            return;
        }

        mediaRecorder.setOutputFile(curSoundPath);

        try {
            // prepare must come before start. isRecording is set only after start succeeds, so the
            // level thread never polls a recorder that has not started.
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
            initVoiceRecorderView();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Ends the recording, uploads the file if it is non-empty, hides the level view and cancels
     * any pending auto-stop. A second call returns early because mediaRecorder is already null.
     */
    private synchronized void stopRecordSound() {

        LogUtil.i(TAG, "stopRecordSound: ");

        // Cleared first so the polling thread stops reading amplitude.
        isRecording = false;

        if (mediaRecorder == null) {
            return;
        }

        try {

            // Listeners and preview are cleared before stop so no callback fires during teardown.
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.setPreviewDisplay(null);
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // 刚开始就停止时没有录到声音，stop 抛出异常：这个文件不可用，删掉后照常释放
                new File(curSoundPath).delete();
            }
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;

            // The file's size as reported by FileSizeUtil, checked below before uploading.
            double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(curSoundPath, 1);
            LogUtil.i(TAG, "stopRecordSound: size " + fileOrFilesSize);

            File file = new File(curSoundPath);
            // The exists check skips a file deleted in the catch above, and the size check skips
            // an empty one.
            if (file.exists() && fileOrFilesSize > 0) {

                uploadSound(curSoundPath);

            }

            removeVoiceRecorderView();
            // Removes the queued auto-stop so an early manual stop is not followed by a second
            // call.
            handler.removeMessages(WHAT_STOP);

        } catch (IllegalStateException e) {

            LogUtil.i(TAG, "Exception " + android.util.Log.getStackTraceString(e));
        } catch (RuntimeException e) {

            LogUtil.i(TAG, "Exception " + android.util.Log.getStackTraceString(e));
        } catch (Exception e) {

            LogUtil.i(TAG, "Exception " + android.util.Log.getStackTraceString(e));
        }

    }

    /**
     * Attaches the recorder overlay once per recording and starts a thread that polls amplitude
     * every 100 ms until isRecording turns false.
     */
    public void initVoiceRecorderView() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (voiceContentView != null && voiceContentView.getParent() == null) {

                    addContentView(voiceContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    webVoiceRecorderView = voiceContentView.findViewById(R.id.voice_recorder);

                    // scale the amplitude to a 0~7 level every 100ms while recording
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            while (isRecording) {
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (webVoiceRecorderView != null && mediaRecorder != null) {
                                                // getMaxAmplitude gives 0 to 32767 since the last
                                                // call, so n runs from 0 to 6; for example, 16384
                                                // gives 3.
                                                int n = 7 * mediaRecorder.getMaxAmplitude() / 32768;
                                                webVoiceRecorderView.startRecorder(n);
                                            }

                                        }
                                    });

                                    // The 100 ms sleep sets the update rate of the level view.
                                    Thread.sleep(100);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }).start();


                }
            }
        });


    }

    /**
     * Detaches the overlay on the UI thread only if it is attached, so calling it twice has no
     * effect.
     */
    private void removeVoiceRecorderView() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (voiceContentView != null && voiceContentView.getParent() != null) {

                    LogUtil.i(TAG, "removeVoiceRecorderView: ");

                    ((ViewGroup) voiceContentView.getParent()).removeView(voiceContentView);
                }
            }
        });

    }

    /**
     * Posts the recording to uploadImgUrl and sends the returned ok URL to the page; errors are
     * ignored.
     */
    private void uploadSound(String curSoundPath) {

        LogUtil.i(TAG, "uploadSound: " + curSoundPath);

        String name = curSoundPath.substring(curSoundPath.lastIndexOf("/") + 1);

        OkHttpUtils.post().addFile("file", name, new File(curSoundPath)).url(getWebUserInfo().uploadImgUrl).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {

                LoadingManager.showLoadingDialog(WebPageMall.this);

            }

            @Override
            public void onAfter(int id) {

                LoadingManager.hideLoadingDialog(WebPageMall.this);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.i(TAG, "onResponse: " + response);

                try {

                    JSONObject json = new JSONObject(response);
                    String ok = json.getString("ok");
                    recordSoundListener(ok);

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }

    /**
     * Wraps the uploaded sound URL under url.
     */
    private void recordSoundListener(final String url) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("url", url);
                    sendEventToHtml5("recordSoundListener", json);
                    LogUtil.i(TAG, "run: recordSoundListener " + json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Stored in the app-wide MsgCache under web_user_info, so other screens that use the same
     * cache see it.
     */
    public void setWebUserInfo(WebUserInfo webUserInfo) {
        MsgCache.get(getApplication()).put("web_user_info", webUserInfo);
    }

    /**
     * Never returns null: when nothing is cached, an empty WebUserInfo is returned, so fields such
     * as uploadImgUrl may be empty.
     */
    public WebUserInfo getWebUserInfo() {

        Object object = MsgCache.get(getApplication()).getAsObject("web_user_info");

        if (!CommonUtil.isBlank(object)) {

            return ((WebUserInfo) object);

        } else {

            return new WebUserInfo();

        }

    }

    /**
     * Returns true below Android M or when every permission in the group is granted. Otherwise it
     * starts the request with requestCode and returns false, and the caller must continue in
     * onRequestPermissionsResult.
     */
    public boolean checkPermissionsAll(String permissions, int requestCode) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.checkPermissionAllGranted(this, permissions)) {

            PermissionUtils.requestPermissions(WebPageMall.this, permissions, requestCode);

            return false;

        }

        return true;

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes an upload paused by onPause.
        vodsVideoUploadClient.resume();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses the video only while its overlay is attached, then pauses any VOD upload.
        if (videoContentView != null && videoContentView.getParent() != null) {
            pause();
        }

        vodsVideoUploadClient.pause();

    }


    /**
     * In landscape, Back first returns to portrait, restores the small video layout if shown, and
     * posts fullScreen to subscribers. In portrait it closes the video overlay if shown, otherwise
     * it uses the default behaviour.
     */
    @Override
    public void onBackPressed() {

        if (getRequestedOrientation() == ActivityInfo
                .SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            if (videoContentView != null && videoContentView.getParent() != null) {

                smallScreen();

            }

            MessageBus messageBus = new MessageBus.Builder().codeType("fullScreen").build();
            EventBus.getDefault().post(messageBus);

            return;


        } else {

            if (videoContentView != null && videoContentView.getParent() != null) {

                removeVideoView(1);

            } else {
                super.onBackPressed();
            }

        }

    }

    /**
     * Stops the progress loop before the player is destroyed so no tick reads a destroyed player.
     * deactivate also stops location, and the receiver is unregistered only if it was registered.
     */
    @Override
    protected void onDestroy() {

        // 页面销毁时停止进度刷新，释放播放器、网络监听和定位
        stopUpdateTimer();
        destroyPlayer();
        if (netWatchdog != null) {
            netWatchdog.stopWatch();
        }
        deactivate();
        progressUpdateTimer = null;
        netWatchdog = null;

        if (mDownloadBroadcast != null) {
            unregisterReceiver(mDownloadBroadcast);
        }

        // Releases the VOD client created in onCreate; it is not used after this.
        vodsVideoUploadClient.release();

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Back during a recording stops it, which also uploads the file. Otherwise the page receives
     * keyCodeBack and decides. Back is always consumed here, so the default back handling does not
     * run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Log.i(TAG, "onKeyDown: ");

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (voiceContentView != null && voiceContentView.getParent() != null) {

                stopRecordSound();
                return true;

            } else {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        sendEventToHtml5("keyCodeBack", null);

                    }
                }).start();

            }

            return true;

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ignored unless activate has set mListener. Error code 0 sends the address parts and
     * coordinates; any other code sends empty values, zero coordinates and success false.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        LogUtil.i(TAG, "onLocationChanged: ");

        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {

                locationInfoListener(amapLocation.getProvince(), amapLocation.getCity(), amapLocation.getDistrict(), amapLocation.getPoiName(), amapLocation.getAddress(), amapLocation.getLongitude(), amapLocation.getLatitude(), true);

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LogUtil.i(TAG, "AmapErr: " + errText);
                locationInfoListener("", "", "", "", "", 0, 0, false);
            }
        }

    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {

        // Stores the listener and creates the client once, in high-accuracy mode, with this
        // activity as its listener. A repeated call only replaces the listener.
        LogUtil.i(TAG, "activate: ");

        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();


        }

    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {

        // Clears the listener first so late fixes are dropped, then stops and destroys the client.
        // A later activate builds a new one.
        LogUtil.i(TAG, "deactivate: ");
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Registers this activity as the map's location source and enables its location layer, then
     * sets the options to one fix and starts the client, so each call reports a single location.
     * mlocationClient and mLocationOption must exist by this point.
     */
    private void setUpMap() {
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        // 设置定位的类型为定位模式
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();

        // Zoom is set to 16 and the min and max limits are then reset.
        mAMap.setMinZoomLevel(Float.valueOf("16"));
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(Float.valueOf("16")));

        mAMap.resetMinMaxZoomPreference();

        mAMap.getUiSettings().setMyLocationButtonEnabled(false);

    }

    /**
     * The MapView is created only to obtain an AMap for location and is not added to any layout.
     */
    private void initLocation() {


        if (mAMap == null) {
            MapView mapView = new MapView(this);
            mAMap = mapView.getMap();
        }

        setUpMap();

    }

    /**
     * Waits 50 ms, then sends the address parts, coordinates and success flag as
     * locationInfoListener.
     */
    private void locationInfoListener(final String province, final String city, final String district, final String addrName, final String detailAddr, final double longitude, final double latitude, final boolean success) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Thread.sleep(50);

                    JSONObject json = new JSONObject();
                    json.put("province", province);
                    json.put("city", city);
                    json.put("district", district);
                    json.put("addrName", addrName);
                    json.put("detailAddr", detailAddr);
                    json.put("latitude", latitude);
                    json.put("longitude", longitude);
                    json.put("success", success);
                    sendEventToHtml5("locationInfoListener", json);

                    LogUtil.i(TAG, "locationInfoListener: " + json.toString());

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Uploads every path at once, one request each, and puts each returned URL at the same index
     * in list, so the reply keeps the input order. progress counts finished requests, failures
     * included. When it reaches the list size, the dialog closes 500 ms later and the pic array is
     * sent.
     */
    private void uploadFiles(JSONArray array) {

        Log.i(TAG, "uploadFiles: ");

        if (array.length() == 0) {
            return;
        }

        // An entry that cannot be read is skipped, which shortens the list.
        list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                list.add(((String) array.get(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reset before any request starts so the count begins at 0 for this batch.
        progress = 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressView.show();
                progressView.updateProgress(String.format("正在上传 %s/%s", progress, list.size()));
            }
        });

        for (int i = 0; i < list.size(); i++) {

            int finalI = i;
            OkHttpUtils.post().addFile("file", list.get(i).substring(list.get(i).lastIndexOf("/") + 1), new File(list.get(i))).url(getWebUserInfo().uploadImgUrl).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // 这张没有传上去：记为空地址，照样计数，全部结束后把结果交给页面
                    onResponse("{\"ok\": \"\"}", id);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.i(TAG, "onResponse: " + response);

                    try {

                        // Counted before parsing, so a reply that cannot be parsed still moves the
                        // count on, and its entry keeps the local path.
                        progress++;
                        JSONObject json = new JSONObject(response);
                        String url = json.getString("ok");
                        list.set(finalI, url);

                        LogUtil.i(TAG, "onResponse: " + progress);
                        progressView.updateProgress(String.format("正在上传 %s/%s", progress, list.size()));

                        // With 3 files, whichever response arrives third triggers the send, in any
                        // order.
                        if (progress == list.size()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (progressView != null) {
                                                progressView.dismiss();
                                            }
                                        }
                                    });
                                    uploadImgsListener(list);
                                }
                            }, 500);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);
                }

                @Override
                public void onBefore(Request request, int id) {

                }

                @Override
                public void onAfter(int id) {

                }
            });

        }


    }

    /**
     * Sends nothing for an empty list. Otherwise the URLs go as a pic array under
     * cameraAccessData.
     */
    private void uploadImgsListener(final List<String> list) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (list.size() > 0) {

                        JSONObject json = new JSONObject();
                        JSONArray array = new JSONArray();
                        for (String str : list) {
                            array.put(str);
                        }

                        json.put("pic", array);

                        sendEventToHtml5("cameraAccessData", json);

                        LogUtil.i(TAG, "cameraAccessData :" + json);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Finished-request counter for the current uploadFiles batch, read by its callbacks.
     */
    private int progress = 0;
}
