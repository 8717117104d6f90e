package com.welvorio;

import android.annotation.SuppressLint;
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

/**
 * It implements AMapLocationListener and LocationSource, so both the location client and the map's
 * location layer call back into this activity: activate and deactivate from the map,
 * onLocationChanged from the client.
 */
public class WebPageRelease extends ExternalActivity implements AMapLocationListener, LocationSource {

    private static final String TAG = "WebPageRelease";

    /**
     * These are message codes for the handler field: WHAT_START and WHAT_STOP drive voice
     * recording, and WHAT_SHOE_PROGRESS and WHAT_HIDE_PROGRESS toggle the loading overlay.
     */
    private static final int WHAT_SHOE_PROGRESS = 4;
    private static final int WHAT_HIDE_PROGRESS = 5;
    private static final int WHAT_START = 1;
    private static final int WHAT_STOP = 2;
    private static final int WHAT_TIME = 3;
    /**
     * These are request codes for startActivityForResult. REQUEST_GALLERY, REQUEST_CAMERA,
     * REQUEST_LOCATION and REQUEST_LOCATION_SEARCH also serve as permission request codes, which
     * onRequestPermissionsResult matches to resume the action that asked for the permission.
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
    /**
     * This OkHttp client is used only for the credential request in getVodUploadInfo; the other
     * uploads go through OkHttpUtils.
     */
    private OkHttpClient client;
    private VODSVideoUploadClient vodsVideoUploadClient;
    private ProgressView progressView;
    private View loadingLayout;
    /**
     * downloadUrl and file describe the current APK download, and taskDownloadListener reads both
     * to retry, pause and install. Each downLoadFile call overwrites file.
     */
    private String downloadUrl;
    private File file;
    /**
     * This holds the local paths of the current image batch, and uploadFiles overwrites each slot
     * with its uploaded URL.
     */
    private List<String> list;
    /**
     * Set by openCamera to the file the camera writes into. onActivityResult and the camera bus
     * event read it, and uploadAlbum clears it when an upload starts.
     */
    private File outputImage;

    private View videoContentView;
    private View voiceContentView;
    private SurfaceView mSurfaceView;
    private TextView positionTxt;
    private TextView durationTxt;
    private SeekBar progressBar;
    private View playView;
    private ImageView videoPlay;
    private ImageView thumbnails;
    private View back;
    private View fullscreen;
    private ProgressBar loading;
    private View videoContainer;
    /**
     * The inline video's page-given position and size, in dp. setPlaySource fills them,
     * showVideoView applies them and smallScreen restores them after full screen.
     */
    private int startX;
    private int startY;
    private int width;
    private int height;
    /**
     * Counts the answered requests of the current image batch; the batch is done when it equals
     * list.size().
     */
    private int progress = 0;
    private String mUrl;
    private String coverUrl;

    /**
     * Recording state shared by startRecordSound, stopRecordSound and the amplitude polling
     * thread. isRecording keeps that thread looping, and curSoundPath names the file being
     * recorded.
     */
    private MediaPlayer mediaPlayer = null;
    private MediaRecorder mediaRecorder = null;
    private boolean isRecording = false;
    private String curSoundPath = "";
    private WebVoiceRecorderView webVoiceRecorderView;

    /**
     * Built by the no-argument Handler constructor while the activity object is constructed, so
     * its messages run on the main thread's looper. It serializes recording start and stop and the
     * delayed loading overlay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_START:
                    int minTime = msg.arg1;
                    int maxTime = msg.arg2;
                    // Both checks use request code 0, which onRequestPermissionsResult does not
                    // handle, so a missing permission only triggers the system request and the
                    // page has to ask again. Storage is checked first, and the microphone is
                    // checked only once storage is granted. The stop is posted before recording
                    // starts, so maxTime caps the length: maxTime 10 posts WHAT_STOP 10,000 ms
                    // later.
                    if (checkPermissionsAll(PermissionUtils.STORAGE, 0) && checkPermissionsAll(PermissionUtils.MICROPHONE, 0)) {
                        handler.sendEmptyMessageDelayed(WHAT_STOP, maxTime * 1000);
                        startRecordSound();
                    }
                    break;
                case WHAT_STOP:
                    stopRecordSound();
                    break;
                // The page's showProgress request posts this message with a 2,000 ms delay, so the
                // overlay appears only when loading takes longer than that.
                case WHAT_SHOE_PROGRESS:
                    loadingLayout.setVisibility(View.VISIBLE);
                    break;
                // Removing the pending show message first means a page that sends showProgress and
                // hideProgress within 2 s never sees the overlay at all.
                case WHAT_HIDE_PROGRESS:
                    handler.removeMessages(WHAT_SHOE_PROGRESS);
                    loadingLayout.setVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * Listener for the APK download started by downLoadFile. Its callbacks read the downloadUrl
     * and file fields, so those must still describe this download when they fire.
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
            // Progress dialog starting at 0%, with two buttons: the left one calls downLoadFile
            // again with the same URL, which rebuilds the same path, and the right one hides the
            // dialog.
            LoadingManager.showProgress(WebPageRelease.this, String.format("正在下载%s", " 0%"), true, new LoadingManager.Listener() {
                @Override
                public void onItemLeft() {
                    downLoadFile(downloadUrl);
                }

                @Override
                public void onItemRight() {
                    LoadingManager.hideProgress(WebPageRelease.this);
                }
            });
            LoadingManager.OnDismissListener(WebPageRelease.this, new LoadingManager.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // FileDownloadUtils.generateId derives the id from the URL and path, the same
                    // pair downLoadFile created the task with, so the running task is found
                    // without keeping a reference to it.
                    int downloadId = FileDownloadUtils.generateId(downloadUrl, file.getPath());
                    LogUtil.i(TAG, "onDismiss: " + downloadId);
                    FileDownloader.getImpl().pause(downloadId);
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
            // The percentage is computed in double before truncation: 2,621,440 of 10,485,760
            // bytes gives 0.25 × 100 = 25. When totalBytes is 0, the double division yields NaN or
            // infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
            int curProgress = (int) (((double) soFarBytes / (double) totalBytes) * (double) 100);
            LogUtil.i(TAG, "progress: " + curProgress);
            LoadingManager.updateProgress(WebPageRelease.this, String.format("正在下载%s", " " + curProgress + "%"));
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            LogUtil.i(TAG, "completed: ");
            LoadingManager.hideProgress(WebPageRelease.this);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //高版本需要使用FileProvider方式 file转Uri 跟清单配置一致
                Uri contentUri = FileProvider.getUriForFile(WebPageRelease.this.getApplication(), getPackageName() + ".provider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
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
            LogUtil.i(TAG, "error: ");
            LoadingManager.hideProgress(WebPageRelease.this);
            ToastUtils.showShort(WebPageRelease.this, "下载失败");
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            LogUtil.i(TAG, "warn: ");
        }
    };
    /**
     * URLs of hot-update downloads in progress. DownloadWidget adds and removes entries from its
     * own background threads, hence the synchronized list.
     */
    private List<String> downloadTask = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Which follow-up a chosen or captured photo gets: -1 means none pending, 0 means upload as
     * is, and 1 means crop first and then upload. PhotoAlertDialog sets it, onActivityResult and
     * onEvent read it, and uploadAlbum resets it to -1 as soon as an upload begins.
     */
    private int crop = -1;
    //AccessKeySecret 注意保密
    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String securityToken = "";
    private String expriedTime = "";
    private String returnUrl = "";
    //视频标示
    private String requestID = null;
    /**
     * True from the moment the user releases the seek bar until the seek completes or the next
     * frame is reported. While it is set, showVideoProgressInfo leaves the bar and time labels
     * alone so they do not jump back to the old position.
     */
    private boolean inSeek = false;
    /**
     * Set by onCompleted and read by onStopTrackingTouch, which leaves inSeek false for seeks made
     * after playback reached the end.
     */
    private boolean isCompleted = false;
    /**
     * Kept so that onWifiTo4G builds a new network-change dialog only when none is showing.
     */
    private AlertDialog netChangeDialog = null;
    /**
     * Created and registered by the first downLoadApk call only, and unregistered in onDestroy
     * when it is non-null.
     */
    private DownloadBroadcast mDownloadBroadcast;
    /**
     * Tick source for the video progress display. Each message runs showVideoProgressInfo, which
     * posts the next message one second later, so the loop runs until stopUpdateTimer removes
     * message 0.
     */
    @SuppressLint("HandlerLeak")
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };
    /**
     * Playback position in whole seconds, refreshed on each progress tick and sent to the page as
     * againTime when the video is paused or closed.
     */
    private int curPosition;
    /**
     * Copied from the openVideoPlay parameters; closeVIdeoListener echoes vid back so the page
     * knows which video the event concerns.
     */
    private int vid;
    private int time;
    private int againTime;
    /**
     * Created in init each time the overlay opens, and stopped by removeVideoView or onDestroy.
     */
    private NetWatchdog netWatchdog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: " + android.os.Process.myTid());
        voiceContentView = getLayoutInflater().inflate(R.layout.web_view_voice_play, null);
        // The verifier only delegates to OkHostnameVerifier.INSTANCE, so host checking behaves as
        // OkHttp's default.
        client = new OkHttpClient.Builder().hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return OkHostnameVerifier.INSTANCE.verify(hostname, session);
            }
        }).build();
        // vod上传
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        vodsVideoUploadClient.init();
        progressView = new ProgressView(this, R.style.ProgressDialogTheme);
        // Any dismissal of the progress dialog calls cancel on the VOD client. That includes the
        // programmatic dismiss after an image batch finishes and after a video upload succeeds or
        // fails.
        progressView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                vodsVideoUploadClient.cancel();
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added at full size but GONE. WHAT_SHOE_PROGRESS and WHAT_HIDE_PROGRESS only switch its
        // visibility, so it stays attached for the life of the activity.
        loadingLayout = getLayoutInflater().inflate(R.layout.web_view_loading_dialog, null);
        loadingLayout.setVisibility(View.GONE);
        addContentView(loadingLayout, layoutParams);

        EventBus.getDefault().register(this);
        // Clears the stored advertising value each time this activity is created.
        SharedPreferencesUtils.getInstance().setAdvertising("");
    }

    @Override
    protected void onPageFinished(WebViewProvider webViewProvider, String url) {
        super.onPageFinished(webViewProvider, url);
        Log.i(TAG, "onPageFinished: " + url);
    }

    @Override
    protected boolean onHtml5AccessRequest(WebViewProvider webViewProvider, UZModuleContext moduleContext) {
        String name = moduleContext.optString("name");
        LogUtil.i(TAG, "onHtml5AccessRequest: name " + name);
        JSONObject object = moduleContext.optJSONObject("extra");
        if (!CommonUtil.isBlank(object))
            LogUtil.i(TAG, "onHtml5AccessRequest: extra " + object.toString());
        // Stores the session data as a new WebUserInfo in MsgCache, replacing whatever was cached
        // before. It then posts a userInfo MessageBus whose param1 carries token, id, name, icon
        // and userName for bus subscribers.
        if (name.equals("login")) {
            //登录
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
            // adTime falls back to 5000 when the page leaves it out.
            int adTime = object.optInt("adTime", 5000);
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
            webUserInfo.setName(nickName);
            webUserInfo.setAdImageURL(adImageURL);
            webUserInfo.setAdLinkURL(adLinkURL);
            webUserInfo.setAdTime(adTime);
            setWebUserInfo(webUserInfo);
            //给云聊发送消息
            UserInfo info = new UserInfo();
            info.setToken(token);
            info.setId(id);
            info.setName(nickName);
            info.setIcon(icon);
            info.setUserName(userName);
            MessageBus bus = new MessageBus.Builder().codeType("userInfo").param1(info).build();
            EventBus.getDefault().post(bus);
            // The ad image is saved in download/ under the app's external files directory, named
            // after the last URL segment; a URL ending in /ad/banner.png is saved as
            // download/banner.png.
            if (!CommonUtil.isBlank(adImageURL)) {
                File file = new File(getExternalFilesDir(null) + File.separator + "download" + File.separator + adImageURL.substring(adImageURL.lastIndexOf("/") + 1));
                FileDownloader.getImpl().create(adImageURL).setPath(file.getPath()).setCallbackProgressTimes(1000).setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Reads the cache again instead of reusing the object built above, so
                        // changes made to the cached user while the download ran are kept and only
                        // the local image path is added.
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
                }).start();
            }
        } else if ("getExtra".equals(name)) {
            //获取启动时的extra
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Waits 100 ms, then sends the launch intent's extra string parsed as
                        // JSON. If the extra is missing or not valid JSON, the exception is only
                        // printed and no event is sent.
                        Thread.sleep(100);
                        sendEventToHtml5("extraListener", new JSONObject(getIntent().getStringExtra("extra")));
                        Log.i(TAG, "extraListener: " + new JSONObject(getIntent().getStringExtra("extra")).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if ("jumpPage".equals(name)) {
            // Opens another instance of this activity on a fixed asset page. Two seconds later,
            // the request's extra goes out as jumpPageListener through this instance's
            // sendEventToHtml5, not the new one's.
            Intent intent = new Intent(WebPageRelease.this, WebPageRelease.class);
            intent.putExtra("startUrl", "file:///android_asset/widget/html/yahu/treecontent.html");
            startActivity(intent);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                        sendEventToHtml5("jumpPageListener", object);
                        Log.i(TAG, "jumpPageListener: " + object.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if ("saveImageFromURL".equals(name)) {
            String picturePath = object.optString("picturePath");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The file name is the current time in milliseconds plus .jpg. The download
                    // runs on this thread, and only the result toast goes back to the UI thread.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    String filepath = MediaFileUtils.getAppPath(WebPageRelease.this) + fileName;
                    final boolean isSucc = MediaFileUtils.DownLoadFile(WebPageRelease.this.getApplication(), picturePath, filepath);

                    WebPageRelease.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isSucc) {
                                com.media.utils.ToastUtils.showShort(WebPageRelease.this, "保存成功");
                            } else {
                                com.media.utils.ToastUtils.showShort(WebPageRelease.this, "保存失败");
                            }
                        }
                    });

                }
            }).start();
        } else if ("openVideoPlay".equals(name)) {
            // Stores geometry, URL and ids from param, then builds the overlay. showVideoView
            // removes any existing overlay first, so only one inline video exists at a time.
            JSONObject param = object.optJSONObject("param");
            setPlaySource(param);
            showVideoView();
        } else if ("paseVideo".equals(name)) {
            // Only reports the current vid and position to the page with type 2; playback itself
            // is not touched here.
            closeVIdeoListener(2);
        } else if ("closeVideo".equals(name)) {
            // Closes the overlay and reports it with type 2. Type 1 is used when the user closes
            // it natively.
            removeVideoView(2);
        } else if (name.equals("openAlbum")) {
            int crop = object.optInt("crop");
            // The crop value (0 upload, 1 crop first) is kept in the crop field until the
            // resulting upload starts.
            PhotoAlertDialog(crop);
        } else if (name.equals("hotUpdate")) {
            JSONObject extra = moduleContext.optJSONObject("extra");
            String url = extra.optString("url");
            // The widget zip is fetched and unpacked on a new thread, and the outcome is reported
            // as hotUpdateListener.
            new Thread(new DownloadWidget(url)).start();
        } else if (name.equals("DownloadNewVersion")) {
            // downloadUrl is kept in a field because the listener's retry button and dismiss
            // handler need it later.
            downloadUrl = object.optString("url");
            downLoadFile(downloadUrl);
        } else if (name.equals("scanning")) {
            Intent intent = new Intent(this, CommonScanActivity.class);
            // When this activity is hosted inside a parent, the launch goes through getParent(),
            // so the result is delivered to the parent rather than to this onActivityResult.
            // onEvent accepts the same kinds of results as bus messages.
            intent.putExtra("ScanMode", 768);
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_SCAN);
        } else if (name.equals("uploadImgs")) {
            // 批量上传
            JSONArray jsonArray = object.optJSONArray("files");
            // files holds local paths. uploadFiles uploads them all and sends the resulting URLs
            // together in one event.
            uploadFiles(jsonArray);
        } else if (name.equals("uploadVideo")) {
            // 视频上传
            try {
                // The cover path is uploaded first; uploadPicture then chains to the credential
                // request and the VOD upload of the video.
                String cover = object.optString("cover");
                String video = object.optString("video");
                uploadPicture(cover, video);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (name.equals("openMedia")) {
            // MediaActivity answers under REQUEST_MEDIA with resultJson, whose type of img or
            // video selects a batch image upload or a video upload.
            int curNum = object.optInt("maxstr");
            String type = object.optString("type");
            Intent mediaIntent = new Intent(this, MediaActivity.class);
            mediaIntent.putExtra("maxstr", curNum);
            mediaIntent.putExtra("type", type);
            mediaIntent.putExtra("compressor", false);
            (getParent() != null ? getParent() : this).startActivityForResult(mediaIntent, REQUEST_MEDIA);
        } else if (name.equals("openMediaAccess")) {
            // type 1 selects images and 2 selects videos; 0 and any other value keep all. Only
            // picNum is passed to MediaActivity as the selection limit.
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
            // When the cached user has no domain yet, a placeholder user with id 0 and the page's
            // domain replaces the cache entirely, so later uploads and credential requests have a
            // domain and user id to read.
            if (CommonUtil.isBlank(getWebUserInfo().domain)) {
                WebUserInfo webUserInfo = new WebUserInfo();
                webUserInfo.setId("0");
                webUserInfo.setDomain(domain);
                setWebUserInfo(webUserInfo);
            }
            Intent mediaIntent = new Intent(this, MediaActivity.class);
            mediaIntent.putExtra("maxstr", picNum);
            mediaIntent.putExtra("type", type);
            mediaIntent.putExtra("compressor", false);
            (getParent() != null ? getParent() : this).startActivityForResult(mediaIntent, REQUEST_MEDIA);
        } else if (name.equals("recordVideo")) {
        } else if (name.equals("openCameraAccess")) {
            // Stores the same placeholder user as openMediaAccess when no domain is cached.
            int videoTime = object.optInt("videoTime");
            String domain = object.optString("domain");
            if (CommonUtil.isBlank(getWebUserInfo().domain)) {
                WebUserInfo webUserInfo = new WebUserInfo();
                webUserInfo.setId("0");
                webUserInfo.setDomain(domain);
                setWebUserInfo(webUserInfo);
            }
        } else if (name.equals("photoBrowser")) {
            String placeholderImg = object.optString("placeholderImg");
            JSONArray thumbnails = object.optJSONArray("thumbnails");
            JSONArray imgs = object.optJSONArray("imgs");
            JSONArray orgImgs = object.optJSONArray("orgImgs");
            int activeIndex = object.optInt("activeIndex");
            // Only imgs builds the gallery, and nothing opens when it is empty. The bundle's data
            // list holds a single element, the whole beans list, rather than the models one by
            // one.
            if (imgs.length() > 0) {
                List<ImageModel> beans = new ArrayList<>();
                for (int i = 0; i < imgs.length(); i++) {
                    ImageModel bean = new ImageModel.Builder()
                            .path(imgs.optString(i))
                            .build();
                    beans.add(bean);
                }
                Intent intent = new Intent(this, GalleryActivity.class);
                Bundle bundle = new Bundle();
                ArrayList beanList = new ArrayList();
                beanList.add(beans);
                bundle.putParcelableArrayList("data", beanList);
                bundle.putInt("activeIndex", activeIndex);
                bundle.putString("placeholderImg", placeholderImg);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (name.equals("videoBrowser")) {
            String url = object.optString("url");
            String title = object.optString("title");
            Intent intent = new Intent(this, AliVideoPlayActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        } else if (name.equals("liguiPlay")) {
            // Opens the same player screen as videoBrowser, with viewTime, playTime and outh as
            // extra extras.
            String url = object.optString("url");
            String title = object.optString("title");
            int viewTime = object.optInt("viewTime");
            int playTime = object.optInt("playTime");
            int outh = object.optInt("outh");
            Intent intent = new Intent(this, AliVideoPlayActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("viewTime", viewTime);
            intent.putExtra("playTime", playTime);
            intent.putExtra("outh", outh);
            startActivity(intent);
        } else if (name.equals("passwordPage")) {
            // Controller opens the password manager and Keyboard opens the numeric keyboard. Both
            // answer under REQUEST_PASSWORD with the entered number, and any other type does
            // nothing.
            String type = object.optString("type");
            if (type.equals("Controller")) {
                Intent intent = new Intent(this, WebPassWordManagerActivity.class);
                (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_PASSWORD);
            } else if (type.equals("Keyboard")) {
                Intent intent = new Intent(this, NumberKeyboardActivity.class);
                (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_PASSWORD);
            }
        } else if (name.equals("recordSound")) {
            // minTime and maxTime travel as arg1 and arg2 of a WHAT_START message, so the
            // permission check and recording start run on the handler's main thread.
            int minTime = object.optInt("minTime");
            int maxTime = object.optInt("maxTime");
            Message msg = handler.obtainMessage();
            msg.what = WHAT_START;
            msg.arg1 = minTime;
            msg.arg2 = maxTime;
            handler.sendMessage(msg);
        } else if (name.equals("locationInfo")) {
            // Without permission, the request goes out with REQUEST_LOCATION, and
            // onRequestPermissionsResult calls initLocation once every location permission is
            // granted.
            if (checkPermissionsAll(PermissionUtils.LOCATION, REQUEST_LOCATION)) {
                initLocation();
            }
        } else if (name.equals("openAmapSearch")) {
            // Only checks for and requests location permission, with REQUEST_LOCATION_SEARCH.
            checkPermissionsAll(PermissionUtils.LOCATION, REQUEST_LOCATION_SEARCH);
        } else if (name.equals("openWin")) {
            //打开新窗口
            String winName = object.optString("name");
            // openWin looks at two keys. A name of videoBrowser opens the player with the values
            // from param. Otherwise the crop key selects Wi-Fi settings, location settings, or
            // reporting the connected Wi-Fi network.
            if (winName.equals("videoBrowser")) {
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
            } else if (object.optString("crop").equals("wifi")) {
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            } else if (object.optString("crop").equals("positioning")) {
                startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } else if (object.optString("crop").equals("currConnectedWifiInfo")) {
                // The network name is reported only while Wi-Fi is enabled; otherwise the page
                // receives no event.
                if (CommonUtil.isWifiEnabled(this.getApplicationContext()))
                    getWifiListener(CommonUtil.obtainWifiInfo(this.getApplicationContext()));
            }
        } else if ("getWifi".equals(name)) {
            if (CommonUtil.isWifiEnabled(this.getApplicationContext()))
                getWifiListener(CommonUtil.obtainWifiInfo(this.getApplicationContext()));
        } else if (name.equals("openMiniPage")) {
        } else if (name.equals("cityList")) {
            //城市列表
            Intent intent = new Intent(this, CityPickerActivity.class);
            // The city data is a fixed JSON string with AllCityList and HotCityList arrays of id,
            // level, name and parentId entries. The picked city comes back as result under
            // REQUEST_CODE_PICK_CITY.
            intent.putExtra("city", "{ \"AllCityList\":[{\"id\":35,\"level\":2,\"name\":\"北京\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":37,\"level\":2,\"name\":\"天津\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":39,\"level\":2,\"name\":\"石家庄\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":40,\"level\":2,\"name\":\"唐山\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":41,\"level\":2,\"name\":\"秦皇岛\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":42,\"level\":2,\"name\":\"邯郸\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":43,\"level\":2,\"name\":\"邢台\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":44,\"level\":2,\"name\":\"保定\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":45,\"level\":2,\"name\":\"张家口\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":46,\"level\":2,\"name\":\"承德\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":75,\"level\":2,\"name\":\"鞍山\",\"parentId\":6,\"status\":1,\"ctime\":0,\"utime\":0}], \"HotCityList\": [{\"id\":35,\"level\":2,\"name\":\"北京\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":37,\"level\":2,\"name\":\"天津\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":39,\"level\":2,\"name\":\"石家庄\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":40,\"level\":2,\"name\":\"唐山\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":41,\"level\":2,\"name\":\"秦皇岛\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":42,\"level\":2,\"name\":\"邯郸\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":43,\"level\":2,\"name\":\"邢台\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":44,\"level\":2,\"name\":\"保定\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":45,\"level\":2,\"name\":\"张家口\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0}]}");
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
        } else if (name.equals("firstInstallation")) {
            //安装之后第一次初始化
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // After 50 ms, sends the app's external files directory path, ending in a
                        // separator, as getFirstInstallation.
                        Thread.sleep(50);
                        JSONObject extra = new JSONObject();
                        extra.put("path", getExternalFilesDir(null) + File.separator);
                        sendEventToHtml5("getFirstInstallation", extra);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (name.equals("downLoader")) {
            Intent intent = new Intent(WebPageRelease.this, TasksDownLoaderActivity.class);
            startActivity(intent);
        } else if (name.equals("showProgress")) {
            //页面显示加载
            handler.sendEmptyMessageDelayed(WHAT_SHOE_PROGRESS, 2000);
        } else if (name.equals("hideProgress")) {
            //页面隐藏加载
            handler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
        } else if (name.equals("openMainPage")) {
            //回到登录页并关闭主页
            if (object.optInt("type") == 2) {
                // type 2 opens the login page and posts msgId_closeMainPage for whichever
                // subscriber closes the main page; other types do nothing.
                Intent intent = new Intent(WebPageRelease.this, WebPageLogin.class);
                intent.putExtra("startUrl", "file:///android_asset/widget/html/login/login.html");
                startActivity(intent);
                MessageBus bus = new MessageBus.Builder().codeType("msgId_closeMainPage").build();
                EventBus.getDefault().post(bus);
            }
        } else if ("tabBarHidden".equals(name)) {
            //底部状态
            JSONObject extra = moduleContext.optJSONObject("extra");
            // isTabBarHidden becomes param1 of msgId_tabBarHidden, and a missing key reads as
            // false.
            boolean isTabBarHidden = extra.optBoolean("isTabBarHidden");
            MessageBus bus = new MessageBus.Builder().codeType("msgId_tabBarHidden").param1(isTabBarHidden).build();
            EventBus.getDefault().post(bus);
        } else if ("getFriends".equals(name)) {
            try {
                // Chat screens are resolved by class name at run time. If the class is absent, the
                // ClassNotFoundException is printed and nothing opens; the same holds for the
                // branches below.
                Intent intent = new Intent(this, Class.forName("com.veltera.im.activity.WebChoiceFriendListActivity"));
                intent.putExtra("type", "type_web_friend");
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("createChatGroup".equals(name)) {
            try {
                Intent createIntent = new Intent(this, Class.forName("com.veltera.im.activity.CreateChatGroupActivity"));
                createIntent.putExtra("type", "type_web_friend");
                startActivity(createIntent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("addChatFriend".equals(name)) {
            try {
                Intent addFriendIntent = new Intent(this, Class.forName("com.veltera.im.activity.AddFriendActivity"));
                addFriendIntent.putExtra("type", "type_web_friend");
                startActivity(addFriendIntent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("openReleasePage".equals(name)) {
            //启动发布页
            try {
                Intent releaseIntent = new Intent(this, Class.forName("com.veltera.im.activity.main.YahuMainActivity"));
                releaseIntent.putExtra("type", "release");
                startActivity(releaseIntent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("closeMainPage".equals(name)) {
            MessageBus bus = new MessageBus.Builder().codeType("msgId_closeMainPage").build();
            EventBus.getDefault().post(bus);
        } else if ("jngUserManage".equals(name)) {
            int type = object.optInt("type");//1加入群，2退出群
            String id = object.optString("id");
            // Both types open the same friend list with a join or exit mode and the group id.
            // onEvent forwards the webFriendJoin and webFriendExit bus events to the page as
            // jngUserManageListener.
            try {
                if (type == 1) {
                    //加入群
                    Intent addFriendGroup = new Intent(this, Class.forName("com.veltera.im.activity.WebChoiceFriendListActivity"));
                    addFriendGroup.putExtra("type", "type_web_friend_join");
                    addFriendGroup.putExtra("id", id);
                    startActivity(addFriendGroup);
                } else if (type == 2) {
                    //退出群
                    Intent addFriendGroup = new Intent(this, Class.forName("com.veltera.im.activity.WebChoiceFriendListActivity"));
                    addFriendGroup.putExtra("type", "type_web_friend_exit");
                    addFriendGroup.putExtra("id", id);
                    startActivity(addFriendGroup);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("openPeoplePage".equals(name)) {
            String ftid = object.optString("ftid");
            try {
                Log.i(TAG, "onHtml5AccessRequest: ftid" + ftid);
                Intent friendsPage = new Intent(this, Class.forName("com.veltera.im.activity.FamilytreeMembersActivity"));
                friendsPage.putExtra("ftid", ftid);
                startActivity(friendsPage);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("openMyFriendPage".equals(name)) {
            String title = object.optString("title");
            String desc = object.optString("desc");
            String cover = object.optString("cover");
            String url = object.optString("url");
            try {
                // The share screen receives title, desc, cover and url plus fixed type_share and
                // type_share_txt markers.
                Intent shareIntent = new Intent(this, Class.forName("com.veltera.im.activity.share.ShareChatListAvtivity"));
                shareIntent.putExtra("title", title);
                shareIntent.putExtra("desc", desc);
                shareIntent.putExtra("cover", cover);
                shareIntent.putExtra("url", url);
                shareIntent.putExtra("type", "type_share");
                shareIntent.putExtra("shareType", "type_share_txt");
                startActivity(shareIntent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Returns true for every name, whether or not a branch handled it.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) { // 请求被打断（如权限对话框被关掉）时结果为空，按取消处理
            return;
        }
        if (requestCode == REQUEST_GALLERY) { // 读写权限
            boolean ison = true;
            for (int i = 0; i < PermissionUtils.storage.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ison = false;
                    break;
                }
            }
            // On a grant, the gallery picker starts exactly as PhotoAlertDialog would have started
            // it, so the user does not have to choose again.
            if (ison) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_GALLERY);
            } else {
                PermissionUtils.openAppDetails(this, "储存");
            }
        } else if (requestCode == REQUEST_CAMERA) { //相机
            boolean ison = true;
            for (int i = 0; i < PermissionUtils.camera.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ison = false;
                    break;
                }
            }
            if (ison) {
                openCamera();
            } else {
                PermissionUtils.openAppDetails(this, "储存和相机");
            }
        } else if (requestCode == REQUEST_LOCATION) { //定位
            boolean ison = true;
            for (int i = 0; i < PermissionUtils.location.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ison = false;
                    break;
                }
            }
            if (ison) {
                initLocation();
            } else {
                PermissionUtils.openAppDetails(this, "定位");
            }
        } else if (requestCode == REQUEST_LOCATION_SEARCH) { //定位
            boolean ison = true;
            for (int i = 0; i < PermissionUtils.location.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ison = false;
                    break;
                }
            }
            // For the search request, a grant leads to nothing further here; only a denial is
            // acted on.
            if (!ison) {
                PermissionUtils.openAppDetails(this, "定位");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult: ");
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCAN: //扫一扫
                    if (data != null) {
                        // The scanned text is sent as url from a new thread. Unlike the scan bus
                        // event in onEvent, this path is not throttled.
                        final String result = data.getStringExtra("result");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject extra = new JSONObject();
                                    extra.put("url", result);
                                    sendEventToHtml5("scanningListener", extra);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                    break;
                case REQUEST_CAMERA: //拍摄图片
                    // Uses outputImage from openCamera, because the camera wrote the picture into
                    // that file; with crop at -1 nothing happens.
                    if (crop == 0) {
                        uploadAlbum(outputImage.getPath());
                    } else if (crop == 1) {
                        startPhotoClip(outputImage.getPath());
                    }
                    break;
                case REQUEST_GALLERY: //相册
                    if (data != null && data.getData() != null) {
                        String picturePath;
                        // The chosen content URI becomes a file path by querying the MediaStore
                        // DATA column and reading the first row.
                        Uri selectedImage = CommonUtil.getPictureUri(data, this);
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(selectedImage,
                                filePathColumns, null, null, null);
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        picturePath = c.getString(columnIndex);
                        c.close();
                        if (crop == 0) {
                            uploadAlbum(picturePath);
                        } else if (crop == 1) {
                            startPhotoClip(picturePath);
                        }
                    }
                    break;
                case REQUEST_CROP: //剪切图片上传
                    if (data != null) {
                        uploadAlbum(data.getStringExtra("clipPicture"));
                    }
                    break;
                case REQUEST_WXCAMERA: //录像
                    if (data != null) {
                        // A capture result uploads the photo as a single album image. A record
                        // result sends cover and video through uploadPicture.
                        String type = data.getStringExtra("type");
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
                case REQUEST_MEDIA: //媒体选择
                    if (data != null) {
                        // resultJson of type img uploads the imgsList paths as one batch, and type
                        // video uploads cover then video. Other types and unparsable JSON send
                        // nothing.
                        String json = data.getStringExtra("resultJson");
                        JSONObject extra;
                        try {
                            extra = new JSONObject(json);
                            if (extra.optString("type").equals("img")) {
                                //批量上传图片
                                JSONArray jsonArray = extra.optJSONArray("imgsList");
                                uploadFiles(jsonArray);
                            } else if (extra.optString("type").equals("video")) {
                                //视频上传
                                try {
                                    String video = extra.optString("video");
                                    String cover = extra.optString("cover");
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
                case REQUEST_PASSWORD: //软键盘返回
                    if (data != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject extra = new JSONObject();
                                    // The entered number is read from data inside the thread and
                                    // sent as password.
                                    extra.put("password", data.getStringExtra("number"));
                                    sendEventToHtml5("passwordPageListener", extra);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                    break;
                case REQUEST_CODE_PICK_CITY: //城市列表选择
                    if (data != null) {
                        final String result = data.getStringExtra("result");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject extra = new JSONObject();
                                    // result has to be a JSON object string. It is nested under
                                    // cityDic in the Selectcity event, and a parse failure is only
                                    // printed.
                                    extra.put("cityDic", new JSONObject(result));
                                    sendEventToHtml5("Selectcity", extra);
                                    LogUtil.e(TAG, "Selectcity: " + extra.toString());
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
     * 在主线程执行的方法，可以更新UI操作
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageBus event) {
        // Runs on the main thread for every MessageBus posted on the default bus. The first checks
        // are independent ifs, while the chain from gallery on stops at the first match. The
        // gallery, camera, crop, scan, media and password branches take the same results that
        // onActivityResult handles, delivered as bus events instead.
        Log.i(TAG, "onEvent: " + event.getCodeType());
        if (event.getCodeType().equals("home")) {
            homeListener();
        }
        if (event.getCodeType().equals("mine")) {
            mineListener();
        }
        if (event.getCodeType().equals("playTime")) {
            // param1 must be an Integer number of milliseconds, because the cast throws for any
            // other type.
            playTimeListener((Integer) event.getParam1());
        }
        if (event.getCodeType().equals("closePlay")) {
            closePlayListener((Integer) event.getParam1());
        }
        if (event.getCodeType().equals("amapSearch")) {
            ChoiceLocationListener((JSONObject) event.getParam1());
        }
        if (event.getCodeType().equals("webFriend")) {
            webFriendsListener((JSONObject) event.getParam1());
        }
        if (event.getCodeType().equals("webFriendJoin")
                || event.getCodeType().equals("webFriendExit")) {
            jngUserManageListener((JSONObject) event.getParam1());
        }
        // A keyCodeBack bus event reaches the page with a null payload, exactly as the back key
        // does in onKeyDown.
        if (event.getCodeType().equals("keyCodeBack")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sendEventToHtml5("keyCodeBack", null);
                }
            }).start();
        }
        // gallery and crop events carry a file path as their message. The camera event uses the
        // outputImage kept by openCamera and does nothing once that has been cleared.
        if (event.getCodeType().equals("gallery")) {
            if (crop == 0) {
                uploadAlbum((String) event.getMessage());
            } else if (crop == 1) {
                startPhotoClip((String) event.getMessage());
            }
        } else if (event.getCodeType().equals("camera")) {
            if (outputImage != null && !CommonUtil.isBlank(outputImage.getPath())) {
                if (crop == 0) {
                    uploadAlbum(outputImage.getPath());
                } else if (crop == 1) {
                    startPhotoClip(outputImage.getPath());
                }
            }
        } else if (event.getCodeType().equals("crop")) {
            // A crop result is uploaded only while a photo flow is pending. uploadAlbum resets
            // crop to -1 when it starts, so a repeated crop event is ignored.
            if (crop != -1) {
                uploadAlbum((String) event.getMessage());
            }
        } else if (event.getCodeType().equals("scan")) {
            // Throttled by a timestamp kept under the release key: only an index 2 event arriving
            // more than 3,000 ms after the last accepted one is sent. For example, a last accept
            // at 10,000 ms and a new event at 12,500 ms give 2,500, so the event is dropped. The
            // timestamp is read here, but compared and updated on the worker thread.
            long mill = SharedPreferencesUtils.getInstance().getScanTime("release");
            final int index = (int) event.getParam1();
            final String result = (String) event.getMessage();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (System.currentTimeMillis() - mill > 3000) {
                            if (index == 2) {
                                SharedPreferencesUtils.getInstance().setScanTime("release", System.currentTimeMillis());
                                JSONObject extra = new JSONObject();
                                extra.put("url", result);
                                sendEventToHtml5("scanningListener", extra);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (event.getCodeType().equals("media")) {
            // Uses the same 3,000 ms window and index 2 rule as scan, with a separate upload
            // timestamp. The message is parsed here, and its type chooses the batch image upload
            // or the video upload.
            long mill = SharedPreferencesUtils.getInstance().getUploadTime("release");
            int index = (int) event.getParam1();
            String strResult = (String) event.getMessage();
            JSONObject extra;
            try {
                extra = new JSONObject(strResult);
                if (extra.optString("type").equals("img")) {
                    //批量上传图片
                    if (System.currentTimeMillis() - mill > 3000) {
                        if (index == 2) {
                            SharedPreferencesUtils.getInstance().setUploadTime("release", System.currentTimeMillis());
                            JSONArray jsonArray = extra.optJSONArray("imgsList");
                            uploadFiles(jsonArray);
                        }
                    }
                } else if (extra.optString("type").equals("video")) {
                    //视频上传
                    try {
                        if (System.currentTimeMillis() - mill > 3000) {
                            if (index == 2) {
                                SharedPreferencesUtils.getInstance().setUploadTime("release", System.currentTimeMillis());
                                String video = extra.optString("video");
                                String cover = extra.optString("cover");
                                uploadPicture(cover, video);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (event.getCodeType().equals("password")) {
            // The password arrives as the event message and goes out as passwordPageListener, the
            // same event the REQUEST_PASSWORD result sends.
            final String pwd = (String) event.getMessage();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject extra = new JSONObject();
                        extra.put("password", pwd);
                        sendEventToHtml5("passwordPageListener", extra);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * This and the following small senders build a payload and call sendEventToHtml5 from a new
     * thread, so the caller never waits for the page. JSON objects handed in are forwarded
     * unchanged.
     */
    private void jngUserManageListener(final JSONObject extra) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("jngUserManageListener", extra);
                LogUtil.i(TAG, "jngUserManageListener: " + extra.toString());
            }
        }).start();
    }

    private void webFriendsListener(final JSONObject extra) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("friendsListener", extra);
                LogUtil.i(TAG, "friendsListener: " + extra.toString());
            }
        }).start();
    }

    /**
     * Reported in whole seconds, truncated: a playTime of 65,400 ms is sent as 65.
     */
    private void playTimeListener(final int playTime) {
        //实时播放时间
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject extra = new JSONObject();
                    extra.put("time", playTime / 1000);
                    sendEventToHtml5("playTime", extra);
                    LogUtil.i(TAG, "playTime: " + extra.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * homeListener and mineListener send an empty object, so the page learns only that the event
     * happened.
     */
    private void homeListener() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject extra = new JSONObject();
                sendEventToHtml5("homeListener", extra);
            }
        }).start();
    }

    private void mineListener() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject extra = new JSONObject();
                sendEventToHtml5("mineListener", extra);
            }
        }).start();
    }

    /**
     * Applies the same millisecond-to-second truncation as playTimeListener and sends the result
     * as closePlay.
     */
    private void closePlayListener(final int playTime) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject extra = new JSONObject();
                    extra.put("time", playTime / 1000);
                    sendEventToHtml5("closePlay", extra);
                    LogUtil.i(TAG, "closePlay: " + extra.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * resultJson must parse as a JSON object; otherwise the exception is printed and nothing is
     * sent.
     */
    private void openMediaListener(final String resultJson) {
        LogUtil.i(TAG, "openMediaListener: resultJson " + resultJson);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject extra = new JSONObject(resultJson);
                    sendEventToHtml5("openMediaListener", extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * name is whatever CommonUtil.obtainWifiInfo returned; it is logged and sent under the key
     * name.
     */
    private void getWifiListener(final String name) {
        //wifi 回调结果
        LogUtil.i(TAG, "getWifiListener: name " + name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject extra = new JSONObject();
                    extra.put("name", name);
                    sendEventToHtml5("getWifiListener", extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void ChoiceLocationListener(final JSONObject result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("choiceLocationListener", result);
                LogUtil.i(TAG, "choiceLocationListener: " + result.toString());
            }
        }).start();
    }

    /**
     * type tells the page how the video ended: 1 when the user closes the overlay natively, and 2
     * for page pause or close requests and when a new video replaces the old one. vid and
     * curPosition are read when the thread runs, not when it is created.
     */
    private void closeVIdeoListener(final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject extra = new JSONObject();
                    extra.put("type", type);
                    extra.put("vid", vid);
                    extra.put("againTime", curPosition);
                    sendEventToHtml5("closeVIdeoListen", extra);
                    LogUtil.i(TAG, "run: closeVIdeoListen " + extra.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void baiduSearch(final String text) {
        OkHttpUtils.get().url("https://www.baidu.com/s?wd=" + text).build().execute(new StringCallback() {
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
     * Map taken from an off-screen MapView; it serves only as the host of the location layer that
     * drives this activity's LocationSource.
     */
    private AMap mAMap;
    /**
     * Player for the inline overlay. initVodPlayer creates it and removeVideoView sets it to null,
     * and start, pause, stop, resume and destroyPlayer check for null before using it.
     */
    private AliVcMediaPlayer mPlayer;

    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient = null;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged reports fixes only while it is
     * set.
     */
    private OnLocationChangedListener mListener;

    /**
     * Creates the map once and then configures location. setUpMap uses mLocationOption and
     * mlocationClient, which activate creates, so both must exist by the time it reaches
     * setOnceLocation.
     */
    private void initLocation() {
        if (mAMap == null) {
            @SuppressLint("WrongViewCast") MapView mMapView = new MapView(this);
            mAMap = mMapView.getMap();
        }
        setUpMap();
    }

    private void setUpMap() {
        // Registering this activity as the LocationSource makes the map call activate and
        // deactivate on it.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 设置定位的类型为定位模式 ，可以由定位 LOCATION_TYPE_LOCATE、跟随 LOCATION_TYPE_MAP_FOLLOW 或地图根据面向方向旋转 LOCATION_TYPE_MAP_ROTATE三种模式
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        // Switches the client to a single fix and restarts it, so each initLocation produces one
        // report to the page rather than a stream.
        mLocationOption.setOnceLocation(true);

        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();

        //这里设置的是地图最小缩放层级
        mAMap.setMinZoomLevel(Float.valueOf("16"));
        //这里表示设置当前用户的缩放层级
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(Float.valueOf("16")));
        //用户缩放之后，需要复位的按钮状态（为静止状态）
        mAMap.resetMinMaxZoomPreference();
        //设置定位按钮（关闭）
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        LogUtil.i(TAG, "onLocationChanged: ");
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                locationInfoListener(
                        amapLocation.getProvince()
                        , amapLocation.getCity()
                        , amapLocation.getDistrict()
                        , amapLocation.getPoiName()
                        , amapLocation.getAddress()
                        , amapLocation.getLongitude()
                        , amapLocation.getLatitude(), true);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LogUtil.i(TAG, "AmapErr: " + errText);
                locationInfoListener("", "", "", "", "", 0, 0, false);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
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
     * Sends the fix 50 ms later from a new thread. Coordinates are written as doubles, and success
     * tells the page whether the other fields are meaningful.
     */
    private void locationInfoListener(final String province
            , final String city
            , final String district
            , final String addrName
            , final String detailAddr
            , final double poiLng
            , final double poiLat, final boolean success) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                    JSONObject extra = new JSONObject();
                    extra.put("province", province);
                    extra.put("city", city);
                    extra.put("district", district);
                    extra.put("addrName", addrName);
                    extra.put("detailAddr", detailAddr);
                    extra.put("latitude", poiLat);
                    extra.put("longitude", poiLng);
                    extra.put("success", success);
                    sendEventToHtml5("locationInfoListener", extra);
                    LogUtil.i(TAG, "locationInfoListener: " + extra.toString());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Uploads every path as its own multipart POST to uploadImgUrl, all started at once, and
     * reports only after every request has answered. Each slot of list is overwritten by index
     * with the returned URL, so results keep the input order whatever order the responses arrive
     * in. list and progress are fields, so starting a new batch resets both.
     */
    private void uploadFiles(JSONArray jsonArray) {
        //批量上传
        Log.i(TAG, "uploadFiles: ");
        // An empty array returns before any dialog is shown, and the page receives no event.
        if (jsonArray.length() == 0)
            return;
        list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                list.add((String) jsonArray.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        progress = 0;
        // The dialog is shown through runOnUiThread, starting at 0 of the batch size, for example
        // 正在上传 0/3 for three files.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressView.show();
                progressView.updateProgress(String.format("正在上传 %s/%s", progress, list.size()));
            }
        });
        for (int i = 0; i < list.size(); i++) {
            // finalI fixes the index for this request's callback, so its URL lands in the same
            // slot its path came from.
            final int finalI = i;
            OkHttpUtils
                    .post()
                    .addFile("file", list.get(i).substring(list.get(i).lastIndexOf("/") + 1), new File(list.get(i)))
                    .url(getWebUserInfo().uploadImgUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                        }

                        @Override
                        public void onAfter(int id) {
                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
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
                                // The count rises before the response is parsed. A reply without
                                // an ok key therefore still counts and leaves the local path in
                                // its slot.
                                progress++;
                                JSONObject data = new JSONObject(response);
                                String fileUrl = data.getString("ok");
                                list.set(finalI, fileUrl);
                                LogUtil.i(TAG, "onResponse: " + progress);
                                progressView.updateProgress(String.format("正在上传 %s/%s", progress, list.size()));
                                // When the count reaches the batch size, for example on the third
                                // answer of three, the dialog is dismissed and the list sent 500
                                // ms later. The dismissal also calls cancel on the VOD client
                                // through the listener set in onCreate.
                                if (progress == list.size()) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            WebPageRelease.this.runOnUiThread(new Runnable() {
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
     * Sends the URLs as the pic array of cameraAccessData, the same event single photo and video
     * uploads use. Failed uploads appear as empty strings, and an empty list sends nothing.
     */
    private void uploadImgsListener(final List<String> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (list.size() > 0) {
                        JSONObject extra = new JSONObject();
                        JSONArray imgList = new JSONArray();
                        for (String img : list
                        ) {
                            imgList.put(img);
                        }
                        extra.put("pic", imgList);
                        sendEventToHtml5("cameraAccessData", extra);
                        LogUtil.i(TAG, "cameraAccessData :" + extra);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Starts an AMR narrowband recording from the microphone into a new temp file and shows the
     * level overlay. It is synchronized with stopRecordSound, so a stop cannot interleave with
     * setup. A MediaPlayer that is still playing is stopped and dropped, and any previous recorder
     * is released first.
     */
    private synchronized void startRecordSound() {
        LogUtil.i(TAG, "startRecordSound: ");
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // 重置状态
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        File soundFile = WebFileUtils.createTempFile(System.currentTimeMillis() + "_AMR.amr");
        // If the temp file could not be created, it returns without recording; the WHAT_STOP
        // message the handler already scheduled still fires later.
        if (soundFile == null || !soundFile.exists()) {
            return;
        }
        // curSoundPath is set only once the file exists, and stopRecordSound uploads or deletes
        // exactly this path.
        curSoundPath = soundFile.getPath();
        mediaRecorder.setOutputFile(curSoundPath);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            // isRecording turns true only after start succeeds, and it keeps the amplitude polling
            // loop alive.
            isRecording = true;
            initVoiceRecorderView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the recording, uploads the file if it has content, and removes the overlay. It is
     * reached from the timed WHAT_STOP message or from the back key while the overlay is shown.
     * Once mediaRecorder is null, a further call only clears isRecording.
     */
    private synchronized void stopRecordSound() {
        LogUtil.i(TAG, "stopRecordSound: ");
        // Cleared first so that the polling loop stops before the recorder is released.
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
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;

                File soundFile = new File(curSoundPath);
                // The size comes from FileSizeUtil with unit argument 1. Only a file that exists
                // with a size above zero is uploaded, so a file deleted after a failed stop is
                // skipped.
                double length = FileSizeUtil.getFileOrFilesSize(curSoundPath, 1);
                LogUtil.i(TAG, "stopRecordSound: size " + length);
                if (soundFile.exists() && length > 0) {
                    uploadSound(curSoundPath);
                }

                removeVoiceRecorderView();
                // Cancels the scheduled timed stop, which matters when the back key ended the
                // recording early.
                handler.removeMessages(WHAT_STOP);
            } catch (IllegalStateException e) {
                LogUtil.i(TAG, "Exception " + Log.getStackTraceString(e));
            } catch (RuntimeException e) {
                LogUtil.i(TAG, "Exception " + Log.getStackTraceString(e));
            } catch (Exception e) {
                LogUtil.i(TAG, "Exception " + Log.getStackTraceString(e));
            }
        }
    }


    /**
     * Attaches the voice overlay if it is not already attached, and starts a thread that, every
     * 100 ms while isRecording, posts an amplitude reading to the UI thread for the recorder view.
     */
    public void initVoiceRecorderView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (voiceContentView != null && voiceContentView.getParent() == null) {
                    addContentView(voiceContentView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    webVoiceRecorderView = voiceContentView.findViewById(R.id.voice_recorder);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            while (isRecording) {
                                try {
                                    WebPageRelease.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (webVoiceRecorderView != null && mediaRecorder != null) {
                                                // getMaxAmplitude gives the peak since the previous
                                                // call, up to 32767, which integer arithmetic scales
                                                // to levels 0 to 6: 32767 × 7 / 32768 = 6 and 16384
                                                // × 7 / 32768 = 3.
                                                int amplitude = mediaRecorder.getMaxAmplitude() * 7 / 32768;
                                                webVoiceRecorderView.startRecorder(amplitude);
                                            }
                                        }
                                    });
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
     * Detaches the overlay on the UI thread; the inflated view is kept and reused for the next
     * recording.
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
     * Uploads the recording to uploadImgUrl, with the loading dialog shown from onBefore to
     * onAfter. The ok URL in the JSON reply goes to the page as recordSoundListener. Errors and
     * replies without ok send nothing.
     */
    private void uploadSound(String path) {
        LogUtil.i(TAG, "uploadSound: " + path);
        String name = path.substring(path.lastIndexOf("/") + 1);
        OkHttpUtils
                .post()
                .addFile("file", name, new File(path))
                .url(getWebUserInfo().uploadImgUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        LoadingManager.showLoadingDialog(WebPageRelease.this);
                    }

                    @Override
                    public void onAfter(int id) {
                        LoadingManager.hideLoadingDialog(WebPageRelease.this);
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
                            JSONObject data = new JSONObject(response);
                            String fileUrl = data.getString("ok");
                            recordSoundListener(fileUrl);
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
                    JSONObject extra = new JSONObject();
                    extra.put("url", url);
                    sendEventToHtml5("recordSoundListener", extra);
                    LogUtil.i(TAG, "run: recordSoundListener " + extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The target is download/ under the external files directory plus the URL's last segment, so a
     * URL ending in /app-release.apk is saved as download/app-release.apk. taskDownloadListener
     * pauses and installs using this same file and downloadUrl.
     */
    private void downLoadFile(String url) {
        file = new File(getExternalFilesDir(null) + File.separator + "download" + File.separator + url.substring(url.lastIndexOf("/") + 1));
        FileDownloader.getImpl().create(url).setPath(file.getPath()).setCallbackProgressTimes(1000).setListener(taskDownloadListener).start();
    }

    /**
     * Downloads an APK named after the app label through the system DownloadManager, restricted to
     * Wi-Fi. It registers a receiver that opens the installer for that file when a download
     * completes.
     */
    public void downLoadApk(Context context, String downUrl) {
        Uri uri = Uri.parse(downUrl);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // 设置允许使用的网络类型，这里只允许wifi
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

        String name = getResources().getString(R.string.app_name) + ".apk";

        // An existing copy at the public download path is deleted first, and the receiver later
        // installs from this same path.
        File file = new File(Environment.getExternalStorageDirectory() + "/download", name);
        if (file.exists()) {
            file.delete();
        }

        // Both destination setters write the request's single destination. The later call, for the
        // public /download directory, is the one in effect, and it matches the file handed to the
        // receiver.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, name);
        request.setDestinationInExternalPublicDir("/download", getResources().getString(R.string.app_name) + ".apk");

        request.setVisibleInDownloadsUi(true);

        request.allowScanningByMediaScanner();
        //在通知栏中显示
        request.setTitle(getResources().getString(R.string.app_name) + "更新下载");
        request.setDescription(getResources().getString(R.string.app_name) + "更新下载");

        // 将下载请求加入下载队列
        downloadManager.enqueue(request);

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        filter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        // The receiver is registered once per activity, holding the file of the first call. It
        // listens for completion, notification clicks and view-downloads actions, but acts only on
        // completion.
        if (mDownloadBroadcast == null) {
            mDownloadBroadcast = new DownloadBroadcast(file);
            registerReceiver(mDownloadBroadcast, filter);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public boolean unWidgetZip(String widgetFileName, String filePath) throws IOException {
        File widgetPath = new File(filePath);
        if (!widgetPath.exists()) {
            widgetPath.mkdirs();
        }
        String h5widgetFileName = null;
        LogUtil.i(TAG, "unWidgetZip: widgetFile " + filePath + widgetFileName);
        FileInputStream fis = new FileInputStream(filePath + widgetFileName);
        ZipInputStream dis = new ZipInputStream(fis);
        // 文件实体
        ZipEntry dfe = null;
        // 目标文件
        File file;
        File file1;
        // 输出流
        FileOutputStream fos;
        // A single 1 MiB buffer is reused for every entry. read returns the byte count for the
        // current entry only, and a value of 0 or below ends that entry.
        final byte[] buffer = new byte[1024 * 1024];
        while ((dfe = dis.getNextEntry()) != null) {
            if (!dfe.isDirectory()) {
                //如果是文件，则创建文件
                file = resolveZipEntry(filePath, dfe.getName());
                file.createNewFile();
                //输出流，每次最多写1M
                fos = new FileOutputStream(file);
                int wt = 0;
                while ((wt = dis.read(buffer)) > 0) {
                    fos.write(buffer, 0, wt);
                }
                //关闭对应流
                fos.close();
            } else {
                // For a directory entry such as www/css/, the part before the first slash, www, is
                // kept. The last directory entry seen decides the stored folder.
                String fileName = dfe.getName();
                //如果是目录，记录顶层目录名
                h5widgetFileName = fileName.substring(0, fileName.indexOf("/"));
                LogUtil.i(TAG, "unWidgetZip: h5widgetFileName " + h5widgetFileName);
                //新建目录
                file1 = resolveZipEntry(filePath, dfe.getName());
                file1.mkdir();
            }
        }
        hotUpdateListener(true);
        // The stored path is getWidgetPath() plus the top folder plus a separator, for example
        // getWidgetPath() + "www/".
        SharedPreferencesUtils.getInstance().setDownloadWidget(WebFileUtils.getWidgetPath() + h5widgetFileName + File.separator);
        dis.close();
        return true;
    }

    /**
     * Maps an entry name to a file under basePath and throws for names whose canonical path falls
     * outside it. The prefix carries a trailing separator, so for base /data/w an entry resolving
     * to /data/w2/x fails, as does ../x resolving to /data/x. A name resolving to the base itself
     * passes.
     */
    private static File resolveZipEntry(String basePath, String entryName) throws IOException {
        File target = new File(basePath + File.separator + entryName);
        String base = new File(basePath).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        String canonical = target.getCanonicalPath();
        if (!canonical.equals(base) && !canonical.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
        return target;
    }

    /**
     * true is sent after a complete unpack, and false comes from DownloadWidget when any step
     * throws.
     */
    private void hotUpdateListener(final boolean status) {
        LogUtil.i(TAG, "hotUpdateListener: status " + status);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject extra = new JSONObject();
                    extra.put("status", status);
                    sendEventToHtml5("hotUpdateListener", extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Remembers the crop mode, then offers the two items of media_list_dialog: index 0 picks from
     * the gallery and index 1 takes a photo. Each checks its permission group with the request
     * code that onRequestPermissionsResult uses to continue the same action after a grant.
     */
    public void PhotoAlertDialog(int crop) {
        this.crop = crop;
        Log.i(TAG, "PhotoAlertDialog: crop = " + crop);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setItems(R.array.media_list_dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (checkPermissionsAll(PermissionUtils.STORAGE, REQUEST_GALLERY)) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            (getParent() != null ? getParent() : WebPageRelease.this).startActivityForResult(intent, REQUEST_GALLERY);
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

    //调用相机
    private void openCamera() {
        // The photo is written to a new temp file remembered in outputImage; if the file cannot be
        // created, no camera is launched.
        File out = WebFileUtils.createTempFile(System.currentTimeMillis() + "_Avatar.jpg");
        if (out != null && out.exists()) {
            outputImage = out;
            Intent takePictureIntent;
            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            /**
             * 兼容android N写法
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N on, a MediaStore row holding the file path in DATA is inserted,
                // and its content URI goes to the camera instead of a file URI.
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, out.getAbsolutePath());
                Uri uri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
            }
            (getParent() != null ? getParent() : this).startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        }
    }

    /**
     * Opens the cropper with a fixed 1:1 ratio; the cropped path returns as clipPicture under
     * REQUEST_CROP and is uploaded.
     */
    private void startPhotoClip(String path) {
        Intent photoCutIntent;
        photoCutIntent = new Intent(this, ClipPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putBoolean("fixed_ratio", true);
        bundle.putFloat("width", 1.0f);
        bundle.putFloat("height", 1.0f);
        photoCutIntent.putExtras(bundle);
        (getParent() != null ? getParent() : this).startActivityForResult(photoCutIntent, REQUEST_CROP);
    }

    /**
     * First step of a video upload: posts the cover image and passes its returned ok URL to
     * getVodUploadInfo with type 1. That call fetches credentials, uploads the video and cover to
     * VOD, and finally reports videoUrl and videoIconUrl. An upload error here ends the chain with
     * nothing sent.
     */
    private void uploadPicture(final String coverPath, final String videoPath) {
        String name = coverPath.substring(coverPath.lastIndexOf("/") + 1);
        OkHttpUtils
                .post()
                .addFile("file", name, new File(coverPath))
                .url(getWebUserInfo().uploadImgUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        LoadingManager.showLoadingDialog(WebPageRelease.this);
                    }

                    @Override
                    public void onAfter(int id) {
                        LoadingManager.hideLoadingDialog(WebPageRelease.this);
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
                            JSONObject data = new JSONObject(response);
                            String videoIcon = data.getString("ok");
                            try {
                                getVodUploadInfo("1", coverPath, videoPath, videoIcon);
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
     * Uploads one photo. When the reply has a non-blank ok URL, it is sent as a one-element pic
     * array in cameraAccessData.
     */
    private void uploadAlbum(final String path) {
        LogUtil.i(TAG, "uploadAlbum: " + path);
        String name = path.substring(path.lastIndexOf("/") + 1);
        OkHttpUtils
                .post()
                .addFile("file", name, new File(path))
                .url(getWebUserInfo().uploadImgUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        // Clearing crop and outputImage as the request starts ends the pending
                        // photo flow, so a later camera or crop bus event does not upload the same
                        // picture again.
                        crop = -1;
                        outputImage = null;
                        LoadingManager.showLoadingDialog(WebPageRelease.this);
                    }

                    @Override
                    public void onAfter(int id) {
                        LoadingManager.hideLoadingDialog(WebPageRelease.this);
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
                            JSONObject data = new JSONObject(response);
                            String url = data.optString("ok");
                            if (!CommonUtil.isBlank(url))
                                openAlbumListener(url);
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
                    JSONObject extra = new JSONObject();
                    JSONArray img = new JSONArray();
                    img.put(url);
                    extra.put("pic", img);
                    sendEventToHtml5("cameraAccessData", extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //vod 上传视频
    public void getVodUploadInfo(final String type, final String coverPath, final String videoPath, final String coverUrl) throws Exception {
        // Requests temporary credentials from the cached user's domain, with the user id as
        // session; the callback runs on an OkHttp worker thread. Type 1 then starts the upload of
        // coverPath and videoPath. Type 2, used when the token expires mid-upload, only refreshes
        // the running upload's credentials.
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
                LoadingManager.hideLoadingDialog(WebPageRelease.this);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                // A non-2xx reply closes the body, hides the dialog and throws, which ends the
                // callback with nothing sent to the page.
                if (!response.isSuccessful()) {
                    responseBody.close();
                    LoadingManager.hideLoadingDialog(WebPageRelease.this);
                    throw new IOException("Unexpected code " + response);
                }

                Headers responseHeaders = response.headers();
                for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                    System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                }
                LoadingManager.hideLoadingDialog(WebPageRelease.this);
                try {
                    JSONObject json = new JSONObject(responseBody.string());
                    LogUtil.i(TAG, "onResponse: json received");
                    JSONObject data = json.optJSONObject("data");
                    // Without a data object, the failure toast is shown. Otherwise all five values
                    // are copied into fields before branching, so both types leave them current.
                    if (CommonUtil.isBlank(data)) {
                        ToastUtils.showLong(WebPageRelease.this.getApplication(), "上传失败");
                    } else {
                        accessKeyId = data.optString("AccessKeyId");
                        accessKeySecret = data.optString("AccessKeySecret");
                        securityToken = data.optString("SecurityToken");
                        expriedTime = data.optString("Expiration");
                        returnUrl = data.optString("returnUrl");
                        if (type.equals("1")) {
                            startVodsVideoUpload(coverPath, videoPath, coverUrl);
                        } else if (type.equals("2")) {
                            //刷新STS凭证
                            vodsVideoUploadClient.refreshSTSToken(accessKeyId, accessKeySecret, securityToken, expriedTime);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 开始上传。
     */
    private void startVodsVideoUpload(final String imagePath, final String videoPath, final String coverUrl) {

        // All four credential fields must be non-empty and both local files must exist; otherwise
        // the failure toast is shown and nothing is uploaded.
        if (StringUtil.isEmpty(accessKeyId) || StringUtil.isEmpty(accessKeySecret) || StringUtil.isEmpty(securityToken)
                || StringUtil.isEmpty(expriedTime) || !new File(videoPath).exists() || !new File(imagePath).exists()) {
            ToastUtils.showLong(this.getApplication(), "上传失败");
            LoadingManager.hideLoadingDialog(this);
            return;
        }
        // The VOD transfer retries up to 2 times, with 15 s connection and socket timeouts.
        VodHttpClientConfig config = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();

        // 视频的描述信息
        SvideoInfo svideoInfo = new SvideoInfo();
        // The title is the video file's name, with an empty description and category id 1.
        svideoInfo.setTitle(new File(videoPath).getName());
        svideoInfo.setDesc("");
        svideoInfo.setCateId(1);
        // The upload uses parts of 1024 × 500 = 512,000 bytes and requests transcoding.
        VodSessionCreateInfo vodInfo = new VodSessionCreateInfo.Builder()
                .setImagePath(imagePath)//本地封面路径
                .setVideoPath(videoPath)//本地视频的路径
                .setAccessKeyId(accessKeyId)
                .setAccessKeySecret(accessKeySecret)
                .setSecurityToken(securityToken)
                .setRequestID(requestID)
                .setExpriedTime(expriedTime)
                .setIsTranscode(true)
                .setSvideoInfo(svideoInfo)
                .setPartSize(1024 * 500)
                .setVodHttpClientConfig(config)
                .build();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressView.show();
                progressView.updateProgress(String.format("正在上传 %s/%s", 0, 100));
            }
        });
        vodsVideoUploadClient.uploadWithVideoAndImg(vodInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                LogUtil.i(TAG, "onUploadSucceedvideoId: " + videoId + "  imageUrl " + imageUrl);
                try {
                    JSONObject extra = new JSONObject();
                    // videoUrl is returnUrl from the token reply plus the VOD video id and .mp4.
                    // videoIconUrl is the cover URL from uploadPicture, not imageUrl from this
                    // callback.
                    extra.put("videoUrl", returnUrl + videoId + ".mp4");
                    extra.put("videoIconUrl", coverUrl);
                    uploadVideoListener(extra);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressView != null) {
                                // This dismissal also triggers the VOD client's cancel through the
                                // dialog's dismiss listener.
                                progressView.dismiss();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadFailed(final String code, final String message) {
                // A failed upload only closes the progress dialog; the page receives no event.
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
                // Integer percentage: 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000
                // = 25.
                long curProgess = (uploadedSize * 100) / totalSize;
                LogUtil.i(TAG, "onUploadProgress" + curProgess);
                progressView.updateProgress(String.format("正在上传 %s/%s", curProgess, 100));
            }

            @Override
            public void onSTSTokenExpried() {
                LogUtil.i(TAG, "onSTSTokenExpried");
                //刷新STS凭证
                try {
                    // Type 2 fetches new credentials and passes them to refreshSTSToken on the
                    // running upload client.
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

    private void uploadVideoListener(final JSONObject extra) {
        LogUtil.i(TAG, "cameraAccessData: " + extra.toString());
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("cameraAccessData", extra);
            }
        }).start();
    }

    /**
     * Builds the inline player overlay on the UI thread at the page-given position and size,
     * converted from dp to pixels. It wires the controls, shows the cover, then initialises and
     * starts the player. Any earlier overlay is removed first and reported with type 2.
     */
    private void showVideoView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeVideoView(2);
                videoContentView = getLayoutInflater().inflate(R.layout.web_view_video_play, null);
                addContentView(videoContentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                videoContainer = videoContentView.findViewById(R.id.videoContainer);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = CommonUtil.dip2px(WebPageRelease.this, startX);
                layoutParams.topMargin = CommonUtil.dip2px(WebPageRelease.this, startY);
                layoutParams.width = CommonUtil.dip2px(WebPageRelease.this, width);
                layoutParams.height = CommonUtil.dip2px(WebPageRelease.this, height);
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
                // loading is looked up on the activity, which also finds it inside the overlay
                // just added to the content.
                loading = findViewById(R.id.loading);

                playView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 播放器状态：2播放中，4暂停，3已完成
                        LogUtil.i(TAG, "onClick: getPlayerState " + mPlayer.getPlayerState());
                        // Player states not covered by the three cases are ignored by a tap.
                        if (mPlayer.getPlayerState() == 2) {
                            pause();
                        } else if (mPlayer.getPlayerState() == 4) {
                            resume();
                        } else if (mPlayer.getPlayerState() == 3) {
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
                        // In landscape, back returns to portrait at the page-given size; in
                        // portrait, it closes the overlay and reports type 1.
                        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            smallScreen();
                        } else {
                            removeVideoView(1);
                        }
                    }
                });
                // The cover stays visible until onFrameInfoListener hides it at the first rendered
                // frame.
                GlideLoader.LoderImage(WebPageRelease.this, coverUrl, thumbnails);
                thumbnails.setVisibility(View.VISIBLE);
                init();
                start();
            }
        });
    }

    /**
     * Resets the labels and seek bar, wires the seek bar and surface to the player, creates the
     * player and starts watching the network. The seek bar starts disabled.
     */
    private void init() {
        // 进度显示
        progressBar.setProgress(0);
        // 时间显示
        positionTxt.setText(Formatter.formatTime(0));
        durationTxt.setText(Formatter.formatTime(0));
        videoPlay.setImageResource(R.mipmap.ic_media_pause);
        progressBar.setEnabled(false);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the bar's value, in the same milliseconds as its max from getDuration.
                // inSeek is set only while playback has not completed, which freezes the progress
                // display until the seek completes.
                if (mPlayer != null) {
                    mPlayer.seekTo(seekBar.getProgress());
                    if (isCompleted) {
                        inSeek = false;
                    } else {
                        inSeek = true;
                    }
                    LogUtil.i(TAG, "onStopTrackingTouch , inSeek= " + inSeek);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                LogUtil.i(TAG, "surfaceDestroyed ");
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                holder.setKeepScreenOn(true);
                LogUtil.i(TAG, "surfaceCreated ");
                if (mPlayer != null) {
                    // The player is given the surface each time it is created, and surfaceChanged
                    // tells it the size changed.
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
        });

        initVodPlayer();

        // The listener holds the activity through a WeakReference, so the watchdog does not keep
        // it alive.
        netWatchdog = new NetWatchdog(this);
        netWatchdog.setNetChangeListener(new MyNetChangeListener(this));
        netWatchdog.startWatch();

    }

    private static class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        private WeakReference<WebPageRelease> activityWeakReference;

        public MyNetChangeListener(WebPageRelease vodModeActivity) {
            activityWeakReference = new WeakReference<WebPageRelease>(vodModeActivity);
        }

        @Override
        public void onWifiTo4G() {
            WebPageRelease aliPlayerActivity = activityWeakReference.get();
        }

        @Override
        public void on4GToWifi() {
            WebPageRelease aliPlayerActivity = activityWeakReference.get();
        }

        @Override
        public void onNetDisconnected() {
            WebPageRelease aliPlayerActivity = activityWeakReference.get();
        }
    }

    /**
     * Copies the openVideoPlay parameters into fields; absent numbers read as 0 and absent strings
     * as empty. x, y, width and height are dp values used by showVideoView and smallScreen.
     */
    private void setPlaySource(JSONObject videoSource) {
        LogUtil.i(TAG, "setPlaySource: ");
        startX = videoSource.optInt("x");
        startY = videoSource.optInt("y");
        width = videoSource.optInt("width");
        height = videoSource.optInt("height");
        mUrl = videoSource.optString("url");
        coverUrl = videoSource.optString("coverUrl");
        time = videoSource.optInt("time");
        againTime = videoSource.optInt("againTime");
        vid = videoSource.optInt("vid");
    }

    /**
     * Pauses streaming playback and asks whether to continue on mobile data; an mUrl naming an
     * existing local file skips all of this.
     */
    private void onWifiTo4G() {
        // 本地文件不需要提示网络切换
        if (mUrl != null && new File(mUrl).exists()) {
            return;
        }
        if (mPlayer.isPlaying()) {
            pause();
        }
        // A new dialog is built only when none is showing, but the toast appears on every call.
        if (netChangeDialog == null || !netChangeDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.net_change_to_4g));
            builder.setMessage(getString(R.string.net_change_to_continue));
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // On confirmation, a paused player (state 4) resumes. Any other state stops
                    // the player, seeks to the seek bar position and prepares it again.
                    if (mPlayer.getPlayerState() == 4) {
                        resume();
                    } else {
                        stop();
                        mPlayer.seekTo(progressBar.getProgress());
                        start();
                    }
                }
            });
            builder.setNegativeButton(getString(R.string.no), null);
            netChangeDialog = builder.create();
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
     * Creates the player on the overlay's SurfaceView with the playing cache on, looping off and
     * scale-to-fit video, and sets one listener per player event.
     */
    private void initVodPlayer() {
        mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
        String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        mPlayer.setPlayingCache(true, cachePath, 3600, 300L);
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
        mPlayer.enableNativeLog();
        if (mPlayer != null) {
            mPlayer.setVideoScalingMode(com.alivc.player.MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        }
    }

    /**
     * Pattern shared by this and the seven listener classes below: each is static and reaches the
     * activity only through a WeakReference. The player can therefore hold the listener without
     * keeping the activity alive, and once the activity is collected the callback does nothing.
     */
    private static class MySeekCompleteListener implements com.alivc.player.MediaPlayer.MediaPlayerSeekCompleteListener {
        private WeakReference<WebPageRelease> vodModeActivityWeakReference;

        public MySeekCompleteListener(WebPageRelease vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageRelease>(vodModeActivity);
        }

        @Override
        public void onSeekCompleted() {
            WebPageRelease vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onSeekCompleted();
            }
        }
    }

    private static class MyCompletedListener implements com.alivc.player.MediaPlayer.MediaPlayerCompletedListener {
        private WeakReference<WebPageRelease> vodModeActivityWeakReference;

        public MyCompletedListener(WebPageRelease vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageRelease>(vodModeActivity);
        }

        @Override
        public void onCompleted() {
            WebPageRelease vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onCompleted();
            }
        }
    }

    private static class MyErrorListener implements com.alivc.player.MediaPlayer.MediaPlayerErrorListener {
        private WeakReference<WebPageRelease> vodModeActivityWeakReference;

        public MyErrorListener(WebPageRelease vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageRelease>(vodModeActivity);
        }

        @Override
        public void onError(int i, String msg) {
            WebPageRelease vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onError(i, msg);
            }
        }
    }

    private static class MyFrameInfoListener implements com.alivc.player.MediaPlayer.MediaPlayerFrameInfoListener {
        private WeakReference<WebPageRelease> vodModeActivityWeakReference;

        public MyFrameInfoListener(WebPageRelease vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageRelease>(vodModeActivity);
        }

        @Override
        public void onFrameInfoListener() {
            WebPageRelease vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onFrameInfoListener();
            }
        }
    }

    private static class MyCircleStartListener implements com.alivc.player.MediaPlayer.MediaPlayerCircleStartListener {
        private WeakReference<WebPageRelease> vodModeActivityWeakReference;

        public MyCircleStartListener(WebPageRelease vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageRelease>(vodModeActivity);
        }

        @Override
        public void onCircleStart() {
            WebPageRelease vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onCircleStart();
            }
        }
    }

    private static class MyPcmDataListener implements com.alivc.player.MediaPlayer.MediaPlayerPcmDataListener {
        private WeakReference<WebPageRelease> vodModeActivityWeakReference;

        public MyPcmDataListener(WebPageRelease vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageRelease>(vodModeActivity);
        }

        @Override
        public void onPcmData(byte[] pcmbuf, int length) {
            WebPageRelease vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onPcmData(pcmbuf, length);
            }
        }
    }

    private static class MyPlayerStoppedListener implements com.alivc.player.MediaPlayer.MediaPlayerStoppedListener {
        private WeakReference<WebPageRelease> vodModeActivityWeakReference;

        public MyPlayerStoppedListener(WebPageRelease vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageRelease>(vodModeActivity);
        }

        @Override
        public void onStopped() {
            WebPageRelease vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onStopped();
            }
        }
    }

    private static class MyPrepareListener implements com.alivc.player.MediaPlayer.MediaPlayerPreparedListener {

        private WeakReference<WebPageRelease> vodModeActivityWeakReference;

        public MyPrepareListener(WebPageRelease vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageRelease>(vodModeActivity);
        }

        @Override
        public void onPrepared() {
            WebPageRelease vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onPrepared();
            }
        }
    }

    /**
     * Playback starts as soon as preparation finishes, so start() only has to call prepareToPlay.
     */
    private void onPrepared() {
        LogUtil.i(TAG, "onPrepared: ");
        mPlayer.play();
        videoPlay.setImageResource(R.mipmap.ic_media_play);
        loading.setVisibility(View.GONE);
    }

    private void onPcmData(byte[] pcmbuf, int length) {
    }

    private void onCircleStart() {
        LogUtil.i("lfj0929", "MediaPlayerCircleStartListener onCircleStart  ");
    }

    /**
     * On the first rendered frame, clears any seek lock, hides the cover and starts the one-second
     * progress loop through showVideoProgressInfo.
     */
    private void onFrameInfoListener() {
        inSeek = false;
        thumbnails.setVisibility(View.GONE);
        showVideoProgressInfo();
        updateLogInfo();
    }

    private void updateLogInfo() {
        Map<String, String> debugInfo = mPlayer.getAllDebugInfo();
        if (debugInfo.get("create_player") != null) {
            Double.parseDouble(debugInfo.get("create_player"));
        }
        if (debugInfo.get("open-url") != null) {
            Double.parseDouble(debugInfo.get("open-url"));
        }
        if (debugInfo.get("find-stream") != null) {
            Double.parseDouble(debugInfo.get("find-stream"));
        }
        if (debugInfo.get("open-stream") != null) {
            Double.parseDouble(debugInfo.get("open-stream"));
        }
    }

    //ui
    private void showVideoProgressInfo() {
        // Refreshes the labels and seek bar from the player's position, duration and buffer, all
        // in milliseconds, then schedules the next tick. The tick is scheduled even when mPlayer
        // is null.
        if (mPlayer != null) {
            // 进度显示
            int currentPosition = mPlayer.getCurrentPosition();
            int duration = mPlayer.getDuration();
            int bufferPosition = mPlayer.getBufferPosition();
            // Whole seconds, truncated, so 83,700 ms becomes 83.
            curPosition = currentPosition / 1000;
            if (!inSeek) {
                positionTxt.setText(Formatter.formatTime(currentPosition));
                durationTxt.setText(Formatter.formatTime(duration));
                progressBar.setMax(duration);
                progressBar.setSecondaryProgress(bufferPosition);
                progressBar.setProgress(currentPosition);
            }
        }
        startUpdateTimer();
    }

    /**
     * Removing message 0 before posting keeps at most one tick pending, even when the timer and
     * onFrameInfoListener both call in.
     */
    private void startUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    /**
     * Every player error, whatever its code, pauses playback, hides the spinner and shows a
     * network toast.
     */
    private void onError(int i, String msg) {
        LogUtil.i(TAG, "onError: i=" + i + " msg=" + msg);
        pause();
        loading.setVisibility(View.GONE);
        //网络连接有问题，提示
        Toast.makeText(getApplicationContext(), "网络连接似乎出现问题，请重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * The final update moves the bar to the end. stopUpdateTimer has to follow it, because
     * showVideoProgressInfo schedules another tick.
     */
    private void onCompleted() {
        LogUtil.i(TAG, "onCompleted: ");
        isCompleted = true;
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

    /**
     * Prepares mUrl and shows the spinner; onPrepared then starts playback and hides the spinner.
     */
    private void start() {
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
     * Stops and then prepares mUrl again, so playback restarts through onPrepared.
     */
    private void replay() {
        LogUtil.i(TAG, "VodmodeAtivity replay()");
        stop();
        start();
    }

    public static class Formatter {
        /**
         * Formats milliseconds as [HH:]MM:SS, rounded to the nearest second, with hours shown only
         * when non-zero. For 3,725,400 ms, (3,725,400 + 500) / 1000 = 3,725 s, which is 1 h, 2
         * min, 5 s, giving 01:02:05. 65,000 ms gives 01:05, and 0 gives 00:00.
         */
        public static String formatTime(int msec) {
            int sceond = (msec + 500) / 1000;
            int SS = sceond % 60;
            int MM = sceond / 60 % 60;
            int HH = sceond / 60 / 60;
            String result = "";
            if (HH > 9)
                result += HH + ":";
            else if (HH > 0)
                result += "0" + HH + ":";
            if (MM > 9)
                result += MM + ":";
            else if (MM > 0)
                result += "0" + MM + ":";
            else
                result += "00:";
            if (SS > 9)
                result += SS;
            else if (SS > 0)
                result += "0" + SS;
            else
                result += "00";
            return result;
        }

        /**
         * @param time 时间 单位秒
         * @return
         */
        public String formatDate(long time) {
            String strTime = "";
            // 获得Calendar后用户可以对其时间属性进行相应的操作
            Calendar c = Calendar.getInstance();
            // time is in seconds and is multiplied by 1000. The result is the local time of day as
            // HH:mm:ss, with the date dropped.
            c.setTimeInMillis(time * 1000);
            // 首先设置小时
            int hour = c.get(Calendar.HOUR_OF_DAY);
            strTime += (hour < 10) ? "0" + hour : hour;
            // 设置分钟
            int minute = c.get(Calendar.MINUTE);
            strTime += ":" + ((minute < 10) ? "0" + minute : minute);
            // 设置秒
            int second = c.get(Calendar.SECOND);
            strTime += ":" + ((second < 10) ? "0" + second : second);
            return strTime;
        }
    }

    /**
     * Tears down the overlay on the UI thread, but only while it is attached. It reports the close
     * with type, stops and destroys the player, stops the progress loop and network watch, then
     * detaches the view. mPlayer and videoContentView become null, so a second call does nothing.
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
                    mPlayer = null;
                    ((ViewGroup) videoContentView.getParent()).removeView(videoContentView);
                    videoContentView = null;
                }
            }
        });
    }

    /**
     * Switches between landscape full screen and portrait at the page-given geometry.
     */
    private void toggleOrientation() {
    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        smallScreen();
    } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        fullScreen();
    }
}

    /**
     * Sets the margins to 0 and takes the size from CommonUtil's screen width and height, passed
     * through dip2px like the page values.
     */
    private void fullScreen() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        layoutParams.leftMargin = CommonUtil.dip2px(this, 0);
        layoutParams.topMargin = CommonUtil.dip2px(this, 0);
        layoutParams.width = CommonUtil.dip2px(this, CommonUtil.getScreenWidth(this));
        layoutParams.height = CommonUtil.dip2px(this, CommonUtil.getScreenHeight(this));
        videoContainer.setLayoutParams(layoutParams);
    }

    /**
     * Restores the page-given x, y, width and height stored by setPlaySource.
     */
    private void smallScreen() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        layoutParams.leftMargin = CommonUtil.dip2px(this, startX);
        layoutParams.topMargin = CommonUtil.dip2px(this, startY);
        layoutParams.width = CommonUtil.dip2px(this, width);
        layoutParams.height = CommonUtil.dip2px(this, height);
        videoContainer.setLayoutParams(layoutParams);
    }

    /**
     * Cached under web_user_info in MsgCache. Each upload and credential request reads it back
     * through getWebUserInfo, so it takes effect immediately.
     */
    public void setWebUserInfo(WebUserInfo webUserInfo) {
        MsgCache.get(getApplication()).put("web_user_info", webUserInfo);
    }

    /**
     * When CommonUtil.isBlank reports the cached value blank, a new empty WebUserInfo is returned
     * instead; it is not stored until setWebUserInfo is called.
     */
    public WebUserInfo getWebUserInfo() {
        WebUserInfo webUserInfo = (WebUserInfo) MsgCache.get(getApplication()).getAsObject("web_user_info");
        if (!CommonUtil.isBlank(webUserInfo)) {
            return webUserInfo;
        } else {
            return new WebUserInfo();
        }
    }

    /**
     * Below Android M, runtime permissions do not exist, so it returns true. Otherwise it returns
     * true only if every permission in the group is granted; if not, it requests them with
     * requestCode and returns false, and the caller's action must resume in
     * onRequestPermissionsResult.
     */
    public boolean checkPermissionsAll(String permissionGroup, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.checkPermissionAllGranted(this, permissionGroup)) {
                return true;
            } else {
                PermissionUtils.requestPermissions(this, permissionGroup, requestCode);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The VOD upload client is resumed and paused along with the activity.
        vodsVideoUploadClient.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The inline video pauses when the activity leaves the foreground.
        if (videoContentView != null && videoContentView.getParent() != null) {
            pause();
        }
        vodsVideoUploadClient.pause();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait, shrinks the overlay if one exists and posts
        // fullScreen on the bus. In portrait, it closes an attached overlay with type 1, and
        // otherwise falls back to default back handling.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (videoContentView != null && videoContentView.getParent() != null)
                smallScreen();
            MessageBus bus = new MessageBus.Builder().codeType("fullScreen").build();
            EventBus.getDefault().post(bus);
        } else {
            if (videoContentView == null || videoContentView.getParent() == null)
                super.onBackPressed();
            else
                removeVideoView(1);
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
        // Releases the location client if location was ever activated.
        deactivate();
        progressUpdateTimer = null;
        netWatchdog = null;
        // Unregistered only when downLoadApk registered it, since unregistering a receiver that
        // was never registered throws.
        if (mDownloadBroadcast != null)
            unregisterReceiver(mDownloadBroadcast);
        vodsVideoUploadClient.release();
        // The bus registration from onCreate ends here, before the superclass teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * An inner class, so it can use the activity's startActivity and getPackageName. On a
     * completed download, it opens the installer for the file given at construction, using
     * FileProvider from Android N on just like taskDownloadListener.
     */
    private class DownloadBroadcast extends BroadcastReceiver {
        private final File file;

        public DownloadBroadcast(File file) {
            this.file = file;
            LogUtil.i(TAG, "DownloadBroadcast: " + file.getAbsolutePath());
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            //下载完成
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //高版本需要使用FileProvider方式 file转Uri 跟清单配置一致
                    Uri contentUri = FileProvider.getUriForFile(WebPageRelease.this.getApplication(), getPackageName() + ".provider", file);
                    i.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                startActivity(i);
            }
        }
    }

    /**
     * Runnable for a hot update: downloads url into widget.zip through HttpURLConnection, then
     * unpacks it with unWidgetZip from WebFileUtils.getWidgetPath(). createWidgetFile must
     * therefore place the zip in that directory. Any exception from the download or the unpack
     * sends hotUpdateListener false.
     */
    private class DownloadWidget implements Runnable {
        private String url = "";

        public DownloadWidget(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            /* 开始下载 */
            LogUtil.i(TAG, "downloading " + url);
            downloadTask.add(url);
            OutputStream os = null;
            InputStream is = null;
            try {
                // Output stream
                File saveFile = WebFileUtils.createWidgetFile("widget.zip");
                URL sourceUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) sourceUrl.openConnection();
                conn.setRequestMethod("GET");
                // The connection allows 15 s to connect and 30 s between reads, and the body is
                // copied in 1 KiB chunks.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                is = conn.getInputStream();
                os = new FileOutputStream(saveFile);
                final byte[] buffer = new byte[1024];
                int count;
                while ((count = is.read(buffer)) != -1) {
                    os.write(buffer, 0, count);
                }
                // Unpacking starts while the output stream is still open. FileOutputStream writes
                // are not buffered, so every byte is already in the file.
                unWidgetZip("widget.zip", WebFileUtils.getWidgetPath());
            } catch (Exception e) {
                e.printStackTrace();
                hotUpdateListener(false);
            } finally {
                try {
                    if (os != null) os.close();
                    if (is != null) is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The URL is removed after success and after failure alike, since every exception is
            // caught above.
            downloadTask.remove(url);
        }
    }

    /**
     * Back while the voice overlay is attached stops the recording, which uploads it. Otherwise
     * keyCodeBack is sent to the page. Both paths consume the event, while other keys get default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown: ");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (voiceContentView != null && voiceContentView.getParent() != null) {
                stopRecordSound();
                return true;
            }
            // 返回键交给页面处理
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sendEventToHtml5("keyCodeBack", null);
                }
            }).start();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

}
