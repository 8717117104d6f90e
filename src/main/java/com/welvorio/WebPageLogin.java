/*
 * Hosts the web app's page and performs the native actions it asks for. onHtml5AccessRequest reads
 * a request name plus an extra object, then starts screens, uploads files, records sound, locates
 * the device, plays video in an overlay or downloads updates. Results return through
 * onActivityResult, onRequestPermissionsResult, EventBus messages in onEvent and upload or
 * download callbacks. The ones meant for the page are sent with sendEventToHtml5 as a named event
 * with a JSON object. Login data is cached and read back by getWebUserInfo, whose upload URL and
 * domain the uploads need. The crop flag, camera file and batch list carry state from a request to
 * its result.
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

/**
 * As LocationSource it serves as the map's provider of positions, and as AMapLocationListener it
 * receives the fixes from the location client it creates in activate. Every event sent to the page
 * is sent from a newly started thread.
 */
public class WebPageLogin extends ExternalActivity implements LocationSource, AMapLocationListener {
    private final static String TAG = "WebPageLogin";
    /**
     * Request codes for startActivityForResult and requestPermissions. The gallery and camera
     * codes serve both calls, so a permission grant can resume the same action under the same
     * number. The two location codes are used only for permission requests.
     */
    private static final int REQUEST_GALLERY = 100;
    private static final int REQUEST_CAMERA = 200;
    private static final int REQUEST_CROP = 300;
    private static final int REQUEST_SCAN = 400;
    private static final int REQUEST_MEDIA = 500;            //选择视频
    private static final int REQUEST_WXCAMERA = 600;        //微信拍摄图片和视频
    private static final int REQUEST_PASSWORD = 700;        //密码
    private static final int REQUEST_LOCATION = 800;        //定位
    private static final int REQUEST_LOCATION_SEARCH = 900;        //定位检索

    /**
     * Zero is also the permission request code the recording check passes. The two do not collide,
     * because permission results and activity results arrive in different callbacks.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0x00;            //选择城市

    /**
     * Message codes for handler. WHAT_START carries the maximum recording length in seconds in
     * arg2, and WHAT_SHOE_PROGRESS and WHAT_HIDE_PROGRESS show and hide the loading overlay.
     */
    private static final int WHAT_START = 1;
    private static final int WHAT_STOP = 2;
    private static final int WHAT_TIME = 3;
    private static final int WHAT_SHOE_PROGRESS = 4;
    private static final int WHAT_HIDE_PROGRESS = 5;

    /**
     * Number of files in the current uploadFiles batch whose response has come back, counting
     * successes and failures alike. It is shown as progress/list.size() and compared with that
     * size to tell when the batch is over.
     */
    private int progress = 0;
    /**
     * Target file for the camera picture, set by openCamera before the camera starts. The camera
     * result and the camera bus event read it, and uploadAlbum clears it once an upload begins, so
     * a repeated camera event finds null and does nothing.
     */
    private File outputImage;
    /**
     * Paths of the batch being uploaded. Each slot is overwritten with the URL the server returns
     * for that file, so the order sent to the page matches the order the page sent.
     */
    private List<String> list;
    /**
     * Used only by getVodUploadInfo for the security token request. Its hostname verifier hands
     * every check to OkHttp's default verifier.
     */
    private OkHttpClient client;
    /**
     * Upload progress dialog shared by uploadFiles and the VOD video upload. Its dismiss listener
     * cancels the VOD upload client, so dismissing it after an image batch also calls cancel on
     * that client.
     */
    private ProgressView progressView;
    private MediaPlayer mediaPlayer = null;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    private OnLocationChangedListener mListener;
    private AMap mAMap;
    /**
     * Active recorder between startRecordSound and stopRecordSound. The meter loop in
     * initVoiceRecorderView reads its amplitude while it is non-null.
     */
    private MediaRecorder mediaRecorder = null;
    /**
     * Set once recording has started and cleared first thing in stopRecordSound. The meter thread
     * loops while it is true.
     */
    private boolean isRecording = false;
    /**
     * Output path of the latest recording, written in startRecordSound and read by stopRecordSound
     * to delete, measure or upload the file.
     */
    private String curSoundPath = "";
    /**
     * Recording overlay, inflated once in onCreate and then attached and detached as needed.
     * Whether it has a parent tells onKeyDown that recording is in progress.
     */
    private View voiceContentView;
    private WebVoiceRecorderView webVoiceRecorderView;
    /**
     * Full screen loading overlay placed over the page in onCreate and toggled through the
     * handler's progress messages.
     */
    private View loadingLayout;
    /**
     * Playback position in whole seconds, updated by showVideoProgressInfo and reported to the
     * page as againTime when the video is paused or closed.
     */
    private int curPosition;

    /**
     * Created while the activity is built, so it runs on the main thread's looper. Recording start
     * and stop and the loading overlay are driven through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_START:
                    int minTime = msg.arg1;
                    // Example: maxTime 60 queues WHAT_STOP 60000 ms ahead, so recording stops by
                    // itself after a minute unless stopRecordSound removes that message first.
                    int maxTime = msg.arg2;
                    // Both checks pass request code 0, for which onRequestPermissionsResult has no
                    // branch. If a permission is missing, the request dialog appears and recording
                    // does not start, so the page must send recordSound again after the grant.
                    // Because of the &&, the microphone is not even checked while storage is
                    // missing.
                    if (checkPermissionsAll(PermissionUtils.STORAGE, 0) && checkPermissionsAll(PermissionUtils.MICROPHONE, 0)) {
                        // 到达最长录音时间后自动停止
                        handler.sendEmptyMessageDelayed(WHAT_STOP, maxTime * 1000);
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
                    // A hide that arrives within two seconds of showProgress cancels the pending
                    // show, so the overlay never appears for short operations.
                    handler.removeMessages(WHAT_SHOE_PROGRESS);
                    loadingLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: " + android.os.Process.myTid());
        voiceContentView = getLayoutInflater().inflate(R.layout.web_view_voice_play, null);

        client = new OkHttpClient.Builder().hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return OkHostnameVerifier.INSTANCE.verify(hostname, session);
            }
        }).build();

        // The upload client lives as long as the activity: onResume and onPause resume and pause
        // it, and onDestroy releases it.
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        vodsVideoUploadClient.init();

        progressView = new ProgressView(this, R.style.ProgressDialogTheme);
        progressView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                vodsVideoUploadClient.cancel();
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        loadingLayout = getLayoutInflater().inflate(R.layout.web_view_loading_dialog, null);
        loadingLayout.setVisibility(View.GONE);
        // Added after the page content so that it lies on top of it and fills the window. It stays
        // GONE until a delayed show message fires.
        addContentView(loadingLayout, layoutParams);

        // Registers onEvent for bus messages; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);



        // Resets the stored advertising entry each time this activity is created.
        SharedPreferencesUtils.getInstance().setAdvertising("");
    }


    @Override
    protected void onPageFinished(WebViewProvider provider, String url) {
        super.onPageFinished(provider, url);
        Log.i(TAG, "onPageFinished: " + url);
    }

    @Override
    protected boolean onHtml5AccessRequest(WebViewProvider provider, UZModuleContext moduleContext) {
        // The page names the action in name and passes its parameters in extra, which every branch
        // below reads. The method returns true whatever the name, including names no branch
        // handles.
        String name = moduleContext.optString("name");
        LogUtil.i(TAG, "onHtml5AccessRequest: name " + name);
        JSONObject object = moduleContext.optJSONObject("extra");
        if (!CommonUtil.isBlank(object)) {
            LogUtil.i(TAG, "onHtml5AccessRequest: extra " + object.toString());
        }
        // Login stores the session in two forms. A WebUserInfo goes into the cache, holding the
        // token, server addresses, upload URL, domain and ad settings. A UserInfo is posted on
        // EventBus under codeType userInfo.
        if (name.equals("login")) {
            String token = object.optString("token");
            String id = object.optString("id");
            String chatid = object.optString("chatid");
            String noticeId = object.optString("noticeId");
            String icon = object.optString("icon");
            String userName = object.optString("userName");
            String chatServerUrl = object.optString("chatServerUrl");
            String chatPort = object.optString("chatPort");
            String pushServerUrl = object.optString("pushServerUrl");
            String pushPort = object.optString("pushPort");
            String uploadImgUrl = object.optString("uploadImgUrl");
            String domain = object.optString("domain");
            String nickName = object.optString("name");
            String adImageURL = object.optString("adImageURL");
            String adLinkURL = object.optString("adLinkURL");
            // The ad display time falls back to 5000 when the page sends none.
            int adTime = object.optInt("adTime", 5000);

            WebUserInfo info = new WebUserInfo();
            info.setToken(token);
            info.setId(id);
            info.setChatid(chatid);
            info.setNoticeId(noticeId);
            info.setIcon(icon);
            // chatServerUrl is stored in the HOST field and pushPort in TzPoint.
            info.setHOST(chatServerUrl);
            info.setChatPort(chatPort);
            info.setPushServerUrl(pushServerUrl);
            info.setTzPoint(pushPort);
            info.setUploadImgUrl(uploadImgUrl);
            info.setDomain(domain);
            info.setName(nickName);
            info.setAdImageURL(adImageURL);
            info.setAdLinkURL(adLinkURL);
            info.setAdTime(adTime);
            setWebUserInfo(info);

            UserInfo user = new UserInfo();
            user.setToken(token);
            user.setId(id);
            user.setName(nickName);
            user.setUserName(userName);
            user.setIcon(icon);
            MessageBus messageBus = new MessageBus.Builder().codeType("userInfo").param1(user).build();
            EventBus.getDefault().post(messageBus);

            // The ad image is fetched only when a URL was given. Its file name is the part after
            // the last slash, so a URL ending in /ad/banner.png is saved as download/banner.png
            // under the app's external files directory.
            if (!CommonUtil.isBlank(adImageURL)) {
                File downFile = new File(getExternalFilesDir(null) + File.separator + "download" + File.separator + adImageURL.substring(adImageURL.lastIndexOf("/") + 1));
                // Only completed does any work; the other download callbacks are left empty, so a
                // failed ad download leaves the cached info without an image path.
                FileDownloader.getImpl().create(adImageURL)
                        .setPath(downFile.getPath())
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
                                // Reads the cache again instead of reusing the login object, so
                                // the path is added to whatever user info is current when the
                                // download finishes.
                                WebUserInfo info = getWebUserInfo();
                                info.setAdImagePath(task.getPath());
                                setWebUserInfo(info);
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
                        }).start();
            }
        } else if ("openVideoPlay".equals(name)) {
            // setPlaySource must run before showVideoView, because the overlay reads the position,
            // size, URL and cover fields it sets.
            JSONObject jsonObject = object.optJSONObject("param");
            setPlaySource(jsonObject);
            showVideoView();
        } else if ("paseVideo".equals(name)) {
            // Reports the current position to the page with type 2 but leaves the player and the
            // overlay as they are.
            closeVIdeoListener(2);
        } else if ("closeVideo".equals(name)) {
            // Tears down the overlay and the player. Type 2 marks a close asked for by the page,
            // while type 1 marks one made by the user's back action.
            removeVideoView(2);
        } else if (name.equals("openAlbum")) {  //头像修改
            // With crop 0 the chosen picture is uploaded as is; with crop 1 it goes through the
            // square cropper first. The value stays in the crop field until the upload starts.
            PhotoAlertDialog(object.optInt("crop"));
        } else if (name.equals("hotUpdate")) { //app热更新
            // The URL is read straight from the extra. The package is then downloaded and unpacked
            // on a separate thread, so the network and file work stays off this thread.
            JSONObject extra = moduleContext.optJSONObject("extra");
            String url = extra.optString("url");
            new Thread(new DownloadWidget(url)).start();
        } else if (name.equals("DownloadNewVersion")) { //app版本更新
            String url = object.optString("url");
            // Kept in downloadUrl so the progress dialog's retry button and its dismiss handler
            // can find the same task again.
            downloadUrl = url;
            downLoadFile(url);
        } else if (name.equals("scanning")) { //扫描
            // When this activity sits inside a parent, the child screen is started from the parent
            // and its result goes to the parent's onActivityResult. onEvent handles the same kinds
            // of result when they come back as bus messages.
            Intent intent = new Intent(this, CommonScanActivity.class);
            intent.putExtra("ScanMode", 768);
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_SCAN);
        } else if (name.equals("uploadImgs")) {//上传图片
            // files is an array of local paths. Each is posted to the cached upload URL, and the
            // page receives the returned URLs in the same order.
            JSONArray files = object.optJSONArray("files");
            uploadFiles(files);
        } else if (name.equals("uploadVideo")) {//上传视频
            try {
                String cover = object.optString("cover");
                String video = object.optString("video");
                // The cover is uploaded first; its URL and both local paths then go on to the VOD
                // upload.
                uploadPicture(cover, video);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (name.equals("openMedia")) {
            // Opens the media picker with the page's limit and type and no compression. Its result
            // arrives as REQUEST_MEDIA or as a media bus event.
            int maxstr = object.optInt("maxstr");
            String type = object.optString("type");

            Intent intent = new Intent(this, MediaActivity.class);
            intent.putExtra("maxstr", maxstr);
            intent.putExtra("type", type);
            intent.putExtra("compressor", false);
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_MEDIA);
        } else if (name.equals("openMediaAccess")) {
            // Numeric types map to picker types: 0 is all, 1 is img and 2 is video. Any other
            // number keeps all.
            String type = "all";
            if (object.optInt("type") == 0) {
                type = "all";
            } else if (object.optInt("type") == 1) {
                type = "img";
            } else if (object.optInt("type") == 2) {
                type = "video";
            }
            int picNum = object.optInt("picNum");
            int videoNum = object.optInt("videoNum");
            String domain = object.optString("domain");
            // If no domain is cached yet, a minimal user info with id 0 and the page's domain
            // replaces the cached entry. The token request in getVodUploadInfo then has a domain
            // and a session id to build its URL from.
            if (CommonUtil.isBlank(getWebUserInfo().domain)) {
                WebUserInfo info = new WebUserInfo();
                info.setId("0");
                info.setDomain(domain);
                setWebUserInfo(info);
            }
            Intent intent = new Intent(this, MediaActivity.class);
            intent.putExtra("maxstr", picNum);
            intent.putExtra("type", type);
            intent.putExtra("compressor", false);
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_MEDIA);
        } else if (name.equals("recordVideo")) {
            // 不做处理
        } else if (name.equals("openCameraAccess")) {
            // Only seeds the cached domain, the same way openMediaAccess does; no camera screen is
            // opened here.
            int videoTime = object.optInt("videoTime");
            String domain = object.optString("domain");
            if (CommonUtil.isBlank(getWebUserInfo().domain)) {
                WebUserInfo info = new WebUserInfo();
                info.setId("0");
                info.setDomain(domain);
                setWebUserInfo(info);
            }
        } else if (name.equals("photoBrowser")) {
            String placeholderImg = object.optString("placeholderImg");//占位图
            JSONArray thumbnails = object.optJSONArray("thumbnails");   //缩略图
            JSONArray imgs = object.optJSONArray("imgs");
            JSONArray orgImgs = object.optJSONArray("orgImgs");
            // activeIndex picks the image shown first. Nothing opens when imgs is empty.
            int activeIndex = object.optInt("activeIndex");

            if (imgs.length() > 0) {
                List<ImageModel> list = new ArrayList<>();
                for (int i = 0; i < imgs.length(); i++) {
                    ImageModel model = new ImageModel.Builder()
                            .path(imgs.optString(i))
                            .build();
                    list.add(model);
                }
                Intent intent = new Intent(this, GalleryActivity.class);
                Bundle bundle = new Bundle();
                // The whole image list is added as the single element of dataList, so the gallery
                // receives a list whose first item is the list of ImageModel objects.
                ArrayList dataList = new ArrayList<>();
                dataList.add(list);
                bundle.putParcelableArrayList("data", dataList);
                bundle.putInt("activeIndex", activeIndex);
                bundle.putString("placeholderImg", placeholderImg);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (name.equals("videoBrowser")) {
            int type = object.optInt("crop");
            String url = object.optString("url");
            String title = object.optString("title");
            // Opens the full screen player with url and title only, without the viewing limits
            // that liguiPlay sends.
            Intent intent = new Intent(this, AliVideoPlayActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        } else if (name.equals("liguiPlay")) {
            String url = object.optString("url");
            String title = object.optString("title");
            int viewTime = object.optInt("viewTime");
            int playTime = object.optInt("playTime");
            int outh = object.optInt("outh");

            // Uses the same player as videoBrowser, plus viewTime, playTime and outh from the
            // page. openWin with name videoBrowser builds the same intent from its param object.
            Intent intent = new Intent(this, AliVideoPlayActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("viewTime", viewTime);
            intent.putExtra("playTime", playTime);
            intent.putExtra("outh", outh);
            startActivity(intent);
        } else if (name.equals("passwordPage")) {
            String type = object.optString("type");
            // Controller opens the password manager and Keyboard opens the numeric keypad. Both
            // return the entered value under REQUEST_PASSWORD, and any other type does nothing.
            if (type.equals("Controller")) {
                Intent intent = new Intent(this, WebPassWordManagerActivity.class);
                (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_PASSWORD);
            } else if (type.equals("Keyboard")) {
                Intent intent = new Intent(this, NumberKeyboardActivity.class);
                (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_PASSWORD);
            }
        } else if (name.equals("recordSound")) {
            int minTime = object.optInt("minTime");
            int maxTime = object.optInt("maxTime");
            // Routed through the handler, so the permission checks and recorder setup run on the
            // main looper whatever thread this request arrives on.
            Message message = handler.obtainMessage();
            message.what = WHAT_START;
            message.arg1 = minTime;
            message.arg2 = maxTime;
            handler.sendMessage(message);
        } else if (name.equals("locationInfo")) {
            // Starts locating at once when the permission is already held. Otherwise
            // onRequestPermissionsResult calls initLocation after the grant.
            boolean granted = checkPermissionsAll(PermissionUtils.LOCATION, REQUEST_LOCATION);
            if (granted) {
                initLocation();
            }
        } else if (name.equals("openAmapSearch")) {
            // Only makes sure location permission is held. A denial opens the app settings screen,
            // and a grant triggers nothing further here.
            checkPermissionsAll(PermissionUtils.LOCATION, REQUEST_LOCATION_SEARCH);
        } else if (name.equals("openWin")) {
            // openWin is told apart first by extra.name, then by extra.crop. wifi and positioning
            // open the matching system settings page, and currConnectedWifiInfo reports the
            // connected network.
            if (object.optString("name").equals("videoBrowser")) {
                JSONObject param = object.optJSONObject("param");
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
            } else if (object.optString("crop").equals("wifi")) { //打开wifi
                Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(wifiIntent);
            } else if (object.optString("crop").equals("positioning")) { //打开定位
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(locationIntent);
            } else if (object.optString("crop").equals("currConnectedWifiInfo")) { //发送当前连接的wifi
                // The network name is sent only when Wi-Fi is switched on; otherwise the page gets
                // no getWifiListener event at all. getWifi below does the same.
                boolean wifiEnabled = CommonUtil.isWifiEnabled(getApplicationContext());
                if (wifiEnabled) {
                    getWifiListener(CommonUtil.obtainWifiInfo(getApplicationContext()));
                }
            }
        } else if ("getWifi".equals(name)) { //是否连接wifi
            boolean wifiEnabled = CommonUtil.isWifiEnabled(getApplicationContext());
            if (wifiEnabled) {
                getWifiListener(CommonUtil.obtainWifiInfo(getApplicationContext()));
            }
        } else if (name.equals("openMiniPage")) {
            // 不做处理
        } else if (name.equals("cityList")) {
            Intent intent = new Intent(this, CityPickerActivity.class);
            // Fixed JSON holding an AllCityList and a HotCityList array, handed to the picker as
            // its data. The chosen city comes back under REQUEST_CODE_PICK_CITY.
            String allcity = "{ \"AllCityList\":[{\"id\":35,\"level\":2,\"name\":\"北京\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":37,\"level\":2,\"name\":\"天津\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":39,\"level\":2,\"name\":\"石家庄\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":40,\"level\":2,\"name\":\"唐山\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":41,\"level\":2,\"name\":\"秦皇岛\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":42,\"level\":2,\"name\":\"邯郸\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":43,\"level\":2,\"name\":\"邢台\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":44,\"level\":2,\"name\":\"保定\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":45,\"level\":2,\"name\":\"张家口\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":46,\"level\":2,\"name\":\"承德\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":75,\"level\":2,\"name\":\"鞍山\",\"parentId\":6,\"status\":1,\"ctime\":0,\"utime\":0}], \"HotCityList\": [{\"id\":35,\"level\":2,\"name\":\"北京\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":37,\"level\":2,\"name\":\"天津\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":39,\"level\":2,\"name\":\"石家庄\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":40,\"level\":2,\"name\":\"唐山\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":41,\"level\":2,\"name\":\"秦皇岛\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":42,\"level\":2,\"name\":\"邯郸\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":43,\"level\":2,\"name\":\"邢台\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":44,\"level\":2,\"name\":\"保定\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":45,\"level\":2,\"name\":\"张家口\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0}]}";
            intent.putExtra("city", allcity);

            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
        } else if (name.equals("firstInstallation")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // After a 50 ms pause, sends the app's external files directory, with a
                        // trailing separator, as path.
                        Thread.sleep(50);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("path", getExternalFilesDir(null) + File.separator);
                        sendEventToHtml5("getFirstInstallation", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (name.equals("downLoader")) {
            startActivity(new Intent(this, TasksDownLoaderActivity.class));
        } else if (name.equals("showProgress")) {
            // The overlay appears only if hideProgress has not arrived within two seconds.
            handler.sendEmptyMessageDelayed(WHAT_SHOE_PROGRESS, 2 * 1000);
        } else if (name.equals("hideProgress")) {
            handler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
        } else if (name.equals("openMainPage")) {
            try {
                int type = object.optInt("type");
                if (type == 1) {
                    // Screens from the chat module are looked up by class name at run time. If the
                    // class is absent, the exception is printed and nothing opens. Type 1 also
                    // finishes this activity.
                    startActivity(new Intent(this, Class.forName("com.veltera.im.activity.main.YahuMainActivity")));
                    finish();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("tabBarHidden".equals(name)) {
            JSONObject extra = moduleContext.optJSONObject("extra");
            boolean tabBarHidden = extra.optBoolean("isTabBarHidden");
            // Forwards the page's tab bar visibility as a bus message under msgId_tabBarHidden.
            MessageBus messageBus = new MessageBus.Builder().codeType("msgId_tabBarHidden").param1(tabBarHidden).build();
            EventBus.getDefault().post(messageBus);
        } else if ("getFriends".equals(name)) {
            try {
                // These three branches each open a chat module screen by class name, with type set
                // to type_web_friend.
                startActivity(new Intent(this, Class.forName("com.veltera.im.activity.WebChoiceFriendListActivity")).putExtra("type", "type_web_friend"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("createChatGroup".equals(name)) {
            try {
                startActivity(new Intent(this, Class.forName("com.veltera.im.activity.CreateChatGroupActivity")).putExtra("type", "type_web_friend"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("addChatFriend".equals(name)) {
            try {
                startActivity(new Intent(this, Class.forName("com.veltera.im.activity.AddFriendActivity")).putExtra("type", "type_web_friend"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("openReleasePage".equals(name)) {
            try {
                startActivity(new Intent(this, Class.forName("com.veltera.im.activity.main.YahuMainActivity")).putExtra("type", "release"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("closeMainPage".equals(name)) {
            finish();
            // Ends the whole process after finishing, not just this activity.
            System.exit(0);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) { // 请求被打断（如权限对话框被关掉）时结果为空，按取消处理
            return;
        }
        if (requestCode == REQUEST_GALLERY) {
            boolean flag = true;
            // The loop walks as many results as PermissionUtils.storage holds, and any denied
            // entry turns the flag off. A full grant reopens the gallery picker the user chose
            // before the prompt.
            for (int i = 0; i < PermissionUtils.storage.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                    break;
                }
            }

            if (flag) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_GALLERY);
            } else {
                PermissionUtils.openAppDetails(this, "储存");
            }
        } else if (requestCode == REQUEST_CAMERA) {
            boolean flag = true;
            for (int i = 0; i < PermissionUtils.camera.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                    break;
                }
            }

            // A grant resumes the camera capture; a denial sends the user to the app's settings.
            if (flag) {
                openCamera();
            } else {
                PermissionUtils.openAppDetails(this, "储存和相机");
            }
        } else if (requestCode == REQUEST_LOCATION) {

            boolean flag = true;
            for (int i = 0; i < PermissionUtils.location.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                    break;
                }
            }

            // A grant continues the locationInfo request that was waiting on this permission.
            if (flag) {
                initLocation();
            } else {
                PermissionUtils.openAppDetails(this, "定位");
            }
        } else if (requestCode == REQUEST_LOCATION_SEARCH) {
            boolean flag = true;
            for (int i = 0; i < PermissionUtils.location.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                    break;
                }
            }
            // For the search request only a denial has a follow-up.
            if (!flag) {
                PermissionUtils.openAppDetails(this, "定位");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        Log.i(TAG, "onActivityResult: ");
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored without telling
        // the page.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_CITY://选择城市
                    if (data != null) {
                        final String result = data.getStringExtra("result");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    // The picker's result string is parsed as a JSON object and
                                    // sent as cityDic. Malformed text is printed and no event is
                                    // sent.
                                    JSONObject cityDic = new JSONObject(result);
                                    jsonObject.put("cityDic", cityDic);
                                    sendEventToHtml5("Selectcity", jsonObject);
                                    LogUtil.e(TAG, "Selectcity: " + jsonObject.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                    break;
                case REQUEST_GALLERY: //相册
                    if (data != null && data.getData() != null) {
                        // The picked image is resolved to a file path through the MediaStore DATA
                        // column, because uploadAlbum and the cropper take paths, not URIs.
                        Uri uri = CommonUtil.getPictureUri(data, this);
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String imagePath = cursor.getString(columnIndex);
                        cursor.close();
                        // crop decides the next step. If an earlier upload has already reset it to
                        // -1, the picture is dropped.
                        if (crop == 0) {
                            uploadAlbum(imagePath);
                        } else if (crop == 1) {
                            startPhotoClip(imagePath);
                        }
                    }
                    break;
                case REQUEST_CAMERA: //相机
                    // The camera writes to the file given in EXTRA_OUTPUT, so the path comes from
                    // outputImage rather than from data.
                    if (crop == 0) {
                        uploadAlbum(outputImage.getPath());
                    } else if (crop == 1) {
                        startPhotoClip(outputImage.getPath());
                    }
                    break;
                case REQUEST_CROP://剪切
                    if (data != null) {
                        // The cropper returns the path of the cropped file, and that file is
                        // uploaded.
                        String clipPicture = data.getStringExtra("clipPicture");
                        uploadAlbum(clipPicture);
                    }
                    break;
                case REQUEST_SCAN://扫描
                    if (data != null) {
                        final String result = data.getStringExtra("result");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("url", result);
                                    sendEventToHtml5("scanningListener", jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                    break;
                case REQUEST_MEDIA: //视频
                    if (data != null) {
                        // The type in resultJson selects the upload: img uploads imgsList as a
                        // batch, and video uploads the cover and then the video. Any other type
                        // does nothing.
                        String resultJson = data.getStringExtra("resultJson");
                        try {
                            JSONObject jsonObject = new JSONObject(resultJson);
                            if (jsonObject.optString("type").equals("img")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("imgsList");
                                uploadFiles(jsonArray);
                            } else if (jsonObject.optString("type").equals("video")) {
                                try {
                                    String video = jsonObject.optString("video");    //视频
                                    String cover = jsonObject.optString("cover");    //封面
                                    uploadPicture(cover, video);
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
                        String type = data.getStringExtra("type");
                        // capture uploads the still picture alone; record uploads the cover and
                        // the video together.
                        if (type.equals("capture")) {
                            String picturePath = data.getStringExtra("picturePath");
                            String thumbnailPath = data.getStringExtra("thumbnailPath");

                            uploadAlbum(picturePath);
                        } else if (type.equals("record")) {
                            String videoPath = data.getStringExtra("videoPath");
                            String coverPath = data.getStringExtra("coverPath");

                            uploadPicture(coverPath, videoPath);
                        }
                    }
                    break;
                case REQUEST_PASSWORD:
                    if (data != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    // The screen's number extra is forwarded to the page as
                                    // password.
                                    jsonObject.put("password", data.getStringExtra("number"));
                                    sendEventToHtml5("passwordPageListener", jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Avatar mode of the pending album request: -1 means none, 0 means upload directly and 1 means
     * crop first. PhotoAlertDialog sets it, and uploadAlbum resets it to -1 as soon as its upload
     * begins.
     */
    private int crop = -1;

    /**
     * Delivered on the main thread. Results and events from other screens arrive here as a
     * codeType, with the payload in param1 or message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageBus messageBus) {
        Log.i(TAG, "onEvent: " + messageBus.getCodeType());
        // The first five checks are separate ifs and the rest form one else-if chain. Since every
        // codeType tested is distinct, at most one branch acts on a message.
        if (messageBus.getCodeType().equals("playTime")) {
            // param1 is the position in milliseconds; playTimeListener converts it to seconds.
            playTimeListener((int) messageBus.getParam1());
        }
        if (messageBus.getCodeType().equals("closePlay")) {
            closePlayListener((int) messageBus.getParam1());
        }
        if (messageBus.getCodeType().equals("amapSearch")) {
            ChoiceLocationListener((JSONObject) messageBus.getParam1());
        }
        if (messageBus.getCodeType().equals("webFriend")) {
            webFriendsListener((JSONObject) messageBus.getParam1());
        }
        if (messageBus.getCodeType().equals("keyCodeBack")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sendEventToHtml5("keyCodeBack", null);
                }
            }).start();
        }
        // Applies the same crop rule as the gallery activity result; message holds the picked
        // image path.
        if (messageBus.getCodeType().equals("gallery")) {  //相册
            if (crop == 0) {
                uploadAlbum((String) messageBus.getMessage());
            } else if (crop == 1) {
                startPhotoClip((String) messageBus.getMessage());
            }
        } else if (messageBus.getCodeType().equals("camera")) {//相机
            // Uses the file openCamera created. Once an upload has cleared outputImage, this does
            // nothing.
            if (outputImage != null) {
                if (!CommonUtil.isBlank(outputImage.getPath())) {
                    if (crop == 0) {
                        uploadAlbum(outputImage.getPath());
                    } else if (crop == 1) {
                        startPhotoClip(outputImage.getPath());
                    }
                }
            }
        } else if (messageBus.getCodeType().equals("crop")) { //剪切
            // A crop result without a pending album request is ignored.
            if (crop == -1) {
                return;
            }
            uploadAlbum((String) messageBus.getMessage());
        } else if (messageBus.getCodeType().equals("scan")) {    //扫描
            final String result = (String) messageBus.getMessage();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("url", result);
                        sendEventToHtml5("scanningListener", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } else if (messageBus.getCodeType().equals("media")) {    //视频
            // Handled the same way as the REQUEST_MEDIA activity result, with the JSON carried in
            // message.
            String resultJson = (String) messageBus.getMessage();
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                if (jsonObject.optString("type").equals("img")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("imgsList");
                    uploadFiles(jsonArray);
                } else if (jsonObject.optString("type").equals("video")) {
                    try {
                        String video = jsonObject.optString("video");    //视频
                        String cover = jsonObject.optString("cover");    //封面
                        uploadPicture(cover, video);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (messageBus.getCodeType().equals("password")) {
            final String password = (String) messageBus.getMessage();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("password", password);
                        sendEventToHtml5("passwordPageListener", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Sends the friend data unchanged as friendsListener.
     */
    private void webFriendsListener(final JSONObject jsonObject) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("friendsListener", jsonObject);
                LogUtil.i(TAG, "friendsListener: " + jsonObject.toString());
            }
        }).start();
    }

    //视频播放时间监听
    private void playTimeListener(final int time) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Converts milliseconds to whole seconds, rounding down: 125400 becomes 125.
                    jsonObject.put("time", time / 1000);

                    sendEventToHtml5("playTime", jsonObject);
                    LogUtil.i(TAG, "playTime: " + jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reports the position at which the external player was closed, converted to seconds the same
     * way as playTime.
     */
    private void closePlayListener(final int time) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("time", time / 1000);

                    sendEventToHtml5("closePlay", jsonObject);
                    LogUtil.i(TAG, "closePlay: " + jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Parses resultJson and forwards it as openMediaListener. Unparsable text is printed and
     * dropped.
     */
    private void openMediaListener(final String resultJson) {
        LogUtil.i(TAG, "openMediaListener: resultJson " + resultJson);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    sendEventToHtml5("openMediaListener", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends the current Wi-Fi network name as getWifiListener.
     */
    private void getWifiListener(final String name) {
        LogUtil.i(TAG, "getWifiListener: name " + name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", name);
                    sendEventToHtml5("getWifiListener", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Forwards the place picked in the search screen as choiceLocationListener.
     */
    private void ChoiceLocationListener(final JSONObject jsonObject) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("choiceLocationListener", jsonObject);
                LogUtil.i(TAG, "choiceLocationListener: " + jsonObject.toString());
            }
        }).start();
    }

    /**
     * Reports closeVIdeoListen with the close type, the page's vid and the last position in
     * seconds. vid and curPosition are not cleared when the overlay is removed, so the report
     * keeps the last values.
     */
    private void closeVIdeoListener(final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", type);
                    jsonObject.put("vid", vid);
                    jsonObject.put("againTime", curPosition);
                    sendEventToHtml5("closeVIdeoListen", jsonObject);
                    LogUtil.i(TAG, "run: closeVIdeoListen " + jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void baiduSearch(String key) {
        String url = "https://www.baidu.com/s?wd=" + key;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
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
     * Gets an AMap from an off-screen MapView created only once. The view is never shown; it only
     * supplies the map that drives this location source.
     */
    private void initLocation() {
        if (mAMap == null) {
            MapView mMapView = new MapView(this);
            mAMap = mMapView.getMap();
        }
        setUpMap();
    }

    private void setUpMap() {
        // The option and client used below are assigned only in activate, so they must already
        // exist by the time this line runs.
        mAMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setMyLocationEnabled(true);
        // 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // Asks for a single fix, so each locationInfo request leads to one locationInfoListener
        // event.
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();

        // Zooms the hidden map to level 16, then lifts the zoom limits again.
        mAMap.setMinZoomLevel(Float.valueOf("16"));
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(Float.valueOf("16")));
        mAMap.resetMinMaxZoomPreference();
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        LogUtil.i(TAG, "onLocationChanged: ");
        // Fixes are reported only between activate and deactivate, while mListener is set. Error
        // code 0 means success; any other code sends blank fields, zero coordinates and success
        // false.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                locationInfoListener(amapLocation.getProvince(), amapLocation.getCity(), amapLocation.getDistrict(), amapLocation.getPoiName(), amapLocation.getAddress(),
                        amapLocation.getLongitude(), amapLocation.getLatitude(), true);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LogUtil.i(TAG, "AmapErr: " + errText);
                locationInfoListener("", "", "", "", "", 0, 0, false);
            }
        }
    }

    /**
     * Called by the map when its location layer is enabled. The client is created only once, in
     * high accuracy mode, with this activity as its listener.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        LogUtil.i(TAG, "activate: ");
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * Stops and destroys the client so that the next activate builds a fresh one. With no client,
     * only the fields are cleared. onDestroy calls it as well.
     */
    @Override
    public void deactivate() {
        LogUtil.i(TAG, "deactivate: ");
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * After a 50 ms pause, sends locationInfoListener with province, city, district, place name,
     * full address, coordinates and the success flag.
     */
    private void locationInfoListener(final String province, final String city, final String district, final String addrName, final String detailAddr, final double longitude, final double latitude, final boolean success) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("province", province);//省
                    jsonObject.put("city", city);   //市
                    jsonObject.put("district", district);//区
                    jsonObject.put("addrName", addrName);//地址名
                    jsonObject.put("detailAddr", detailAddr);//详细地址
                    jsonObject.put("latitude", latitude);//纬度
                    jsonObject.put("longitude", longitude);//经度
                    jsonObject.put("success", success);  // 是否成功

                    sendEventToHtml5("locationInfoListener", jsonObject);
                    LogUtil.i(TAG, "locationInfoListener: " + jsonObject.toString());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Uploads every path in files to the cached upload URL, one request per file, all started
     * without waiting for each other. It counts the answers in progress. When all are in, it
     * closes the dialog and sends the collected URLs as cameraAccessData.
     */
    private void uploadFiles(JSONArray files) {
        Log.i(TAG, "uploadFiles: ");
        // An empty array returns before any dialog is shown or any event is sent.
        if (files.length() == 0) {
            return;
        }
        list = new ArrayList<>();
        for (int i = 0; i < files.length(); i++) {
            try {
                list.add((String) files.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The counter is reset for this batch before the dialog is shown on the UI thread with
        // 0/total.
        progress = 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressView.show();
                progressView.updateProgress(String.format("正在上传 %s/%s", progress, list.size()));
            }
        });
        for (int i = 0; i < list.size(); i++) {
            // finalI ties each response to its slot in list, whatever order the answers come back
            // in.
            final int finalI = i;
            OkHttpUtils.post()
                    .addFile("file", list.get(i).substring(list.get(i).lastIndexOf("/") + 1), new File(list.get(i)))
                    .url(getWebUserInfo().uploadImgUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
                        }

                        @Override
                        public void onAfter(int id) {
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // 这张没有传上去：记为空地址，照样计数，全部结束后把结果交给页面
                            onResponse("{\"ok\": \"\"}", id);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.i(TAG, "onResponse: " + response);
                            try {
                                // The answer is counted before parsing, so a reply that fails to
                                // parse leaves its slot holding the local path.
                                progress++;
                                JSONObject jsonObject = new JSONObject(response);
                                String ok = jsonObject.getString("ok");
                                // Example: with three files where the second upload fails, the
                                // list ends as url1, an empty string, url3.
                                list.set(finalI, ok);
                                LogUtil.i(TAG, "onResponse: " + progress);
                                progressView.updateProgress(String.format("正在上传 %s/%s", progress, list.size()));
                                if (progress == list.size()) {
                                    // After 500 ms the dialog is closed on the UI thread and the
                                    // list is sent. A Handler built with no arguments needs the
                                    // callback thread to have a Looper.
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
                    });
        }
    }

    /**
     * Sends all URLs, empty ones included, as the pic array of cameraAccessData. An empty list
     * sends nothing.
     */
    private void uploadImgsListener(final List<String> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (list.size() > 0) {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray pic = new JSONArray();
                        for (String uri : list) {
                            pic.put(uri);
                        }
                        jsonObject.put("pic", pic);
                        sendEventToHtml5("cameraAccessData", jsonObject);
                        LogUtil.i(TAG, "cameraAccessData :" + jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Synchronized with stopRecordSound, so start and stop cannot interleave on the shared
     * recorder and path.
     */
    private synchronized void startRecordSound() {
        LogUtil.i(TAG, "startRecordSound: ");
        // A player that is still playing is stopped and released; otherwise one is created if
        // missing.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Releases any earlier recorder before building a new one, so only one holds the
        // microphone.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // Uses AMR narrow band output, matching the .amr file name.
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        File file = WebFileUtils.createTempFile(System.currentTimeMillis() + "_AMR" + ".amr");
        // Recording starts only when the temp file could be created; otherwise nothing happens and
        // no overlay appears.
        if (file != null && file.exists()) {
            curSoundPath = file.getPath();
            mediaRecorder.setOutputFile(curSoundPath);
            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
                // isRecording is set before the overlay starts its meter loop, so the loop sees
                // true on its first check.
                isRecording = true;
                initVoiceRecorderView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops, releases and uploads the recording, then removes the overlay. With no recorder it
     * does nothing, not even remove the overlay.
     */
    private synchronized void stopRecordSound() {
        LogUtil.i(TAG, "stopRecordSound: ");
        // Cleared first so the meter loop ends and stops reading the recorder.
        isRecording = false;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.setOnErrorListener(null);
                mediaRecorder.setOnInfoListener(null);
                mediaRecorder.setPreviewDisplay(null);
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    // 刚开始就停止时没有录到声音，stop 抛出异常：这个文件不可用，删掉后照常释放
                    new File(curSoundPath).delete();
                }
                // reset and release run whether or not stop succeeded, which frees the microphone
                // in both cases.
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
                File file = new File(curSoundPath);
                double fileSize = FileSizeUtil.getFileOrFilesSize(curSoundPath, 1);
                LogUtil.i(TAG, "stopRecordSound: size " + fileSize);
                // Only a file that still exists with a nonzero size is uploaded, so a recording
                // deleted after a failed stop sends nothing to the page.
                if (file.exists() && fileSize > 0) {
                    uploadSound(curSoundPath);
                }
                removeVoiceRecorderView();
                // Removes the pending automatic stop, so a manual stop is not followed by a second
                // one.
                handler.removeMessages(WHAT_STOP);
            } catch (java.lang.IllegalStateException e) {
                LogUtil.i(TAG, "Exception " + Log.getStackTraceString(e));
            } catch (java.lang.RuntimeException e) {
                LogUtil.i(TAG, "Exception " + Log.getStackTraceString(e));
            } catch (Exception e) {
                LogUtil.i(TAG, "Exception " + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Attaches the recording overlay on the UI thread and starts one meter thread. If the overlay
     * is already attached it returns, so a second call adds no second loop.
     */
    public void initVoiceRecorderView() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (voiceContentView != null && voiceContentView.getParent() == null) {
                    addContentView(voiceContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    webVoiceRecorderView = (WebVoiceRecorderView) voiceContentView.findViewById(R.id.voice_recorder);
                } else {
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (isRecording) {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (webVoiceRecorderView != null && mediaRecorder != null) {
                                            // Scales the amplitude, which ranges from 0 to 32767,
                                            // to a meter level from 0 to 6: 32767 gives 6, 16384
                                            // gives 3 and silence gives 0.
                                            int db = mediaRecorder.getMaxAmplitude() * 7 / 32768;
                                            webVoiceRecorderView.startRecorder(db);
                                        }
                                    }
                                });
                                // The meter takes ten samples a second for as long as recording
                                // lasts.
                                Thread.sleep(100);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }
        });
    }

    private void removeVoiceRecorderView() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (voiceContentView != null && voiceContentView.getParent() != null) {
                    LogUtil.i(TAG, "removeVoiceRecorderView: ");
                    ((ViewGroup) voiceContentView.getParent()).removeView(voiceContentView);
                }
            }
        });

    }

    /**
     * Posts the recording to the cached upload URL behind a loading dialog. The ok field of the
     * reply becomes the url of recordSoundListener; a failed request sends nothing to the page.
     */
    private void uploadSound(String soundPath) {
        LogUtil.i(TAG, "uploadSound: " + soundPath);
        String fileName = soundPath.substring(soundPath.lastIndexOf("/") + 1);
        OkHttpUtils.post()
                .addFile("file", fileName, new File(soundPath))
                .url(getWebUserInfo().uploadImgUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        LoadingManager.showLoadingDialog(WebPageLogin.this);
                    }

                    @Override
                    public void onAfter(int id) {
                        LoadingManager.hideLoadingDialog(WebPageLogin.this);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String ok = jsonObject.getString("ok");
                            recordSoundListener(ok);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void recordSoundListener(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("url", url);
                    sendEventToHtml5("recordSoundListener", jsonObject);
                    LogUtil.i(TAG, "run: recordSoundListener " + jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Listener for the app update download started by downLoadFile. It shows progress, offers
     * retry or pause, and launches the package installer on completion.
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
            // The dialog's left button restarts the download of the same URL, and its right button
            // hides the dialog.
            LoadingManager.showProgress(WebPageLogin.this, String.format("正在下载%s", " 0%"), true, new LoadingManager.Listener() {
                @Override
                public void onItemLeft() {
                    downLoadFile(downloadUrl);
                }

                @Override
                public void onItemRight() {
                    LoadingManager.hideProgress(WebPageLogin.this);
                }
            });
            LoadingManager.OnDismissListener(WebPageLogin.this, new LoadingManager.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Rebuilds the task id from the URL and the target path, the same pair
                    // downLoadFile used, so the pause reaches the running task.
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
            // The percentage is rounded down: 2,500,000 of 10,000,000 bytes gives 25.
            double pro = soFarBytes / (double) totalBytes * 100;
            int progress = (int) pro;
            LogUtil.i(TAG, "progress: " + progress);
            LoadingManager.updateProgress(WebPageLogin.this, String.format("正在下载%s", " "+progress+"%"));
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            LogUtil.i(TAG, "completed: ");
            LoadingManager.hideProgress(WebPageLogin.this);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android 7.0, file URIs cannot be handed to other apps. The APK is therefore
            // shared through the FileProvider registered as the package name plus .provider, with
            // read permission granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果安卓版本为7.0及以上
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(FileProvider.getUriForFile(getApplication(), getPackageName() + ".provider", file), "application/vnd.android.package-archive");
            } else {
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
            // A failure hides the dialog and shows a toast; the page is not told.
            LogUtil.i(TAG, "error: ");
            LoadingManager.hideProgress(WebPageLogin.this);
            ToastUtils.showShort(WebPageLogin.this, "下载失败");
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            LogUtil.i(TAG, "warn: ");
        }
    };

    /**
     * Last update URL and target file, shared by downLoadFile and taskDownloadListener for the
     * retry, pause and install steps.
     */
    private String downloadUrl;
    private File file;

    private void downLoadFile(String url) {
        // Saves under the download folder of the app's external files directory, named after the
        // URL's last path segment.
        file = new File(getExternalFilesDir(null) + File.separator + "download" + File.separator + url.substring(url.lastIndexOf("/") + 1));
        FileDownloader.getImpl().create(url)
                .setPath(file.getPath())
                .setCallbackProgressTimes(1000)
                .setListener(taskDownloadListener).start();
    }


    /**
     * Receiver for the system's download completion. downLoadApk registers it once, and onDestroy
     * unregisters it.
     */
    private DownloadBroadcast mDownloadBroadcast;

    /**
     * Downloads through the system DownloadManager, on Wi-Fi only, and opens the installer when
     * the completion broadcast arrives.
     */
    public void downLoadApk(Context context, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        String fileName = getResources().getString(R.string.app_name) + ".apk";  //后缀(可自定义文件名)
        // The APK is named after the app, and any older copy in the public download folder is
        // deleted first.
        File apkFile = new File(Environment.getExternalStorageDirectory() + "/download", fileName);
        if (apkFile.exists()) {
            apkFile.delete();
        }
        // Of the two destination calls the later one applies. The file therefore lands in the
        // public download folder, the same place apkFile points to.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setDestinationInExternalPublicDir("/download", getResources().getString(R.string.app_name) + ".apk");
        request.setVisibleInDownloadsUi(true);
        //设置为可被媒体扫描器找到
        request.allowScanningByMediaScanner();
        request.setTitle(getResources().getString(R.string.app_name) + "更新下载");
        request.setDescription(getResources().getString(R.string.app_name) + "更新下载");
        manager.enqueue(request);

        //注册广播接收者,监听下载状态
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        filter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        // Registered only once; later calls keep the receiver, and the file, from the first call.
        if (mDownloadBroadcast == null) {
            mDownloadBroadcast = new DownloadBroadcast(apkFile);
            registerReceiver(mDownloadBroadcast, filter);
        }
    }

    private class DownloadBroadcast extends BroadcastReceiver {

        private final File file;

        public DownloadBroadcast(File file) {
            this.file = file;
            LogUtil.i(TAG, "DownloadBroadcast: " + file.getAbsolutePath());
        }

        /**
         * Reacts to any completion broadcast, without checking the download id, and opens the
         * installer for the stored file.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

                Intent install = new Intent(Intent.ACTION_VIEW);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果安卓版本为7.0及以上
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(FileProvider.getUriForFile(getApplication(), getPackageName() + ".provider", file), "application/vnd.android.package-archive");
                } else {
                    install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }

                startActivity(install);
            }
        }
    }

    /**
     * URLs of hot update downloads in progress, added when a run starts and removed when it ends.
     * The list is synchronized because each download runs on its own thread.
     */
    private List<String> downloadTask = Collections.synchronizedList(new ArrayList<String>());

    /**
     * 下载热更新包并解压
     */
    private class DownloadWidget implements Runnable {
        private String url = "";

        public DownloadWidget(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            // Streams the package to widget.zip, then unpacks it into the widget folder.
            // unWidgetZip opens the archive by joining getWidgetPath() and the file name, so it
            // relies on createWidgetFile putting widget.zip there.
            LogUtil.i(TAG, "downloading " + url);
            downloadTask.add(url);
            OutputStream output = null;
            InputStream input = null;
            try {
                File zipFile = WebFileUtils.createWidgetFile("widget.zip");
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("GET");
                // Allows 15 s to connect and 30 s between reads. A timeout lands in the catch and
                // reports status false.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                input = connection.getInputStream();
                output = new FileOutputStream(zipFile);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                // On success, unWidgetZip reports status true to the page once extraction
                // finishes.
                unWidgetZip("widget.zip", WebFileUtils.getWidgetPath());
            } catch (Exception e) {
                e.printStackTrace();
                hotUpdateListener(false);
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached after success and after a caught failure alike.
            downloadTask.remove(url);
        }
    }

    /**
     * Extracts the archive named h5widgetFileName in outPutDir into outPutDir. It then records the
     * widget's top folder in preferences and reports success to the page.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public boolean unWidgetZip(String h5widgetFileName, String outPutDir) throws IOException {
        File desDir = new File(outPutDir);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }
        LogUtil.i(TAG, "unWidgetZip: widgetFile " + outPutDir + h5widgetFileName);

        FileInputStream fInputStream = new FileInputStream(outPutDir + h5widgetFileName);
        ZipInputStream zipInputStream = new ZipInputStream(fInputStream);
        ZipEntry zipEntry = zipInputStream.getNextEntry();
        FileOutputStream fos;
        int count = 0;
        String widgetFileName = null;
        // A 1 MiB copy buffer, reused for every entry.
        final int buffersize = 1024 * 1024;
        byte[] buffer = new byte[buffersize];
        // Canonical target directory with a trailing separator. Each entry's canonical path must
        // start with it, so an entry named ../x resolves outside and is skipped.
        String desDirPath = desDir.getCanonicalPath() + File.separator;

        while (zipEntry != null) {
            File tempFile = new File(outPutDir + File.separator + zipEntry.getName());
            // 跳过解压路径超出目标目录的条目
            if (!tempFile.getCanonicalPath().startsWith(desDirPath)) {
                zipEntry = zipInputStream.getNextEntry();
                continue;
            }
            if (!zipEntry.isDirectory()) {
                // createNewFile needs the parent folder to exist, so the archive's directory
                // entries must come before the files inside them.
                tempFile.createNewFile();
                fos = new FileOutputStream(tempFile);
                while ((count = zipInputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
            } else {
                String dirName = zipEntry.getName();
                widgetFileName = dirName.substring(0, dirName.indexOf("/"));
                LogUtil.i(TAG, "unWidgetZip: h5widgetFileName " + widgetFileName);
                tempFile.mkdir();
            }
            zipEntry = zipInputStream.getNextEntry();

        }
        hotUpdateListener(true);
        String downloadWidget = WebFileUtils.getWidgetPath() + widgetFileName + File.separator;
        // Saves the widget path followed by the folder name and a separator.
        SharedPreferencesUtils.getInstance().setDownloadWidget(downloadWidget);
        zipInputStream.close();
        return true;
    }

    /**
     * Sends hotUpdateListener with status true after extraction, or false after a download or
     * extraction error.
     */
    private void hotUpdateListener(final boolean status) {
        LogUtil.i(TAG, "hotUpdateListener: status " + status);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", status);
                    sendEventToHtml5("hotUpdateListener", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Stores the crop mode, then offers the two items of R.array.media_list_dialog: index 0 opens
     * the gallery and index 1 the camera. The chosen image continues in onActivityResult or
     * onEvent.
     */
    public void PhotoAlertDialog(int crop) {
        this.crop = crop;
        Log.i(TAG, "PhotoAlertDialog: crop = " + crop);
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
        dialog.setTitle("");
        dialog.setItems(R.array.media_list_dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                switch (i) {
                    case 0:
                        // Without permission, the request is made instead, and
                        // onRequestPermissionsResult reopens the picker or the camera after the
                        // grant.
                        if (checkPermissionsAll(PermissionUtils.STORAGE, REQUEST_GALLERY)) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            (getParent() != null ? getParent() : WebPageLogin.this).startActivityForResult(intent, REQUEST_GALLERY);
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
        dialog.show();
    }

    /**
     * Creates a timestamped temp JPEG, keeps it in outputImage and asks the camera to write there.
     * If the file cannot be created, no camera opens.
     */
    private void openCamera() {
        File tempImg = WebFileUtils.createTempFile(System.currentTimeMillis() + "_Avatar" + ".jpg");
        if (tempImg != null && tempImg.exists()) {
            outputImage = tempImg;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From Android 7.0 a file URI may not leave the app, so the target is registered in
            // MediaStore and its content URI is passed instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, tempImg.getAbsolutePath());
                Uri uri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImg));
            }
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * Opens the cropper on imgPath with a fixed 1 to 1 ratio. The cropped path returns under
     * REQUEST_CROP or as a crop bus event.
     */
    private void startPhotoClip(String imgPath) {//启动剪切
        Intent intent = new Intent(this, ClipPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("path", imgPath);
        bundle.putBoolean("fixed_ratio", true);
        bundle.putFloat("width", 1);
        bundle.putFloat("height", 1);
        intent.putExtras(bundle);
        (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_CROP);
    }


    /**
     * Uploads the local cover image first. Its returned URL is then passed to getVodUploadInfo
     * with type 1, the local cover and the local video, which fetches credentials and starts the
     * video upload.
     */
    private void uploadPicture(final String coverUrl, final String videoUrl) {
        String imgName = coverUrl.substring(coverUrl.lastIndexOf("/") + 1);
        OkHttpUtils.post()
                .addFile("file", imgName, new File(coverUrl))
                .url(getWebUserInfo().uploadImgUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        LoadingManager.showLoadingDialog(WebPageLogin.this);
                    }

                    @Override
                    public void onAfter(int id) {
                        LoadingManager.hideLoadingDialog(WebPageLogin.this);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String ok = jsonObject.getString("ok");
                            try {
                                getVodUploadInfo("1", coverUrl, videoUrl, ok);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uploads one picture and, when the reply carries a URL, sends it as the single pic entry of
     * cameraAccessData.
     */
    private void uploadAlbum(String path) {
        LogUtil.i(TAG, "uploadAlbum: " + path);
        String imgName = path.substring(path.lastIndexOf("/") + 1);
        OkHttpUtils.post()
                .addFile("file", imgName, new File(path))
                .url(getWebUserInfo().uploadImgUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        // The pending crop mode and camera file are cleared as soon as the upload
                        // starts, so repeated results for the same request are ignored.
                        crop = -1;
                        outputImage = null;
                        LoadingManager.showLoadingDialog(WebPageLogin.this);
                    }

                    @Override
                    public void onAfter(int id) {
                        LoadingManager.hideLoadingDialog(WebPageLogin.this);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String ok = jsonObject.optString("ok");
                            // A blank ok sends nothing to the page.
                            if (!CommonUtil.isBlank(ok)) {
                                openAlbumListener(ok);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void openAlbumListener(final String url) {
        LogUtil.i(TAG, "openAlbumListener: url " + url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray pic = new JSONArray();
                    pic.put(url);
                    jsonObject.put("pic", pic);
                    sendEventToHtml5("cameraAccessData", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Temporary upload credentials and the playback base URL, filled by getVodUploadInfo and read
     * by startVodsVideoUpload and the token refresh.
     */
    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String securityToken = "";
    private String expriedTime = "";
    private String returnUrl = "";
    private VODSVideoUploadClient vodsVideoUploadClient;
    private String requestID = null;

    /**
     * Requests temporary upload credentials from the cached domain for the cached session id. With
     * type 1 it then starts the upload, with imgUrl as the local cover, videoUrl as the local
     * video and coverUrl as the cover's remote URL. With type 2 it only refreshes the running
     * upload's token.
     */
    public void getVodUploadInfo(final String type, final String imgUrl, final String videoUrl, final String coverUrl) throws Exception {
        LogUtil.i(TAG, "getVodUploadInfo: ");
        LoadingManager.showLoadingDialog(this);
        Request request = new Request.Builder()
                .url(getWebUserInfo().getDomain() + "/storage/createSecurityToken?session=" + getWebUserInfo().id)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                LogUtil.i(TAG, "onFailure: ");
                LoadingManager.hideLoadingDialog(WebPageLogin.this);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // A status other than success closes the body, hides the dialog and throws inside
                // the callback.
                if (!response.isSuccessful()) {
                    body.close();
                    LoadingManager.hideLoadingDialog(WebPageLogin.this);
                    throw new IOException("Unexpected code " + response);
                }

                Headers responseHeaders = response.headers();
                for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                    System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                }

                LoadingManager.hideLoadingDialog(WebPageLogin.this);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(body.string());
                    LogUtil.i(TAG, "onResponse: json " + jsonObject.toString());
                    // The credentials and returnUrl are read from data; when data is absent, an
                    // upload failure toast is shown.
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (!CommonUtil.isBlank(data)) {
                        accessKeyId = data.optString("AccessKeyId");
                        accessKeySecret = data.optString("AccessKeySecret");
                        securityToken = data.optString("SecurityToken");
                        expriedTime = data.optString("Expiration");
                        returnUrl = data.optString("returnUrl");

                        if (type.equals("1")) { //初次上传
                            startVodsVideoUpload(imgUrl, videoUrl, coverUrl);
                        } else if (type.equals("2")) { //刷新上传凭证
                            vodsVideoUploadClient.refreshSTSToken(accessKeyId, accessKeySecret, securityToken, expriedTime);
                        }
                    } else {
                        ToastUtils.showLong(getApplication(), "上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void startVodsVideoUpload(String imgUrl, String videoUrl, final String coverUrl) {

        // Stops with a failure toast when any credential is empty or either local file is missing.
        if (StringUtil.isEmpty(accessKeyId) || StringUtil.isEmpty(accessKeySecret)
                || StringUtil.isEmpty(securityToken) || StringUtil.isEmpty(expriedTime) || !new File(videoUrl).exists() || !new File(imgUrl).exists()) {
            ToastUtils.showLong(getApplication(), "上传失败");
            LoadingManager.hideLoadingDialog(this);
            return;
        }

        // Allows up to two retries, with 15 s connection and socket timeouts.
        VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();


        // The video is titled with its file name and filed under category 1.
        SvideoInfo svideoInfo = new SvideoInfo();
        String videoName = new File(videoUrl).getName();
        svideoInfo.setTitle(videoName);
        svideoInfo.setDesc("");
        svideoInfo.setCateId(1);

        // Uploads in parts of 512000 bytes with transcoding requested; requestID stays null here.
        VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                .setImagePath(imgUrl)
                .setVideoPath(videoUrl)
                .setAccessKeyId(accessKeyId)
                .setAccessKeySecret(accessKeySecret)
                .setSecurityToken(securityToken)
                .setRequestID(requestID)
                .setExpriedTime(expriedTime)
                .setIsTranscode(true)
                .setSvideoInfo(svideoInfo)
                .setPartSize(512000L)
                .setVodHttpClientConfig(vodHttpClientConfig)
                .build();


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressView.show();
                progressView.updateProgress(String.format("正在上传 %s/%s", 0, 100));
            }
        });
        // Progress, success, failure and token expiry all come back through this callback.
        vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                LogUtil.i(TAG, "onUploadSucceedvideoId: " + videoId + "  imageUrl " + imageUrl);
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The playback URL is returnUrl, then the video id, then .mp4. It is sent
                    // together with the cover URL from the first upload.
                    jsonObject.put("videoUrl", returnUrl + videoId + ".mp4");
                    jsonObject.put("videoIconUrl", coverUrl);

                    uploadVideoListener(jsonObject);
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
                LogUtil.i(TAG, "onUploadFailedcode" + code + "message" + message);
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
                // The percentage is rounded down: 3,000,000 of 12,000,000 bytes gives 25.
                long progress = (uploadedSize * 100) / totalSize;
                LogUtil.i(TAG, "onUploadProgress" + progress);
                progressView.updateProgress(String.format("正在上传 %s/%s", progress, 100));
            }

            @Override
            public void onSTSTokenExpried() {
                LogUtil.i(TAG, "onSTSTokenExpried");
                try {
                    // Fetches new credentials with type 2; the paths are not needed on that path,
                    // so null is passed.
                    getVodUploadInfo("2", null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadRetry(String code, String message) {
                LogUtil.i(TAG, "onUploadRetrycode" + code + "message" + message);
            }

            @Override
            public void onUploadRetryResume() {
                LogUtil.i(TAG, "onUploadRetryResume");
            }
        });
    }

    /**
     * Sends the video URL and the cover URL as cameraAccessData.
     */
    private void uploadVideoListener(final JSONObject jsonObject) {
        LogUtil.i(TAG, "cameraAccessData: " + jsonObject.toString());
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("cameraAccessData", jsonObject);
            }
        }).start();
    }

    /**
     * Views of the video overlay, looked up again each time showVideoView inflates it.
     */
    private View videoContentView;
    private ImageView thumbnails, videoPlay;
    private View back;
    private TextView positionTxt, durationTxt;
    private SeekBar progressBar;
    private View fullscreen, playView;
    private ProgressBar loading;

    private View videoContainer;
    /**
     * Overlay position and size in dp as the page gives them, converted to pixels in showVideoView
     * and smallScreen.
     */
    private int x, y, width, height;
    /**
     * Video source and cover image URL taken from setPlaySource.
     */
    private String mUrl, coverUrl;
    /**
     * vid is echoed back to the page in closeVIdeoListen; time and againTime are stored as the
     * page sends them.
     */
    private int time, vid, againTime;

    /**
     * Player for the overlay, created in init and set to null in removeVideoView after it is
     * destroyed.
     */
    private AliVcMediaPlayer mPlayer;
    private SurfaceView mSurfaceView;

    /**
     * On the UI thread, replaces any open overlay with a new one and places its container at the
     * page's rectangle. It then wires the controls, shows the cover and starts loading the video.
     */
    private void showVideoView() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Closes an earlier overlay first, reporting it to the page with type 2, so only
                // one player exists at a time.
                removeVideoView(2);
                videoContentView = getLayoutInflater().inflate(R.layout.web_view_video_play, null);
                addContentView(videoContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                videoContainer = videoContentView.findViewById(R.id.videoContainer);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Example: x 10 and width 200 become the pixel equivalents of 10 dp and 200 dp.
                params.leftMargin = CommonUtil.dip2px(WebPageLogin.this, x);
                params.topMargin = CommonUtil.dip2px(WebPageLogin.this, y);
                params.width = CommonUtil.dip2px(WebPageLogin.this, width);
                params.height = CommonUtil.dip2px(WebPageLogin.this, height);
                videoContainer.setLayoutParams(params);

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
                        if (mPlayer.getPlayerState() == 2) {          // 播放中
                            pause();
                        } else if (mPlayer.getPlayerState() == 4) {   // 已暂停
                            resume();
                        } else if (mPlayer.getPlayerState() == 3) {   // 已停止
                            replay();
                        }
                    }
                });

                fullscreen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleOrientation();
                    }
                });

                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In landscape, back returns to portrait and the page's rectangle; in
                        // portrait it closes the video with type 1.
                        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            smallScreen();
                        } else {
                            removeVideoView(1);
                        }
                    }
                });

                // The cover stays visible until the first frame arrives and onFrameInfoListener
                // hides it.
                GlideLoader.LoderImage(WebPageLogin.this, coverUrl, thumbnails);
                thumbnails.setVisibility(View.VISIBLE);
                init();
                start();
            }
        });

    }

    /**
     * Resets the controls and hooks the surface to the player. It then creates the player and
     * starts watching the network. The surface callbacks check mPlayer, since the surface and the
     * player are set up independently.
     */
    private void init() {
        progressBar.setProgress(0);
        positionTxt.setText(Formatter.formatTime(0));
        durationTxt.setText(Formatter.formatTime(0));
        videoPlay.setImageResource(R.mipmap.ic_media_pause);

        // The bar is disabled, so the user cannot drag it; it shows position and buffer.
        progressBar.setEnabled(false);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                // After a seek, inSeek freezes the bar until the seek completes or a frame
                // arrives. Once playback has completed it stays false, so the bar keeps updating.
                if (mPlayer != null) {
                    mPlayer.seekTo(seekbar.getProgress());
                    if (isCompleted) {
                        inSeek = false;
                    } else {
                        inSeek = true;
                    }
                    LogUtil.i(TAG, "onStopTrackingTouch , inSeek= " + inSeek);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
            }
        });

        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Keeps the screen on while the surface exists and hands the new surface to the
                // player.
                holder.setKeepScreenOn(true);
                LogUtil.i(TAG, "surfaceCreated ");
                if (mPlayer != null) {
                    mPlayer.setVideoSurface(holder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtil.i(TAG, "surfaceChanged ");
                if (mPlayer != null) {
                    mPlayer.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                LogUtil.i(TAG, "surfaceDestroyed ");
            }
        });

        initVodPlayer();

        // A new watchdog is created for each overlay and stopped in removeVideoView or onDestroy.
        netWatchdog = new NetWatchdog(this);

        netWatchdog.setNetChangeListener(new MyNetChangeListener(this));
        netWatchdog.startWatch();

    }

    /**
     * 设置播放地址大小等基本信息
     */
    private void setPlaySource(JSONObject jsonObject) {
        // Missing numbers read as 0 and missing strings as empty, so an absent rectangle gives a
        // zero sized overlay.
        LogUtil.i(TAG, "setPlaySource: ");
        x = jsonObject.optInt("x");
        y = jsonObject.optInt("y");
        width = jsonObject.optInt("width");
        height = jsonObject.optInt("height");
        mUrl = jsonObject.optString("url");
        coverUrl = jsonObject.optString("coverUrl");
        time = jsonObject.optInt("time");
        againTime = jsonObject.optInt("againTime");
        vid = jsonObject.optInt("vid");
    }

    /**
     * 网络变化的监听器
     */
    private static class MyNetChangeListener implements NetWatchdog.NetChangeListener {

        /**
         * Holds the activity weakly, so the watchdog does not keep it alive.
         */
        private WeakReference<WebPageLogin> activityWeakReference;

        public MyNetChangeListener(WebPageLogin activity) {
            activityWeakReference = new WeakReference<WebPageLogin>(activity);
        }

        @Override
        public void onWifiTo4G() {
            WebPageLogin activity = activityWeakReference.get();
        }

        @Override
        public void on4GToWifi() {
            WebPageLogin activity = activityWeakReference.get();
        }

        @Override
        public void onNetDisconnected() {
            WebPageLogin activity = activityWeakReference.get();
        }
    }

    /**
     * Kept so that the mobile data warning is shown only once while it is open.
     */
    private AlertDialog netChangeDialog = null;

    private void onWifiTo4G() {
        // Local files need no network, so the warning is skipped for them.
        if (mUrl != null && new File(mUrl).exists()) { //本地文件忽略
            return;
        }
        if (mPlayer.isPlaying()) {
            pause();
        }
        if (netChangeDialog == null || !netChangeDialog.isShowing()) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle(getString(R.string.net_change_to_4g));
            alertBuilder.setMessage(getString(R.string.net_change_to_continue));
            alertBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mPlayer.getPlayerState() == 4) {   // 已暂停
                        resume();
                    } else {
                        // If the player is not paused, playback restarts from the seek bar
                        // position.
                        stop();
                        mPlayer.seekTo(progressBar.getProgress());
                        start();
                    }
                }
            });
            alertBuilder.setNegativeButton(getString(R.string.no), null);
            netChangeDialog = alertBuilder.create();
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
     * Builds the overlay player with caching and listeners. Each listener is a static wrapper that
     * holds the activity weakly and forwards only while the activity still exists.
     */
    private void initVodPlayer() {
        mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();

        // The cache folder, test_save_cache, sits at the root of external storage.
        String testSaveCacheFile = sdDir + "/test_save_cache";
        //下面是边播边缓存的设置
        //存放缓存文件的地址
        //缓存文件的最大时长, 单位秒
        //缓存文件的最大占用空间,单位MB
        mPlayer.setPlayingCache(true, testSaveCacheFile, 3600, 300);

        // Plays once with no loop, so onCompleted ends playback.
        mPlayer.setCirclePlay(false);
        mPlayer.setPreparedListener(new MyPrepareListener(WebPageLogin.this));
        mPlayer.setPcmDataListener(new MyPcmDataListener(WebPageLogin.this));
        mPlayer.setCircleStartListener(new MyCircleStartListener(WebPageLogin.this));

        mPlayer.setFrameInfoListener(new MyFrameInfoListener(WebPageLogin.this));
        mPlayer.setErrorListener(new MyErrorListener(WebPageLogin.this));
        mPlayer.setCompletedListener(new MyCompletedListener(WebPageLogin.this));
        mPlayer.setSeekCompleteListener(new MySeekCompleteListener(WebPageLogin.this));
        mPlayer.setStoppedListener(new MyPlayerStoppedListener(WebPageLogin.this));
        mPlayer.setRefer("http://aliyun.com");
        mPlayer.enableNativeLog();

        if (mPlayer != null) {
            mPlayer.setVideoScalingMode(com.alivc.player.MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        }
    }

    private static class MyPrepareListener implements com.alivc.player.MediaPlayer.MediaPlayerPreparedListener {
        private WeakReference<WebPageLogin> vodModeActivityWeakReference;

        public MyPrepareListener(WebPageLogin vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageLogin>(vodModeActivity);
        }

        @Override
        public void onPrepared() {
            WebPageLogin activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }


    private static class MyPcmDataListener implements com.alivc.player.MediaPlayer.MediaPlayerPcmDataListener {
        private WeakReference<WebPageLogin> vodModeActivityWeakReference;

        public MyPcmDataListener(WebPageLogin vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageLogin>(vodModeActivity);
        }

        @Override
        public void onPcmData(byte[] pcmData, int size) {
            WebPageLogin activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onPcmData(pcmData, size);
            }
        }
    }

    private static class MyCircleStartListener implements com.alivc.player.MediaPlayer.MediaPlayerCircleStartListener {
        private WeakReference<WebPageLogin> vodModeActivityWeakReference;

        public MyCircleStartListener(WebPageLogin vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageLogin>(vodModeActivity);
        }

        @Override
        public void onCircleStart() {
            WebPageLogin activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onCircleStart();
            }
        }
    }

    private static class MyFrameInfoListener implements com.alivc.player.MediaPlayer.MediaPlayerFrameInfoListener {
        private WeakReference<WebPageLogin> vodModeActivityWeakReference;

        public MyFrameInfoListener(WebPageLogin vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageLogin>(vodModeActivity);
        }

        @Override
        public void onFrameInfoListener() {
            WebPageLogin activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onFrameInfoListener();
            }
        }
    }

    private static class MyErrorListener implements com.alivc.player.MediaPlayer.MediaPlayerErrorListener {
        private WeakReference<WebPageLogin> vodModeActivityWeakReference;

        public MyErrorListener(WebPageLogin vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageLogin>(vodModeActivity);
        }

        @Override
        public void onError(int i, String msg) {
            WebPageLogin activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onError(i, msg);
            }
        }
    }

    private static class MyCompletedListener implements com.alivc.player.MediaPlayer.MediaPlayerCompletedListener {
        private WeakReference<WebPageLogin> vodModeActivityWeakReference;

        public MyCompletedListener(WebPageLogin vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageLogin>(vodModeActivity);
        }

        @Override
        public void onCompleted() {
            WebPageLogin activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onCompleted();
            }
        }
    }

    private static class MySeekCompleteListener implements com.alivc.player.MediaPlayer.MediaPlayerSeekCompleteListener {
        private WeakReference<WebPageLogin> vodModeActivityWeakReference;

        public MySeekCompleteListener(WebPageLogin vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageLogin>(vodModeActivity);
        }

        @Override
        public void onSeekCompleted() {
            WebPageLogin activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onSeekCompleted();
            }
        }
    }

    private static class MyPlayerStoppedListener implements com.alivc.player.MediaPlayer.MediaPlayerStoppedListener {
        private WeakReference<WebPageLogin> vodModeActivityWeakReference;

        public MyPlayerStoppedListener(WebPageLogin vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageLogin>(vodModeActivity);
        }

        @Override
        public void onStopped() {
            WebPageLogin activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }
        }
    }

    /**
     * Playback starts as soon as preparation finishes, and the loading spinner is hidden.
     */
    private void onPrepared() {
        LogUtil.i(TAG, "onPrepared: ");
        mPlayer.play();
        videoPlay.setImageResource(R.mipmap.ic_media_play);
        loading.setVisibility(View.GONE);
    }

    private void onPcmData(byte[] pcmData, int size) {
    }

    private void onCircleStart() {
        LogUtil.i("lfj0929", "MediaPlayerCircleStartListener onCircleStart  ");
    }

    /**
     * First frame: clears any seek hold, hides the cover and starts the once-a-second progress
     * refresh.
     */
    private void onFrameInfoListener() {
        inSeek = false;
        thumbnails.setVisibility(View.GONE);
        showVideoProgressInfo();
        updateLogInfo();
    }

    /**
     * Reads the player's debug timestamps; absent keys leave the value at 0.
     */
    private void updateLogInfo() {
        Map<String, String> debugInfos = mPlayer.getAllDebugInfo();
        double createPts = 0;
        if (debugInfos.get("create_player") != null) {
            createPts = Double.parseDouble(debugInfos.get("create_player"));
        }
        double openPts = 0;
        if (debugInfos.get("open-url") != null) {
            openPts = Double.parseDouble(debugInfos.get("open-url"));
        }
        double findPts = 0;
        if (debugInfos.get("find-stream") != null) {
            findPts = Double.parseDouble(debugInfos.get("find-stream"));
        }
        double openStreamPts = 0;
        if (debugInfos.get("open-stream") != null) {
            openStreamPts = Double.parseDouble(debugInfos.get("open-stream"));
        }
    }

    /**
     * Each message refreshes the progress, and showVideoProgressInfo posts the next one a second
     * later. The refresh therefore runs until stopUpdateTimer removes the pending message.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };

    /**
     * inSeek freezes the progress display while a seek is pending; isCompleted records that
     * playback reached the end.
     */
    private boolean inSeek = false;
    private boolean isCompleted = false;

    /*
    * 显示当前的播放进度
    * */
    private void showVideoProgressInfo() {
        if (mPlayer != null) {
            int curPosition = mPlayer.getCurrentPosition();
            int duration = mPlayer.getDuration();
            int bufferPosition = mPlayer.getBufferPosition();

            // Stored in whole seconds for the page, while the bar and labels use milliseconds:
            // 83456 ms is saved as 83.
            this.curPosition = curPosition / 1000;

            // While a seek is pending, the labels and bar keep their values so the thumb does not
            // jump back.
            if (!inSeek) {
                positionTxt.setText(Formatter.formatTime(curPosition));
                durationTxt.setText(Formatter.formatTime(duration));
                progressBar.setMax(duration);
                progressBar.setSecondaryProgress(bufferPosition);
                progressBar.setProgress(curPosition);
            }
        }
        startUpdateTimer();
    }

    private void startUpdateTimer() {
        // Removes any pending tick before posting a new one, so repeated calls leave one timer
        // running.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    /**
     * A player error pauses playback, hides the spinner and shows a network toast; the overlay
     * stays open.
     */
    private void onError(int i, String msg) {
        LogUtil.i(TAG, "onError: i=" + i + " msg=" + msg);
        pause();
        loading.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "网络连接似乎出现问题，请重试", Toast.LENGTH_SHORT).show();
    }

    private void onCompleted() {
        LogUtil.i(TAG, "onCompleted: ");
        isCompleted = true;
        // One last refresh shows the end position. It schedules a tick, which stopUpdateTimer then
        // removes.
        showVideoProgressInfo();
        stopUpdateTimer();
        videoPlay.setImageResource(R.mipmap.ic_media_pause);
        loading.setVisibility(View.GONE);
    }

    private void onSeekCompleted() {
        inSeek = false;
        LogUtil.i(TAG, "MediaPlayerSeekCompleteListener inSeek = " + inSeek);
    }

    private void onStopped() {
        LogUtil.i(TAG, "onStopped: " + getString(R.string.log_play_stopped));
    }

    // === player button click event
    private void start() {
        // Prepares mUrl and shows the spinner; playback begins in onPrepared.
        LogUtil.i(TAG, "VodmodeAtivity start() mPlayer  =  " + mPlayer);
        if (mPlayer != null) {
            mPlayer.prepareToPlay(mUrl);
            loading.setVisibility(View.VISIBLE);
        }
    }

    private void pause() {
        if (mPlayer != null) {
            LogUtil.i("lfj0927", "mPlayer.pause start");
            mPlayer.pause();
            videoPlay.setImageResource(R.mipmap.ic_media_pause);
            LogUtil.i("lfj0927", "mPlayer.pause end");
        }
    }

    private void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    private void resume() {
        if (mPlayer != null) {
            LogUtil.i("lfj0927", "mPlayer.play start");
            mPlayer.play();
            videoPlay.setImageResource(R.mipmap.ic_media_play);
            LogUtil.i("lfj0927", "mPlayer.play end");
        }
    }

    private void destroyPlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }
    }

    /**
     * Restarts from the beginning by stopping and then preparing again.
     */
    private void replay() {
        LogUtil.i(TAG, "VodmodeAtivity replay()");
        stop();
        start();
    }

    private NetWatchdog netWatchdog;

    /**
     * Does nothing unless an overlay is attached. Otherwise it first reports the close with its
     * type and the last position. It then stops and destroys the player, stops the timer and the
     * watchdog, and removes the view.
     */
    private void removeVideoView(final int type) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (videoContentView != null && videoContentView.getParent() != null) {
                    closeVIdeoListener(type);
                    stop();
                    destroyPlayer();
                    stopUpdateTimer();
                    netWatchdog.stopWatch();
                    mPlayer = null;
                    ((ViewGroup) videoContentView.getParent()).removeView(videoContentView);
                    videoContentView = null;

                }
            }
        });

    }

    /*
    * 切换横竖屏
    * */
    private void toggleOrientation() {
        // Switches between the page's rectangle in portrait and the full screen in landscape.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            smallScreen();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fullScreen();
        }
    }

    /*
    * 全屏
    * */
    private void fullScreen() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        params.leftMargin = CommonUtil.dip2px(WebPageLogin.this, 0);
        params.topMargin = CommonUtil.dip2px(WebPageLogin.this, 0);
        // Width and height come from the screen size and pass through dip2px, like the page's dp
        // values.
        params.width = CommonUtil.dip2px(WebPageLogin.this, CommonUtil.getScreenWidth(WebPageLogin.this));
        params.height = CommonUtil.dip2px(WebPageLogin.this, CommonUtil.getScreenHeight(WebPageLogin.this));
        videoContainer.setLayoutParams(params);
    }

    /*
    * 缩小
    * */
    private void smallScreen() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        params.leftMargin = CommonUtil.dip2px(WebPageLogin.this, x);
        params.topMargin = CommonUtil.dip2px(WebPageLogin.this, y);
        params.width = CommonUtil.dip2px(WebPageLogin.this, width);
        params.height = CommonUtil.dip2px(WebPageLogin.this, height);
        videoContainer.setLayoutParams(params);
    }


    /**
     * Stored under the key web_user_info in MsgCache, where getWebUserInfo reads it back.
     */
    public void setWebUserInfo(WebUserInfo user) {
        MsgCache.get(getApplication()).put("web_user_info", user);
    }

    public WebUserInfo getWebUserInfo() {
        // When CommonUtil.isBlank judges the cached entry blank, a new WebUserInfo is returned
        // instead.
        WebUserInfo info = (WebUserInfo) MsgCache.get(getApplication()).getAsObject("web_user_info");
        if (!CommonUtil.isBlank(info)) {
            return info;
        }
        return new WebUserInfo();
    }


    /**
     * Before Android 6.0 permissions are granted at install time, so true is returned without a
     * check. Otherwise a missing permission triggers the request with requestCode and returns
     * false, and the caller's action can resume only in onRequestPermissionsResult.
     */
    public boolean checkPermissionsAll(String permess, int requestCode) {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.checkPermissionAllGranted(this, permess)) {
                PermissionUtils.requestPermissions(this, permess, requestCode);
                granted = false;
            }
        }
        return granted;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause to resume and pause the VOD upload client along with the activity.
        vodsVideoUploadClient.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An open video is paused when the activity leaves the foreground. onResume does not
        // restart it.
        if (videoContentView != null && videoContentView.getParent() != null) {
            pause();
        }

        vodsVideoUploadClient.pause();
    }


    @Override
    public void onBackPressed() {
        // Back first leaves landscape and posts fullScreen on the bus. Otherwise it closes an open
        // video with type 1, and only then falls back to the default back handling.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (videoContentView != null && videoContentView.getParent() != null) {
                smallScreen();
            }

            MessageBus messageBus = new MessageBus.Builder().codeType("fullScreen").build();
            EventBus.getDefault().post(messageBus);
        } else if (videoContentView != null && videoContentView.getParent() != null) {
            removeVideoView(1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // 页面销毁时停止进度刷新，释放播放器、网络监听和定位
        stopUpdateTimer();
        destroyPlayer();
        if (netWatchdog != null) {
            netWatchdog.stopWatch();
        }
        deactivate();
        // The timer and watchdog references are cleared after being stopped.
        progressUpdateTimer = null;
        netWatchdog = null;
        // Unregistered only if downLoadApk registered it.
        if (mDownloadBroadcast != null) {
            unregisterReceiver(mDownloadBroadcast);
        }
        vodsVideoUploadClient.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        Log.i(TAG, "onKeyDown: ");
        // The back key is always consumed. During recording it stops and uploads the sound;
        // otherwise it tells the page with keyCodeBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (voiceContentView != null && voiceContentView.getParent() != null) {
                stopRecordSound();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        sendEventToHtml5("keyCodeBack", null);
                    }
                }).start();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, e);
        }
    }

    /**
     * Time formatting helpers for the player labels.
     */
    public static class Formatter {
        /*
        * 设置时间格式
        * */
        public static String formatTime(int time) {
            // Rounds milliseconds to the nearest second: 65499 gives 65 s, shown as 01:05, and
            // 3725000 gives 01:02:05. Hours appear only when nonzero, while minutes and seconds
            // always take two digits.
            int totalSeconds = (time + 500) / 1000;
            int seconds = totalSeconds % 60;
            int minutes = (totalSeconds / 60) % 60;
            int hours = totalSeconds / 60 / 60;

            String timeString = "";
            if (hours > 9) {
                timeString += hours + ":";
            } else if (hours > 0) {
                timeString += "0" + hours + ":";
            } else {
                timeString += "";
            }

            if (minutes > 9) {
                timeString += minutes + ":";
            } else if (minutes > 0) {
                timeString += "0" + minutes + ":";
            } else {
                timeString += "00" + ":";
            }

            if (seconds > 9) {
                timeString += seconds;
            } else if (seconds > 0) {
                timeString += "0" + seconds;
            } else {
                timeString += "00";
            }

            return timeString;
        }

        /**
         * Treats time as seconds since the epoch and formats its time of day as HH:mm:ss in the
         * device's time zone: 3661 gives 01:01:01 in UTC.
         */
        public String formatDate(long time) {
            String timeStr;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time * 1000);
            timeStr = "";
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            timeStr = timeStr + (hour < 10 ? "0" + hour : hour) + ":";
            int minute = calendar.get(Calendar.MINUTE);
            timeStr = timeStr + (minute < 10 ? "0" + minute : minute) + ":";
            int second = calendar.get(Calendar.SECOND);
            timeStr = timeStr + (second < 10 ? "0" + second : second);
            return timeStr;
        }
    }
}
