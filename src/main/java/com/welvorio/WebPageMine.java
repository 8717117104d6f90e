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

/**
 * Also acts as the location source of the AMap map used by the locationInfo request: activate and
 * deactivate own the location client, and onLocationChanged turns each fix into a
 * locationInfoListener event for the page.
 */
public class WebPageMine extends ExternalActivity implements LocationSource, AMapLocationListener {
    private static final String TAG = "WebPageMine";

    /**
     * Request codes given to startActivityForResult and to checkPermissionsAll; onActivityResult
     * and onRequestPermissionsResult switch on them, so each value must stay distinct. The
     * recording path passes 0 to checkPermissionsAll, the same value as the city picker, and
     * onRequestPermissionsResult has no case for 0, so after that grant the page must send
     * recordSound again.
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
     * Progress dialog shared by image batches and video uploads; dismissing it, by the user or by
     * code, cancels the VOD upload client.
     */
    private ProgressView progressView;
    /**
     * Number of finished uploads in the current batch, failed ones included; reaching list.size()
     * ends the batch.
     */
    private int progress = 0;
    /**
     * Paths of the current batch. Each slot is overwritten with the address returned for it, so
     * the final list keeps the order the page sent even though replies arrive in any order.
     */
    private List<String> list;

    /**
     * OkHttp client used only for the credential request in getVodUploadInfo.
     */
    private OkHttpClient client;
    /**
     * Handled at the start of each recording: created when absent, stopped, released and set to
     * null when it is playing.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * The active recorder. startRecordSound replaces it and stopRecordSound releases it and sets
     * it back to null; the amplitude reader in initVoiceRecorderView checks it for null before
     * each read.
     */
    private MediaRecorder mediaRecorder = null;
    /**
     * Loop condition of the amplitude polling thread; set true only after the recorder has started
     * and set false as the first step of stopRecordSound.
     */
    private boolean isRecording = false;
    /**
     * Output file of the latest recording; stopRecordSound deletes it after a failed stop, or
     * checks its size and uploads it.
     */
    private String curSoundPath = "";

    /**
     * Target of the current APK download. downLoadFile sets it and taskDownloadListener reads it
     * for the pause id and the install intent, so a second download started meanwhile redirects
     * both.
     */
    private File file;

    /**
     * Registered at most once by downLoadApk and unregistered in onDestroy only when it was set.
     */
    private DownloadBroadcast mDownloadBroadcast;

    /**
     * Message codes for handler: start and stop a recording, and show or hide the loading overlay.
     */
    private static final int WHAT_START = 1;
    private static final int WHAT_STOP = 2;
    private static final int WHAT_TIME = 3;
    private static final int WHAT_SHOE_PROGRESS = 4;
    private static final int WHAT_HIDE_PROGRESS = 5;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so these
     * cases run one at a time there. A WHAT_STOP queued inside WHAT_START cannot run before that
     * case has returned and the recorder has started.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_START:
                    int minTime = msg.arg1;
                    int maxTime = msg.arg2;
                    // Storage and microphone must both be granted already; otherwise
                    // checkPermissionsAll asks for them, returns false, and nothing records this
                    // time.
                    if (checkPermissionsAll(PermissionUtils.STORAGE, 0) && checkPermissionsAll(PermissionUtils.MICROPHONE, 0)) {
                        // Schedules the automatic stop in milliseconds, e.g. maxTime 60 gives
                        // 60000 ms; a maxTime of 0 stops on the next loop pass. stopRecordSound
                        // removes this message when the recording ends earlier.
                        handler.sendEmptyMessageDelayed(WHAT_STOP, maxTime * 1000);
                        startRecordSound();
                    }
                    break;
                case WHAT_STOP:
                    stopRecordSound();
                    break;
                // Reached 2000 ms after a showProgress request unless hideProgress removed the
                // message first.
                case WHAT_SHOE_PROGRESS:
                    loadingLayout.setVisibility(View.VISIBLE);
                    break;
                case WHAT_HIDE_PROGRESS:
                    // Dropping the pending show first means a hide that arrives within the delay
                    // keeps the overlay from appearing at all; e.g. show at 0 s and hide at 1.5 s
                    // never displays it.
                    handler.removeMessages(WHAT_SHOE_PROGRESS);
                    loadingLayout.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Full-screen overlay added hidden in onCreate and toggled only through handler.
     */
    private View loadingLayout;
    /**
     * One listener shared by every downLoadFile call: it drives the progress dialog while the APK
     * downloads and opens the package installer for file when the download completes.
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
            // The dialog starts at 0% and offers two actions: the left one calls downLoadFile
            // again with the saved downloadUrl, and the right one hides the dialog.
            LoadingManager.showProgress(WebPageMine.this, String.format("正在下载%s", " 0%"), true, new LoadingManager.Listener() {
                @Override
                public void onItemLeft() {
                    downLoadFile(downloadUrl);
                }

                @Override
                public void onItemRight() {
                    LoadingManager.hideProgress(WebPageMine.this);
                }
            });

            // Closing the dialog pauses the download instead of cancelling it. The id comes from
            // FileDownloadUtils.generateId over the same URL and path that downLoadFile gave the
            // task, so it names the running task.
            LoadingManager.OnDismissListener(WebPageMine.this, new LoadingManager.OnDismissListener() {
                @Override
                public void onDismiss() {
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
            // Percent of bytes so far, e.g. 512 of 2048 gives 0.25 × 100 = 25. With totalBytes 0
            // the double division yields NaN or Infinity, which the int cast turns into 0 or
            // Integer.MAX_VALUE.
            int progress = (int) (soFarBytes / (double) totalBytes * 100);
            LogUtil.i(TAG, "progress: " + progress);
            LoadingManager.updateProgress(WebPageMine.this, String.format("正在下载%s", " " + progress + "%"));
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            LogUtil.i(TAG, "completed: ");
            // The dialog closes before the installer opens; the intent uses the package-archive
            // MIME type so the system installer handles the file.
            LoadingManager.hideProgress(WebPageMine.this);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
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
            LogUtil.i(TAG, "error: ");
            // A failure closes the progress dialog and shows a short failure toast; pending,
            // connected, paused and warn only log.
            LoadingManager.hideProgress(WebPageMine.this);
            ToastUtils.showShort(WebPageMine.this, "下载失败");
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            LogUtil.i(TAG, "warn: ");
        }
    };
    /**
     * Camera output file chosen by openCamera; it is read after REQUEST_CAMERA or a "camera"
     * event, and uploadAlbum clears it.
     */
    private File outputImage;
    /**
     * Set by PhotoAlertDialog and reset to -1 by uploadAlbum: -1 means no photo flow is open, 0
     * uploads the picked image as is, and 1 sends it through ClipPictureActivity first. With -1
     * the 0/1 branches do nothing and the "crop" event is ignored.
     */
    private int crop = -1;

    /**
     * Temporary upload credentials filled by getVodUploadInfo and read by startVodsVideoUpload or
     * by the token refresh; returnUrl is the prefix placed before the video id in the address sent
     * to the page.
     */
    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String securityToken = "";
    private String expriedTime = "";
    private String returnUrl = "";
    /**
     * Passed to VodSessionCreateInfo as it is; this class never assigns it, so it stays null.
     */
    private String requestID = null;

    /**
     * Looked up inside voiceContentView once the overlay is attached, then fed an amplitude level
     * every 100 ms while recording.
     */
    private WebVoiceRecorderView webVoiceRecorderView;
    private View voiceContentView;

    /**
     * Synchronized because each DownloadWidget thread adds and removes its URL concurrently with
     * others; a URL stays in it only while its archive downloads and unpacks.
     */
    private List<String> downloadTask = Collections.synchronizedList(new ArrayList<String>());

    /**
     * URL of the last APK the page asked for, kept so the dialog's retry and the pause on dismiss
     * refer to the same task.
     */
    private String downloadUrl;

    /**
     * Created and initialised in onCreate, then paused, resumed and released with the activity
     * lifecycle.
     */
    private VODSVideoUploadClient vodsVideoUploadClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate: " + android.os.Process.myTid());
        voiceContentView = getLayoutInflater().inflate(R.layout.web_view_voice_play, null);

        // The custom verifier delegates to OkHttp's own hostname verifier, so host names are
        // checked the same way a default client checks them.
        client = new OkHttpClient.Builder()
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
                    }
                })
                .build();

        // init must run before any upload is started; resume, pause and release follow the
        // lifecycle methods further down.
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(this.getApplicationContext());
        vodsVideoUploadClient.init();
        progressView = new ProgressView(this, R.style.ProgressDialogTheme);
        // Dismissing the progress dialog cancels the video upload in progress.
        progressView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                vodsVideoUploadClient.cancel();
            }
        });

        // The overlay fills the content area and stays GONE until handler receives
        // WHAT_SHOE_PROGRESS.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        loadingLayout = getLayoutInflater().inflate(R.layout.web_view_loading_dialog, null);
        loadingLayout.setVisibility(View.GONE);
        addContentView(loadingLayout, layoutParams);

        EventBus.getDefault().register(this);

        // Clears the stored advertising value each time this page is created.
        SharedPreferencesUtils.getInstance().setAdvertising("");
    }

    @Override
    protected void onPageFinished(WebViewProvider viewProvider, String url) {
        super.onPageFinished(viewProvider, url);
        Log.i(TAG, "onPageFinished: " + url);
    }

    private String mUrl;
    private String coverUrl;

    @Override
    protected boolean onHtml5AccessRequest(final WebViewProvider viewProvider, UZModuleContext moduleContext) {
        String name = moduleContext.optString("name");
        LogUtil.i(TAG, "onHtml5AccessRequest: name " + name);
        // Only the log is guarded; the branches that read extra expect the page to have sent it.
        final JSONObject extra = moduleContext.optJSONObject("extra");
        if (!CommonUtil.isBlank(extra))
            LogUtil.i(TAG, "onHtml5AccessRequest: extra " + extra.toString());
        // Stores the session in two places: a WebUserInfo in MsgCache, read by uploads and
        // credential requests here, and a UserInfo posted as a "userInfo" MessageBus event for
        // other listeners.
        if (name.equals("login")) {
//            登录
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
            String nickName = extra.optString("name");
            String adImageURL = extra.optString("adImageURL");
            String adLinkURL = extra.optString("adLinkURL");
            // adTime falls back to 5000 when the page omits it.
            int adTime = extra.optInt("adTime", 5000);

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
            // setWebUserInfo replaces the whole cached object, so any field the page left out
            // becomes an empty string.
            setWebUserInfo(webUserInfo);

            UserInfo userInfo = new UserInfo();
            userInfo.setToken(token);
            userInfo.setId(id);
            userInfo.setName(nickName);
            userInfo.setIcon(icon);
            userInfo.setUserName(userName);
            MessageBus messageBus = new MessageBus.Builder()
                    .codeType("userInfo")
                    .param1(userInfo)
                    .build();
            EventBus.getDefault().post(messageBus);

            // The ad image is saved in getExternalFilesDir/download under the last path segment of
            // its URL, e.g. .../img/ad01.png becomes download/ad01.png; when the download
            // completes, its local path is written back into the cached user info.
            if (!CommonUtil.isBlank(adImageURL)) {
                File file = new File(getExternalFilesDir(null) + File.separator + "download" + File.separator + adImageURL.substring(adImageURL.lastIndexOf("/") + 1));
                FileDownloader.getImpl()
                        .create(adImageURL)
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
                                // Reads the cache again instead of reusing webUserInfo, so values
                                // saved by a later login are kept and only the image path is
                                // added.
                                WebUserInfo webUserInfo1 = getWebUserInfo();
                                webUserInfo1.setAdImagePath(task.getPath());
                                setWebUserInfo(webUserInfo1);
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
        } else if ("getExtra".equals(name)) {
//            获取 extra 数据
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                        // Parses the Intent's "extra" string and sends it as extraListener after
                        // 100 ms; when the Intent has no extra, the JSONObject constructor throws
                        // and the catch drops the event.
                        sendEventToHtml5("extraListener", new JSONObject(getIntent().getStringExtra("extra")));
                        Log.i(TAG, "extraListener: " + new JSONObject(getIntent().getStringExtra("extra")).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if ("jumpPage".equals(name)) {
//            跳转页面
            Intent intent = new Intent(WebPageMine.this, WebPageMine.class);
            // Opens a new WebPageMine on a fixed asset page; two seconds later extra is sent as
            // jumpPageListener through this instance's sendEventToHtml5.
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
        } else if ("saveImageFromURL".equals(name)) {
//            下载图片
            final String picturePath = extra.optString("picturePath");
            // Downloads on a worker thread into the app's media folder under a millisecond
            // timestamp name such as <millis>.jpg, then reports success or failure as a toast on
            // the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String fileName = System.currentTimeMillis() + ".jpg";
                    final String path = MediaFileUtils.getAppPath(WebPageMine.this) + fileName;
                    final boolean down = MediaFileUtils.DownLoadFile(getApplication(), picturePath, path);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (down) {
                                com.media.utils.ToastUtils.showShort(WebPageMine.this, "保存成功");
                            } else {
                                com.media.utils.ToastUtils.showShort(WebPageMine.this, "保存失败");
                            }
                        }
                    });
                }
            }).start();
        } else if ("openVideoPlay".equals(name)) {
//            播放视频
            setPlaySource(extra.optJSONObject("param"));
            showVideoView();
        } else if ("paseVideo".equals(name)) {
//            通知暂停播放
            closeVIdeoListener(2);
        } else if ("closeVideo".equals(name)) {
//            关闭播放
            removeVideoView(2);
        } else if (name.equals("openAlbum")) {
//            拍照/相册
            int crop = extra.optInt("crop");
            // crop decides whether the picked or captured image is uploaded directly (0) or
            // clipped first (1).
            PhotoAlertDialog(crop);
        } else if(name.equals("hotUpdate")){
//            h5的热更新
            JSONObject jsonObject = moduleContext.optJSONObject("extra");
            // Reads the same extra again; downloading and unpacking run on their own thread and
            // report through hotUpdateListener.
            String url = jsonObject.optString("url");
            new Thread(new DownloadWidget(url)).start();
        }else if(name.equals("DownloadNewVersion")){
//            app的更新
            downloadUrl = extra.optString("url");
            downLoadFile(downloadUrl);
        }else if(name.equals("scanning")){
//            扫描二维码/条码
            Intent intent = new Intent(this, CommonScanActivity.class);
            // The scan result comes back either in onActivityResult under REQUEST_SCAN or as a
            // "scan" MessageBus event.
            intent.putExtra("ScanMode", 768);
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_SCAN);
        }else if(name.equals("uploadImgs")){
            // files is a JSON array of local paths, each uploaded with its own request by
            // uploadFiles.
            JSONArray array = extra.optJSONArray("files");
            uploadFiles(array);
        }else if(name.equals("uploadVideo")){
            try {
                // The cover is uploaded first; its returned address travels with the video through
                // the credential request into the final cameraAccessData event.
                String cover = extra.optString("cover");
                String video = extra.optString("video");
                uploadPicture(cover, video);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(name.equals("openMedia")){
//            相册/相机/视频
            int maxImgCount = extra.optInt("maxstr");
            // The selection returns under REQUEST_MEDIA or as a "media" event and is uploaded as
            // images or as a cover and video according to its type.
            String type = extra.optString("type");
            Intent intent = new Intent(this, MediaActivity.class);
            intent.putExtra("maxstr", maxImgCount);
            intent.putExtra("type", type);
            intent.putExtra("compressor", false);
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_MEDIA);
        }else if(name.equals("openMediaAccess")){
//            打开媒体选择
            String type = "all";
            // Page type 0 maps to "all", 1 to "img" and 2 to "video"; any other number keeps
            // "all".
            if(extra.optInt("type")==0) type = "all";
            else if(extra.optInt("type")==1) type = "img";
            else if(extra.optInt("type")==2) type = "video";
            int picNum = extra.optInt("picNum");
            int videoNum = extra.optInt("videoNum");
            String domain = extra.optString("domain");
            // Without a cached domain, for instance before any login, a placeholder user with id
            // "0" and the page's domain is cached, replacing whatever else was stored; that id is
            // later sent as the session in getVodUploadInfo.
            if(CommonUtil.isBlank(getWebUserInfo().domain)){
                WebUserInfo webUserInfo = new WebUserInfo();
                webUserInfo.setId("0");
                webUserInfo.setDomain(domain);
                setWebUserInfo(webUserInfo);
            }
            Intent intent = new Intent(this, MediaActivity.class);
            intent.putExtra("maxstr", picNum);
            intent.putExtra("type", type);
            intent.putExtra("compressor", false);
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_MEDIA);
        }else if(name.equals("recordVideo")){

        }else if(name.equals("openCameraAccess")){
            // This branch only caches the domain in the same way as openMediaAccess when none is
            // stored.
            int maxTime = extra.optInt("videoTime");
            String domain = extra.optString("domain");
            if(CommonUtil.isBlank(getWebUserInfo().domain)){
                WebUserInfo webUserInfo = new WebUserInfo();
                webUserInfo.setId("0");
                webUserInfo.setDomain(domain);
                setWebUserInfo(webUserInfo);
            }
        }else if(name.equals("photoBrowser")){
//            图片浏览
            String placeholderImg = extra.optString("placeholderImg");
            JSONArray thumbnails = extra.optJSONArray("thumbnails");
            JSONArray imgs = extra.optJSONArray("imgs");
            JSONArray orgImgs = extra.optJSONArray("orgImgs");
            int activeIndex = extra.optInt("activeIndex");
            if(imgs.length()>0){
                List<ImageModel> list = new ArrayList<>();
                for (int i = 0; i < imgs.length(); i++) {
                    ImageModel imageModel = new ImageModel.Builder().path(imgs.optString(i)).build();
                    list.add(imageModel);
                }
                Intent intent = new Intent(this, GalleryActivity.class);
                Bundle bundle = new Bundle();
                List<List<ImageModel>> datas = new ArrayList<>();
                datas.add(list);
                bundle.putParcelableArrayList("data", (ArrayList) datas);
                bundle.putInt("activeIndex", activeIndex);
                bundle.putString("placeholderImg", placeholderImg);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }else if(name.equals("videoBrowser")){
//            视频浏览
            int crop = extra.optInt("crop");
            // Opens the player screen with url and title only.
            String url = extra.optString("url");
            String title = extra.optString("title");

            Intent intent = new Intent(this, AliVideoPlayActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        }else if(name.equals("liguiPlay")){
//            视频播放
            String url = extra.optString("url");
            String title = extra.optString("title");
            // viewTime, playTime and outh are passed to the player screen unchanged.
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
        }else if(name.equals("passwordPage")){
//            数字键盘/密码控制器
            String type = extra.optString("type");
            // Both screens answer under REQUEST_PASSWORD with the entered value in "number"; any
            // other type opens nothing.
            if(type.equals("Controller")){
                Intent intent = new Intent(this, WebPassWordManagerActivity.class);
                (getParent() != null ? getParent() : this).startActivityForResult(intent,REQUEST_PASSWORD);
            }else if(type.equals("Keyboard")){
                Intent intent = new Intent(this, NumberKeyboardActivity.class);
                (getParent() != null ? getParent() : this).startActivityForResult(intent,REQUEST_PASSWORD);
            }
        }else if(name.equals("recordSound")){
//            录音
            int minTime = extra.optInt("minTime");
            int maxTime = extra.optInt("maxTime");
            // Routed through handler so the permission check, the automatic stop timer and the
            // recorder start happen on the handler's thread in one step.
            Message message = handler.obtainMessage();
            message.what = WHAT_START;
            message.arg1 = minTime;
            message.arg2 = maxTime;
            handler.sendMessage(message);
        }else if(name.equals("locationInfo")){
//            定位
            boolean check = checkPermissionsAll(PermissionUtils.LOCATION, REQUEST_LOCATION);
            if(check) initLocation();
        }else if(name.equals("openAmapSearch")){
//            地址搜索
            checkPermissionsAll(PermissionUtils.LOCATION, REQUEST_LOCATION_SEARCH);
        }else if(name.equals("openWin")){
//            视频播放 设置
            if(extra.optString("name").equals("videoBrowser")){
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
            }else if(extra.optString("crop").equals("wifi")){
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }else if(extra.optString("crop").equals("positioning")){
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }else if(extra.optString("crop").equals("currConnectedWifiInfo")){
                // With Wi-Fi off nothing is sent, so the page receives no getWifiListener event.
                if(CommonUtil.isWifiEnabled(getApplicationContext())){
                    getWifiListener(CommonUtil.obtainWifiInfo(getApplicationContext()));
                }
            }

        }else if("getWifi".equals(name)){
//            获取wifi信息
            if(CommonUtil.isWifiEnabled(getApplicationContext())){
                getWifiListener(CommonUtil.obtainWifiInfo(getApplicationContext()));
            }
        }else if(name.equals("openMiniPage")){

        }else if(name.equals("cityList")){
//            城市列表
            Intent intent = new Intent(this, CityPickerActivity.class);
            //模拟城市数据
            String str = "{ \"AllCityList\":[{\"id\":35,\"level\":2,\"name\":\"北京\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":37,\"level\":2,\"name\":\"天津\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":39,\"level\":2,\"name\":\"石家庄\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":40,\"level\":2,\"name\":\"唐山\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":41,\"level\":2,\"name\":\"秦皇岛\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":42,\"level\":2,\"name\":\"邯郸\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":43,\"level\":2,\"name\":\"邢台\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":44,\"level\":2,\"name\":\"保定\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":45,\"level\":2,\"name\":\"张家口\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":46,\"level\":2,\"name\":\"承德\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":75,\"level\":2,\"name\":\"鞍山\",\"parentId\":6,\"status\":1,\"ctime\":0,\"utime\":0}], \"HotCityList\": [{\"id\":35,\"level\":2,\"name\":\"北京\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":37,\"level\":2,\"name\":\"天津\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":39,\"level\":2,\"name\":\"石家庄\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":40,\"level\":2,\"name\":\"唐山\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":41,\"level\":2,\"name\":\"秦皇岛\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":42,\"level\":2,\"name\":\"邯郸\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":43,\"level\":2,\"name\":\"邢台\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":44,\"level\":2,\"name\":\"保定\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":45,\"level\":2,\"name\":\"张家口\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0}]}";
            // The picker gets a fixed JSON string holding AllCityList and HotCityList arrays; the
            // chosen city returns under REQUEST_CODE_PICK_CITY.
            intent.putExtra("city", str);
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
        }else if(name.equals("firstInstallation")){
//            首次安装
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(50);
                        JSONObject jsonObject = new JSONObject();
                        // Reports the app's external files directory with a trailing separator,
                        // the same base the ad and APK downloads build their paths on.
                        jsonObject.put("path", getExternalFilesDir(null)+File.separator);
                        sendEventToHtml5("getFirstInstallation", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }else if(name.equals("downLoader")){
            // Opens the download task list screen; nothing returns to the page.
            startActivity(new Intent(this, TasksDownLoaderActivity.class));
        }else if(name.equals("showProgress")){
//            显示屏蔽层
            handler.sendEmptyMessageDelayed(WHAT_SHOE_PROGRESS, 2000);
        }else if(name.equals("hideProgress")){
//            隐藏屏蔽层
            handler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
        }else if(name.equals("openMainPage")){
//            跳转到登录页面
            if(extra.optInt("type")==2){
                Intent intent = new Intent(this, WebPageLogin.class);
                intent.putExtra("startUrl", "file:///android_asset/widget/html/login/login.html");
                startActivity(intent);
                MessageBus messageBus = new MessageBus.Builder()
                        .codeType("msgId_closeMainPage")
                        .build();
                EventBus.getDefault().post(messageBus);
            }
        }else if("tabBarHidden".equals(name)){
            JSONObject jsonObject = moduleContext.optJSONObject("extra");
            // A missing flag reads as false; the value travels as param1 of msgId_tabBarHidden.
            boolean isTabBarHidden = jsonObject.optBoolean("isTabBarHidden");
            MessageBus messageBus = new MessageBus.Builder()
                    .codeType("msgId_tabBarHidden")
                    .param1(isTabBarHidden)
                    .build();
            EventBus.getDefault().post(messageBus);
        }
        else if("getFriends".equals(name)){
//            选择好友
            try {
                // The target screen is resolved by name at run time; if the class is absent the
                // exception is printed and nothing opens. The chosen friends come back as a
                // "webFriend" event, forwarded as friendsListener.
                Intent intent = new Intent(this,Class.forName("com.veltera.im.activity.WebChoiceFriendListActivity"));
                intent.putExtra("type","type_web_friend");
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }else if("createChatGroup".equals(name)){
//            创建群聊
            try {
                Intent intent = new Intent(this,Class.forName("com.veltera.im.activity.CreateChatGroupActivity"));
                intent.putExtra("type","type_web_friend");
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }else if("addChatFriend".equals(name)){
//            添加好友
            try {
                Intent intent = new Intent(this,Class.forName("com.veltera.im.activity.AddFriendActivity"));
                intent.putExtra("type","type_web_friend");
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }else if("openReleasePage".equals(name)){
//            打开发布界面
            try {
                Intent intent = new Intent(this,Class.forName("com.veltera.im.activity.main.YahuMainActivity"));
                intent.putExtra("type","release");
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }else if("closeMainPage".equals(name)){
            // Posts msgId_closeMainPage without payload, the same message openMainPage sends after
            // opening the login page.
            MessageBus messageBus = new MessageBus.Builder()
                    .codeType("msgId_closeMainPage")
                    .build();
            EventBus.getDefault().post(messageBus);
        }else if("jngUserManage".equals(name)){
//            打开群管理
            int type = extra.optInt("type");
            String id = extra.optString("id");
            try {
                if(type==1){
                    Intent intent = new Intent(this,Class.forName("com.veltera.im.activity.WebChoiceFriendListActivity"));
                    intent.putExtra("type","type_web_friend_join");
                    intent.putExtra("id",id);
                    startActivity(intent);
                }else if(type==2){
                    Intent intent = new Intent(this,Class.forName("com.veltera.im.activity.WebChoiceFriendListActivity"));
                    intent.putExtra("type","type_web_friend_exit");
                    intent.putExtra("id",id);
                    startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }else if("openPeoplePage".equals(name)){
//            打开族群的成员信息
            String ftid = extra.optString("ftid");
            try {
                Log.i(TAG, "onHtml5AccessRequest: ftid" + ftid);
                Intent intent = new Intent(this,Class.forName("com.veltera.im.activity.FamilytreeMembersActivity"));
                intent.putExtra("ftid",ftid);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }else if("openMyFriendPage".equals(name)){
//            分享给好友
            String title = extra.optString("title");
            String desc = extra.optString("desc");
            String cover = extra.optString("cover");
            String url = extra.optString("url");
            try {
                Intent intent = new Intent(this,Class.forName("com.veltera.im.activity.share.ShareChatListAvtivity"));
                intent.putExtra("title",title);
                intent.putExtra("desc",desc);
                intent.putExtra("cover",cover);
                intent.putExtra("url",url);
                intent.putExtra("type","type_share");
                intent.putExtra("shareType","type_share_txt");
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Every name, known or not, is reported as handled.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request yields empty results; returning here keeps the loops below from
        // indexing an empty array.
        if (grantResults.length == 0) { // 请求被打断（如权限对话框被关掉）时结果为空，按取消处理
            return;
        }
        if (requestCode == REQUEST_GALLERY) {
            boolean b = true;
            // grantResults is indexed up to the length of the matching PermissionUtils array, so
            // that array must list the same permissions that were requested.
            for (int i = 0; i < PermissionUtils.storage.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) b = false;
            }
            if (b) {
                // Repeats the gallery launch from PhotoAlertDialog now that storage is granted;
                // crop still holds the choice made in the dialog.
                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intentFromGallery.setType("image/*");
                (getParent() != null ? getParent() : this).startActivityForResult(intentFromGallery, REQUEST_GALLERY);
            } else {
                PermissionUtils.openAppDetails(this, "储存");
            }
        }else if(requestCode == REQUEST_CAMERA){
            boolean b = true;
            for (int i = 0; i < PermissionUtils.camera.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) b = false;
            }
            if (b) {
                // openCamera reads crop later, which the dialog set before asking for permission.
                openCamera();
            } else {
                PermissionUtils.openAppDetails(this, "储存和相机");
            }
        }else if(requestCode == REQUEST_LOCATION){
            boolean b = true;
            for (int i = 0; i < PermissionUtils.location.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) b = false;
            }
            if (b) {
                // The same call the locationInfo request makes when permission was already
                // present.
                initLocation();
            } else {
                PermissionUtils.openAppDetails(this, "定位");
            }
        }else if(requestCode == REQUEST_LOCATION_SEARCH){
            boolean b = true;
            for (int i = 0; i < PermissionUtils.location.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) b = false;
            }
            if (b) {

            } else {
                PermissionUtils.openAppDetails(this, "定位");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        Log.i(TAG, "onActivityResult: ");
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_CITY:
//                    选择城市
                    if (data != null) {
                        // The picked city comes back as a JSON string and is sent wrapped under
                        // cityDic in a Selectcity event; a string that is not valid JSON throws in
                        // the worker and nothing is sent.
                        final String result = data.getStringExtra("result");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("cityDic", new JSONObject(result));
                                    sendEventToHtml5("Selectcity", jsonObject);
                                    LogUtil.e(TAG, "Selectcity: "+jsonObject.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                    break;
                case REQUEST_SCAN:
//                    扫描
                    if (data != null) {
                        // The scanned text is sent as url in scanningListener, the same event the
                        // "scan" message path sends.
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
                case REQUEST_MEDIA:
                    if (data != null) {
                        // The type field of resultJson selects the path: "img" uploads imgsList as
                        // a batch, "video" uploads the cover and then the video.
                        String resultJson = data.getStringExtra("resultJson");
                        try {
                            JSONObject jsonObject = new JSONObject(resultJson);
                            if(jsonObject.optString("type").equals("img")){
                                JSONArray imgsArr = jsonObject.optJSONArray("imgsList");
                                uploadFiles(imgsArr);
                            }else if(jsonObject.optString("type").equals("video")){
                                try {
                                    String video = jsonObject.optString("video");
                                    String cover = jsonObject.optString("cover");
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
                    if(data!=null){
                        // "capture" uploads the picture as a single album image; "record" uploads
                        // coverPath and then videoPath.
                        String type = data.getStringExtra("type");
                        if(type.equals("capture")){
                            String picturePath = data.getStringExtra("picturePath");
                            String thumbnailPath = data.getStringExtra("thumbnailPath");
                            uploadAlbum(picturePath);
                        }else if(type.equals("record")){
                            uploadPicture(data.getStringExtra("coverPath"),data.getStringExtra("videoPath"));
                        }
                    }
                    break;
                case REQUEST_PASSWORD:
//                    密码控制器和数字键盘
                    if(data!=null){
                        // The entered value arrives as "number" and is sent as password in
                        // passwordPageListener.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("password", data.getStringExtra("number"));
                                    sendEventToHtml5("passwordPageListener", jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                    break;
                case REQUEST_CAMERA:
                    // The photo is read from outputImage, the file openCamera passed as
                    // EXTRA_OUTPUT, not from data.
                    if (crop == 0) {
                        uploadAlbum(outputImage.getPath());
                    } else if (crop == 1) {
                        startPhotoClip(outputImage.getPath());
                    }
                    break;
                case REQUEST_GALLERY:
                    if (data != null && data.getData() != null) {
                        // Turns the picked URI into a file path by reading the MediaStore DATA
                        // column of the first row.
                        Uri uri = CommonUtil.getPictureUri(data, this);
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picPath = cursor.getString(columnIndex);
                        cursor.close();
                        if (crop == 0) {
                            uploadAlbum(picPath);
                        } else if (crop == 1) {
                            startPhotoClip(picPath);
                        }
                    }
                    break;
                case REQUEST_CROP:
                    if (data != null) {
                        String clipPicture = data.getStringExtra("clipPicture");//裁剪后的图片路径
                        // The clip was started with crop 1; uploadAlbum resets crop to -1 once the
                        // upload begins.
                        uploadAlbum(clipPicture);
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageBus messageBus) {
        Log.i(TAG, "onEvent: "+messageBus.getCodeType());
        if(messageBus.getCodeType().equals("home")){
            homeListener();
        }
        if(messageBus.getCodeType().equals("mine")){
            mineListener();
        }
        if(messageBus.getCodeType().equals("playTime")){
            // param1 is a position in milliseconds; playTimeListener turns it into whole seconds.
            playTimeListener((int)messageBus.getParam1());
        }
        if(messageBus.getCodeType().equals("closePlay")){
            closePlayListener((int)messageBus.getParam1());
        }
        if(messageBus.getCodeType().equals("amapSearch")){
            ChoiceLocationListener((JSONObject) messageBus.getParam1());
        }
        if(messageBus.getCodeType().equals("webFriend")){
            webFriendsListener((JSONObject) messageBus.getParam1());
        }
        if(messageBus.getCodeType().equals("webFriendJoin") || messageBus.getCodeType().equals("webFriendExit")){
            jngUserManageListener((JSONObject) messageBus.getParam1());
        }
        if(messageBus.getCodeType().equals("keyCodeBack")){
            // Forwards a back press reported by another screen to the page with no payload.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sendEventToHtml5("keyCodeBack", null);
                }
            }).start();
        }
        if(messageBus.getCodeType().equals("gallery")){
            // "gallery" and "camera" repeat the onActivityResult handling for results delivered as
            // events, following the same crop choice.
            if (crop == 0) {
                uploadAlbum((String) messageBus.getMessage());
            } else if (crop == 1) {
                startPhotoClip((String) messageBus.getMessage());
            }
        }else if(messageBus.getCodeType().equals("camera")){
            // Acts only while a capture is pending: uploadAlbum clears outputImage, so a repeated
            // event finds null and does nothing.
            if(outputImage!=null&&!CommonUtil.isBlank(outputImage.getPath())) {
                if (crop == 0) {
                    uploadAlbum(outputImage.getPath());
                } else if (crop == 1) {
                    startPhotoClip(outputImage.getPath());
                }
            }
        }else if(messageBus.getCodeType().equals("crop")){
            // crop is -1 outside a photo flow; any other value means a clip was requested and this
            // is its result.
            if (crop!=-1) {
                uploadAlbum((String) messageBus.getMessage());
            }
        }else if(messageBus.getCodeType().equals("scan")){
            // Repeated scan events are filtered with a timestamp shared under the key "mine": one
            // is sent only when more than 3000 ms have passed since the last sent one and param1
            // is 4.
            long time = SharedPreferencesUtils.getInstance().getScanTime("mine");
            int index = (int) messageBus.getParam1();
            final String result = (String) messageBus.getMessage();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // e.g. with the last send at 10000 ms, an event at 12500 ms gives 2500 and
                        // is dropped, while one at 13500 ms gives 3500, is sent and becomes the
                        // new reference.
                        if(System.currentTimeMillis()- time>3000&&index==4){
                            SharedPreferencesUtils.getInstance().setScanTime("mine",System.currentTimeMillis());
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("url", result);
                            sendEventToHtml5("scanningListener", jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }else if(messageBus.getCodeType().equals("media")){
            // Uses the same 3000 ms and param1 == 4 rule as "scan", with its own stored upload
            // timestamp.
            long time = SharedPreferencesUtils.getInstance().getUploadTime("mine");
            int index = (int) messageBus.getParam1();
            String resultJson = (String) messageBus.getMessage();
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                if(jsonObject.optString("type").equals("img")){
                    JSONArray imgsArr = jsonObject.optJSONArray("imgsList");
                    if(System.currentTimeMillis()-time>3000&&index==4){
                        SharedPreferencesUtils.getInstance().setUploadTime("mine",System.currentTimeMillis());
                        uploadFiles(imgsArr);
                    }
                }else if(jsonObject.optString("type").equals("video")){
                    try {
                        if(System.currentTimeMillis()-time>3000&&index==4){
                            SharedPreferencesUtils.getInstance().setUploadTime("mine",System.currentTimeMillis());
                            String video = jsonObject.optString("video");
                            String cover = jsonObject.optString("cover");
                            uploadPicture(cover, video);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(messageBus.getCodeType().equals("password")){
            // Same payload as the REQUEST_PASSWORD result, delivered from an event instead.
            final String number = (String) messageBus.getMessage();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("password", number);
                        sendEventToHtml5("passwordPageListener", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Forwards the joined or removed members unchanged as jngUserManageListener on a worker
     * thread.
     */
    private void jngUserManageListener(final JSONObject jsonObject) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("jngUserManageListener", jsonObject);
                LogUtil.i(TAG, "jngUserManageListener: " +  jsonObject.toString());
            }
        }).start();
    }

    /**
     * Forwards the chosen friends unchanged as friendsListener on a worker thread.
     */
    private void webFriendsListener(final JSONObject jsonObject) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("friendsListener", jsonObject);
                LogUtil.i(TAG, "friendsListener: " +  jsonObject.toString());
            }
        }).start();
    }

    /**
     * Sends the position in whole seconds, e.g. 90500 ms becomes time 90 by integer division.
     */
    private void playTimeListener(final int time) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("time", time/1000);
                    sendEventToHtml5("playTime", jsonObject);
                    LogUtil.i(TAG, "playTime: " + jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends an empty payload; the event name alone is the message.
     */
    private void homeListener() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                sendEventToHtml5("homeListener", jsonObject);
            }
        }).start();
    }

    /**
     * Sends an empty payload; the event name alone is the message.
     */
    private void mineListener() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                sendEventToHtml5("mineListener", jsonObject);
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
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("time", time/1000);
                    sendEventToHtml5("closePlay", jsonObject);
                    LogUtil.i(TAG, "closePlay: " + jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Parses resultJson and sends it unchanged as openMediaListener; invalid JSON is only printed.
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
     * Sends the network name obtained by CommonUtil.obtainWifiInfo as name in getWifiListener.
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
     * Forwards the chosen place unchanged as choiceLocationListener on a worker thread.
     */
    private void ChoiceLocationListener(final JSONObject jsonObject) {
//        发送位置数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("choiceLocationListener", jsonObject);
                LogUtil.i(TAG, "choiceLocationListener: " +  jsonObject.toString());
            }
        }).start();
    }

    /**
     * Payload: type, the vid stored by setPlaySource, and againTime, the last position in whole
     * seconds kept by showVideoProgressInfo; e.g. 83400 ms played gives againTime 83.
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
                    LogUtil.i(TAG, "run: closeVIdeoListen "+jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Issues a GET to a web search with searchContent appended to the query as it is, and only
     * logs the response body; errors are ignored.
     */
    private void baiduSearch(String searchContent){
        OkHttpUtils.get()
                .url("https://www.baidu.com/s?wd="+searchContent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i(TAG, "onResponse: " + response);
                    }
                });
    }

    /*************************地图部分******************************************/
    private OnLocationChangedListener mListener;
    /**
     * mlocationClient and mLocationOption are created in activate and dropped in deactivate;
     * mListener is non-null only while the source is active.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Map obtained from a MapView that is not added to any layout here; it only hosts the location
     * source.
     */
    private AMap mAMap;
    /**
     * Creates the map once and reuses it for later locationInfo requests.
     */
    private void initLocation() {
        if (mAMap == null) {
            mAMap = new MapView(this).getMap();
        }
        setUpMap();
    }
    /**
     * Uses mlocationClient and mLocationOption, which activate creates, so the location source
     * must have been activated before these lines run.
     */
    private void setUpMap() {
        mAMap.setLocationSource(this);//设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // Asks for a single fix per start; each locationInfo request starts the client again.
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();

        // Zoom is fixed at 16 while the camera moves, then the limits are reset and the location
        // button hidden.
        mAMap.setMinZoomLevel(Float.valueOf("16"));
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(Float.valueOf("16")));
        mAMap.resetMinMaxZoomPreference();
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    @Override
    public void onLocationChanged(final AMapLocation amapLocation) {
        LogUtil.i(TAG, "onLocationChanged: ");
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                locationInfoListener(amapLocation.getProvince(),amapLocation.getCity(),amapLocation.getDistrict(),amapLocation.getPoiName(),amapLocation.getAddress(),amapLocation.getLongitude(),amapLocation.getLatitude(),true);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LogUtil.i(TAG, "AmapErr: " + errText);
                locationInfoListener("","","","","",0,0,false);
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
     * Builds the locationInfoListener payload after a 50 ms pause on a worker thread, with
     * latitude and longitude as doubles and success telling the page whether the fields are real.
     */
    private void locationInfoListener(final String province,final String city,final String district,final String addrName,final String detailAddr,final double longitude,final double latitude,final boolean success) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("province", province);
                    jsonObject.put("city", city);
                    jsonObject.put("district", district);
                    jsonObject.put("addrName", addrName);
                    jsonObject.put("detailAddr", detailAddr);
                    jsonObject.put("latitude", latitude);
                    jsonObject.put("longitude", longitude);
                    jsonObject.put("success", success);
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
    /*************************地图部分******************************************/

    private void uploadFiles(JSONArray imgsArr) {
        // Uploads a batch of local images in parallel and reports all resulting addresses to the
        // page in one cameraAccessData event once every request has answered.
        Log.i(TAG, "uploadFiles: ");
        // An empty array returns before the dialog opens, so the page receives no event.
        if(imgsArr.length()==0) return;
        list = new ArrayList<>();
        for (int i = 0; i < imgsArr.length(); i++) {
            try {
                // A JSONException from get skips that entry, so the list can be shorter than the
                // array.
                list.add((String) imgsArr.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Batch state lives in the fields list and progress, shared with the callbacks; starting a
        // batch resets both.
        progress = 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressView.show();
                progressView.updateProgress(String.format("正在上传 %s/%s", progress, list.size()));
            }
        });

        for (int i = 0; i < list.size(); i++) {
            final int finalI = i;
            // All requests start at once, one multipart POST per path with the last path segment
            // as file name; replies come back in any order, which is why each callback writes to
            // its own index finalI.
            OkHttpUtils.post()
                    .addFile("file", list.get(i).substring(list.get(i).lastIndexOf("/") + 1), new File(list.get(i)))
                    .url(getWebUserInfo().uploadImgUrl)
                    .build()
                    .execute(new StringCallback() {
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

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.i(TAG, "onResponse: " + response);
                            try {
                                // Counted before parsing, so a reply without "ok" still counts
                                // toward the total while its slot keeps the local path.
                                progress++;
                                JSONObject jsonObject = new JSONObject(response);
                                String receiveString = jsonObject.getString("ok");
                                list.set(finalI, receiveString);
                                LogUtil.i(TAG, "onResponse: " + progress);
                                progressView.updateProgress(String.format("正在上传 %s/%s", progress, list.size()));
                                // e.g. with three files the third reply, whichever it is, makes
                                // progress 3 equal list.size(); 500 ms later the dialog closes and
                                // the whole list goes to the page.
                                if (progress == list.size()) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            WebPageMine.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (progressView != null) progressView.dismiss();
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
                        public void onError(Call call, Exception e, int id) {
                            // 这张没有传上去：记为空地址，照样计数，全部结束后把结果交给页面
                            onResponse("{\"ok\": \"\"}", id);
                        }
                    });
        }
    }

    /**
     * Sends every entry in list order as the pic array of cameraAccessData; uploads that failed
     * appear as empty strings, and an empty list sends nothing.
     */
    private void uploadImgsListener(final List<String> imgsList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (imgsList.size() > 0) {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray array = new JSONArray();
                        for (String s : imgsList) array.put(s);
                        jsonObject.put("pic", array);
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
     * synchronized with stopRecordSound, so a start and a stop cannot interleave on the recorder.
     */
    private synchronized void startRecordSound() {
        LogUtil.i(TAG, "startRecordSound: ");
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // A recorder left from an earlier run is released before a new one is built.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        mediaRecorder = new MediaRecorder();
        // Source, output format and encoder are set in the order MediaRecorder requires, all
        // before setOutputFile and prepare.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        File file = WebFileUtils.createTempFile(System.currentTimeMillis() + "_AMR.amr");
        // If WebFileUtils.createTempFile returns no existing file, the new recorder stays
        // unprepared and nothing records.
        if (file != null && file.exists()) {
            curSoundPath = file.getPath();
            mediaRecorder.setOutputFile(curSoundPath);
            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
                // isRecording turns true only after start succeeds; the overlay's polling thread
                // depends on it.
                isRecording = true;
                initVoiceRecorderView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the recorder, uploads the file when it holds data, removes the overlay and cancels the
     * automatic stop; it does nothing when no recorder exists.
     */
    private synchronized void stopRecordSound() {
        LogUtil.i(TAG, "stopRecordSound: ");
        // Cleared first so the polling thread leaves its loop.
        isRecording = false;
        if (mediaRecorder != null) {
            try {
                // Listeners and preview are detached before stop.
                mediaRecorder.setOnErrorListener(null);
                mediaRecorder.setOnInfoListener(null);
                mediaRecorder.setPreviewDisplay(null);
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    // 刚开始就停止时没有录到声音，stop 抛出异常：这个文件不可用，删掉后照常释放
                    new File(curSoundPath).delete();
                }
                // reset and release run whether stop succeeded or threw, so the recorder is freed
                // in both cases.
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
                File file = new File(curSoundPath);
                // Size is read through FileSizeUtil with unit 1; a file deleted after a failed
                // stop fails the exists check and is not uploaded.
                double fileSize = FileSizeUtil.getFileOrFilesSize(curSoundPath, 1);
                LogUtil.i(TAG, "stopRecordSound: size " + fileSize);
                if (file.exists() && fileSize > 0) {
                    uploadSound(curSoundPath);
                }
                // The overlay is removed and the pending WHAT_STOP dropped only on this path; if
                // anything above throws, both remain.
                removeVoiceRecorderView();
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
     * Adds the overlay only while it is not attached, which also keeps a second polling thread
     * from starting for the same recording.
     */
    public void initVoiceRecorderView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (voiceContentView != null && voiceContentView.getParent() == null) {
                    addContentView(voiceContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    webVoiceRecorderView = (WebVoiceRecorderView) voiceContentView.findViewById(R.id.voice_recorder);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            while (isRecording) {
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (webVoiceRecorderView != null && mediaRecorder != null) {
                                                // Maps the recorder's amplitude, 0 to 32767, onto
                                                // levels 0 to 6, e.g. 16384 × 7 / 32768 = 3; the
                                                // read runs on the UI thread and is skipped once
                                                // mediaRecorder is null.
                                                int nValue = mediaRecorder.getMaxAmplitude() * 7 / 32768;
                                                webVoiceRecorderView.startRecorder(nValue);
                                            }
                                        }
                                    });
                                    // One level update every 100 ms until isRecording turns false.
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
     * Removes the overlay from whatever parent it was added to, on the UI thread.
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
     * Posts the recording to the same uploadImgUrl as images and sends the returned "ok" address
     * as recordSoundListener; on failure only the loading dialog closes.
     */
    private void uploadSound(final String path) {
        LogUtil.i(TAG, "uploadSound: " + path);
        final String fileName = path.substring(path.lastIndexOf("/") + 1);
        OkHttpUtils.post()
                .addFile("file", fileName, new File(path))
                .url(getWebUserInfo().uploadImgUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        LoadingManager.showLoadingDialog(WebPageMine.this);
                    }

                    @Override
                    public void onAfter(int id) {
                        LoadingManager.hideLoadingDialog(WebPageMine.this);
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
                            String receiveString = jsonObject.getString("ok");
                            recordSoundListener(receiveString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the uploaded recording's address as url in recordSoundListener.
     */
    private void recordSoundListener(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("url", url);
                    sendEventToHtml5("recordSoundListener", jsonObject);
                    LogUtil.i(TAG, "run: recordSoundListener "+jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Saves under getExternalFilesDir/download with the URL's last segment as name, e.g.
     * .../files/app.apk becomes download/app.apk, and keeps it in file so the shared listener
     * installs that file. setCallbackProgressTimes(1000) lets FileDownloader report progress up to
     * 1000 times.
     */
    private void downLoadFile(final String url) {
        file = new File(getExternalFilesDir(null) + File.separator + "download" + File.separator + url.substring(url.lastIndexOf("/") + 1));
        FileDownloader.getImpl()
                .create(url)
                .setPath(file.getPath())
                .setCallbackProgressTimes(1000)
                .setListener(taskDownloadListener)
                .start();
    }

    /**
     * 下载zip并解压
     */
    private class DownloadWidget implements Runnable {
        private String url = "";

        public DownloadWidget(String url) {
            this.url = url;
        }

        /**
         * Streams the archive into widget.zip in 1 KB chunks; unWidgetZip then reads it back as
         * getWidgetPath() + "widget.zip", so createWidgetFile and getWidgetPath must point to the
         * same folder. Success is reported by unWidgetZip, and any exception here reports false.
         */
        @Override
        public void run() {
            LogUtil.i(TAG, "downloading "+url);
            downloadTask.add(url);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                File widgetFile = WebFileUtils.createWidgetFile("widget.zip");
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                httpURLConnection.setRequestMethod("GET");
                // 15 s to connect and 30 s for each read before the download fails.
                httpURLConnection.setConnectTimeout(15000);
                httpURLConnection.setReadTimeout(30000);
                inputStream = httpURLConnection.getInputStream();
                outputStream = new FileOutputStream(widgetFile);
                byte[] buf = new byte[1024];
                int len;
                while (true) {
                    len = inputStream.read(buf);
                    if (len == -1) {
                        break;
                    } else {
                        outputStream.write(buf, 0, len);
                    }
                }
                unWidgetZip("widget.zip", WebFileUtils.getWidgetPath());
            } catch (Exception e) {
                e.printStackTrace();
                hotUpdateListener(false);
            } finally {
                // Streams are closed only after unpacking, which reads the archive through its own
                // stream.
                try {
                    if (outputStream != null) outputStream.close();
                    if (inputStream != null) inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached after success and after any Exception, since the catch above handles both.
            downloadTask.remove(url);
        }
    }

    /**
     * Opens the installer for file when DownloadManager reports a finished download. The filter
     * also admits notification-click and view-downloads actions, but only ACTION_DOWNLOAD_COMPLETE
     * leads to an install.
     */
    private class DownloadBroadcast extends BroadcastReceiver {

        private final File file;

        public DownloadBroadcast(File file) {
            this.file = file;
            LogUtil.i(TAG, "DownloadBroadcast: "+file.getAbsolutePath());
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //判断是7.0以上的版本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    i.setDataAndType(FileProvider.getUriForFile(getApplication(), getPackageName() +".provider", file), "application/vnd.android.package-archive");
                } else {
                    i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                startActivity(i);
            }
        }
    }

    /**
     * Time-text helpers for the embedded player's position and duration labels.
     */
    public static class Formatter {
        public Formatter() {
        }

        /**
         * Rounds milliseconds to whole seconds and prints [hh:]mm:ss, with hours only when
         * non-zero. e.g. 3725499 ms → 3725 s → 1 h, 2 min, 5 s → "01:02:05"; 65000 ms → "01:05"; 0
         * → "00:00".
         */
        public static String formatTime(int duration) {
            // Adding 500 rounds to the nearest second: 1499 ms becomes 1 s and 499 ms becomes 0 s.
            int sec = (duration + 500) / 1000;
            int minutes = sec / 60;
            sec %= 60;
            int hours = minutes / 60;
            minutes %= 60;
            String time = "";
            if (hours > 9) {
                time = hours + ":";
            } else if (hours > 0) {
                time = "0" + hours + ":";
            }

            if (minutes > 9) {
                time = time + minutes + ":";
            } else if (minutes > 0) {
                time = time + "0" + minutes + ":";
            } else {
                time = time + "00:";
            }

            if (sec > 9) {
                time = time + sec;
            } else if (sec > 0) {
                time = time + "0" + sec;
            } else {
                time = time + "00";
            }

            return time;
        }

        /**
         * Takes seconds, not milliseconds, and prints hour, minute and second of day as HH:mm:ss
         * in the device's default time zone, each part padded to two digits.
         */
        public String formatDate(long date) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(date * 1000L);
            int value = c.get(Calendar.HOUR_OF_DAY);
            String time = "";
            if (value < 10) {
                time = time + '0' + value;
            } else {
                time = time + value;
            }

            time = time + ":";
            value = c.get(Calendar.MINUTE);
            if (value < 10) {
                time = time + '0' + value;
            } else {
                time = time + value;
            }

            time = time + ":";
            value = c.get(Calendar.SECOND);
            if (value < 10) {
                time = time + '0' + value;
            } else {
                time = time + value;
            }

            return time;
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public boolean unWidgetZip(String widgetFileName, String output) throws IOException {
        File file = new File(output);
        if (!file.exists()) {
            file.mkdirs();
        }
        LogUtil.i(TAG, "unWidgetZip: widgetFile " + (output+widgetFileName));
        FileInputStream fileInputStream = new FileInputStream(output + widgetFileName);
        ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);
        ZipEntry zipEntry = zipInputStream.getNextEntry();
        // 1 MiB copy buffer, reused for every entry.
        byte[] buffer = new byte[1024 * 1024];
        int count = 0;
        String h5widgetFileName = null;
        while (zipEntry != null) {
            if (!zipEntry.isDirectory()) {
                // Every entry path goes through resolveZipEntry, so a name that climbs out of
                // output throws before anything is written.
                file = resolveZipEntry(output, zipEntry.getName());
                // createNewFile does not create parent folders, so a file inside a subfolder needs
                // its directory entry earlier in the archive.
                file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                while ((count = zipInputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, count);
                }
                fileOutputStream.close();
            } else {
                String dirName = zipEntry.getName();
                // Takes the first path segment of a directory entry, e.g. "app/css/" gives "app";
                // the last directory entry seen decides the stored name.
                h5widgetFileName = dirName.substring(0,dirName.indexOf("/"));
                LogUtil.i(TAG, "unWidgetZip: h5widgetFileName "+h5widgetFileName);
                file = resolveZipEntry(output, zipEntry.getName());
                file.mkdir();
            }
            zipEntry = zipInputStream.getNextEntry();
        }
        hotUpdateListener(true);
        // With no directory entries h5widgetFileName stays null and the stored path ends in "null"
        // plus the separator.
        SharedPreferencesUtils.getInstance().setDownloadWidget(WebFileUtils.getWidgetPath()+h5widgetFileName+File.separator);
        if (zipInputStream != null) {
            zipInputStream.close();
        }
        return true;
    }

    /**
     * Resolves an entry against output and rejects it unless its canonical path is output itself
     * or lies under it. e.g. output /w with entry app/i.html gives /w/app/i.html and passes, while
     * ../x gives /x and throws.
     */
    private static File resolveZipEntry(String output, String entryName) throws IOException {
        String basePath = new File(output).getCanonicalPath();
        File target = new File(output + File.separator + entryName);
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry outside target directory: " + entryName);
        }
        return target;
    }

    /**
     * Sends status as hotUpdateListener: false from DownloadWidget on failure, true from
     * unWidgetZip after unpacking.
     */
    private void hotUpdateListener(final boolean status) {
        LogUtil.i(TAG, "hotUpdateListener: status "+status);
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
     * Downloads the APK through the system DownloadManager, limited to Wi-Fi; the installer opens
     * from DownloadBroadcast once the download completes.
     */
    public void downLoadApk(Context context, String url) {
        Uri uri = Uri.parse(url);
        // 创建下载任务
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 仅在WiFi下下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

        String fileName = getResources().getString(R.string.app_name) + ".apk";

        File file = new File(Environment.getExternalStorageDirectory() + "/download", fileName);
        // Removes an older copy at the public download folder first, since the new file is meant
        // to take the same name.
        if (file.exists()) {
            file.delete();
        }

        request.setDestinationInExternalFilesDir(WebPageMine.this, Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setDestinationInExternalPublicDir("/download", getResources().getString(R.string.app_name)+".apk");
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();

        request.setTitle(getResources().getString(R.string.app_name) + "更新下载");
        request.setDescription(getResources().getString(R.string.app_name) + "更新下载");

        // 将下载请求加入下载队列
        downloadManager.enqueue(request);
        // 注册广播接收者,监听下载状态
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        filter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        // The receiver is registered only once, so later calls keep the file given to the first
        // one.
        if (mDownloadBroadcast == null) {
            mDownloadBroadcast = new DownloadBroadcast(file);
            registerReceiver(mDownloadBroadcast, filter);
        }

    }

    // 打开拍照或相册选择
    public void PhotoAlertDialog(int crop) {
        this.crop = crop;
        Log.i(TAG, "PhotoAlertDialog: crop = " + crop);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("");
        // 设置一个下拉的列表选择项
        builder.setItems(R.array.media_list_dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        boolean b = checkPermissionsAll(PermissionUtils.STORAGE, REQUEST_GALLERY);
                        if (b) {
                            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intentFromGallery.setType("image/*");
                            (getParent() != null ? getParent() : WebPageMine.this).startActivityForResult(intentFromGallery, REQUEST_GALLERY);
                        }
                        break;
                    case 1:
                        boolean c = checkPermissionsAll(PermissionUtils.CAMERA, REQUEST_CAMERA);
                        if (c) openCamera();
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Saves the object in MsgCache under "web_user_info"; every upload and the credential request
     * read it back through getWebUserInfo.
     */
    public void setWebUserInfo(WebUserInfo webUserInfo) {
        MsgCache.get(getApplication()).put("web_user_info", webUserInfo);
    }

    /**
     * Returns the cached user, or a fresh empty WebUserInfo when the cache has none, so callers
     * can read its fields directly.
     */
    public WebUserInfo getWebUserInfo() {
        WebUserInfo webUserInfo = (WebUserInfo) MsgCache.get(getApplication()).getAsObject("web_user_info");
        if (!CommonUtil.isBlank(webUserInfo)) return webUserInfo;
        return new WebUserInfo();
    }

    /**
     * Below Android 6.0 permissions come with installation, so the answer is true. From 6.0 on, a
     * missing permission is requested with REQUEST_CODE and false is returned; the caller's action
     * then continues in onRequestPermissionsResult.
     */
    public boolean checkPermissionsAll(String permissions, int REQUEST_CODE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测是否拥有权限
            if (!PermissionUtils.checkPermissionAllGranted(this, permissions)) {
                PermissionUtils.requestPermissions(this, permissions, REQUEST_CODE);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /******选择图片 拍照***********************/
    private void openCamera() {
        File takePhotoFile = WebFileUtils.createTempFile(System.currentTimeMillis() + "_Avatar.jpg");
        if (takePhotoFile != null && takePhotoFile.exists()) {
            outputImage = takePhotoFile;
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, takePhotoFile.getAbsolutePath());
                Uri uri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoFile));
            }
            (getParent() != null ? getParent() : this).startActivityForResult(intentFromCapture, REQUEST_CAMERA);
        }
    }

    /**
     * Opens the clipper with a fixed 1:1 ratio; the clipped path returns under REQUEST_CROP or as
     * a "crop" event.
     */
    private void startPhotoClip(String path) {
        Intent intent = new Intent(WebPageMine.this, ClipPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putBoolean("fixed_ratio", true);
        bundle.putFloat("width", 1);
        bundle.putFloat("height", 1);
        intent.putExtras(bundle);
        (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * First step of a video upload: posts the cover image, then hands the returned "ok" address
     * with both paths to getVodUploadInfo with type "1".
     */
    private void uploadPicture(final String coverPath, final String videoPath) {
        String fileName = coverPath.substring(coverPath.lastIndexOf("/") + 1);
        OkHttpUtils.post()
                .addFile("file", fileName, new File(coverPath))
                .url(getWebUserInfo().uploadImgUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        LoadingManager.showLoadingDialog(WebPageMine.this);
                    }

                    @Override
                    public void onAfter(int id) {
                        LoadingManager.hideLoadingDialog(WebPageMine.this);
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
                            String receiveString = jsonObject.getString("ok");

                            try {
                                getVodUploadInfo("1", coverPath, videoPath, receiveString);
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
     * Uploads one image and sends its address as cameraAccessData; an empty or missing "ok" sends
     * nothing.
     */
    private void uploadAlbum(String path) {
        LogUtil.i(TAG, "uploadAlbum: " + path);
        final String fileName = path.substring(path.lastIndexOf("/") + 1);
        OkHttpUtils.post()
                .addFile("file", fileName, new File(path))
                .url(getWebUserInfo().uploadImgUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        // Resetting here ends the photo flow, so repeated gallery, camera or crop
                        // events for it are ignored.
                        crop = -1;
                        outputImage = null;
                        LoadingManager.showLoadingDialog(WebPageMine.this);
                    }

                    @Override
                    public void onAfter(int id) {
                        LoadingManager.hideLoadingDialog(WebPageMine.this);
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
                            String receiveString = jsonObject.optString("ok");
                            if (!CommonUtil.isBlank(receiveString)) {
                                openAlbumListener(receiveString);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Wraps the single address in the pic array, the same shape uploadImgsListener uses for
     * batches.
     */
    private void openAlbumListener(final String url) {
        LogUtil.i(TAG, "openAlbumListener: url " + url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(url);
                    jsonObject.put("pic", jsonArray);
                    sendEventToHtml5("cameraAccessData", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Fetches temporary upload credentials from the cached domain, with the cached user id as
     * session. Type "1" then starts the video upload with the given paths and cover address; type
     * "2" only refreshes the running upload's token, so its other arguments may be null.
     */
    public void getVodUploadInfo(final String type, final String coverPath, final String videoPath, final String coverUrl) throws Exception {
        LogUtil.i(TAG, "getVodUploadInfo: ");
        LoadingManager.showLoadingDialog(this);
        Request request = new Request.Builder().url(getWebUserInfo().getDomain() + "/storage/createSecurityToken?session=" + getWebUserInfo().id).build();
        // OkHttp calls both callbacks on a background thread, not on the UI thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                LogUtil.i(TAG, "onFailure: ");
                LoadingManager.hideLoadingDialog(WebPageMine.this);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                ResponseBody responseBody = response.body();
                // A non-2xx reply closes the body and the dialog, then throws; OkHttp ends the
                // call and nothing reaches the page.
                if (!response.isSuccessful()) {
                    responseBody.close();
                    LoadingManager.hideLoadingDialog(WebPageMine.this);
                    throw new IOException("Unexpected code " + response);
                }
                Headers headers = response.headers();
                for (int i = 0, size = headers.size(); i < size; i++) {
                    System.out.println(headers.name(i) + ": " + headers.value(i));
                }
                LoadingManager.hideLoadingDialog(WebPageMine.this);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // the response carries upload credentials, so its content is not logged
                    LogUtil.i(TAG, "onResponse: json received");
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    // Without a data object, a failure toast is shown and no upload starts.
                    if (!CommonUtil.isBlank(jsonData)) {
                        accessKeyId = jsonData.optString("AccessKeyId");
                        accessKeySecret = jsonData.optString("AccessKeySecret");
                        securityToken = jsonData.optString("SecurityToken");
                        expriedTime = jsonData.optString("Expiration");
                        returnUrl = jsonData.optString("returnUrl");
                        if(type.equals("1")){
                            startVodsVideoUpload(coverPath, videoPath, coverUrl);
                        }else if(type.equals("2")){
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

    private void startVodsVideoUpload(String coverPath, String videoPath, final String coverUrl) {
        // Missing credentials or a missing cover or video file end the upload with a failure toast
        // and a closed loading dialog.
        if (StringUtil.isEmpty(accessKeyId) || StringUtil.isEmpty(accessKeySecret)
                || StringUtil.isEmpty(securityToken) || StringUtil.isEmpty(expriedTime)) {
            ToastUtils.showLong(getApplication(), "上传失败");
            LoadingManager.hideLoadingDialog(this);
            return;
        }
        if (!new File(videoPath).exists()) {
            ToastUtils.showLong(getApplication(), "上传失败");
            LoadingManager.hideLoadingDialog(this);
            return;
        }
        if (!new File(coverPath).exists()) {
            ToastUtils.showLong(getApplication(), "上传失败");
            LoadingManager.hideLoadingDialog(this);
            return;
        }
        //http 超时配置
        VodHttpClientConfig config = new VodHttpClientConfig.Builder()
                //获取sts凭证的重试次数
                .setMaxRetryCount(2)

                //创建视频或刷新凭证请求connect超时时间  单位ms
                .setConnectionTimeout(1000 * 15)

                //创建视频或刷新凭证请求socket超时时间 单位ms
                .setSocketTimeout(1000 * 15)
                .build();


        //视频信息
        SvideoInfo svideoInfo = new SvideoInfo();
        // Title is the video file's name; description empty and category 1.
        svideoInfo.setTitle(new File(videoPath).getName());
        svideoInfo.setDesc("");
        svideoInfo.setCateId(1);

        //上传点播点播信息
        VodSessionCreateInfo uploadAuthAndUserdata = new VodSessionCreateInfo.Builder()
                //封面本地路径
                .setImagePath(coverPath)

                //视频本地路径
                .setVideoPath(videoPath)

                //上传凭证id
                .setAccessKeyId(accessKeyId)

                //上传凭证秘钥
                .setAccessKeySecret(accessKeySecret)

                //上传凭证token
                .setSecurityToken(securityToken)

                // 请求id
                .setRequestID(requestID)

                //凭证过期时间
                .setExpriedTime(expriedTime)

                //是否转码
                .setIsTranscode(true)

                //点播服务中该视频的属性
                .setSvideoInfo(svideoInfo)

                //文件分块大小(byte)
                .setPartSize(512 * 1000l)

                //http超时配置
                .setVodHttpClientConfig(config)

                .build();
        // The dialog starts at 0/100 and moves with onUploadProgress.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressView.show();
                progressView.updateProgress(String.format("正在上传 %s/%s", 0, 100));
            }
        });
        //开始上传
        vodsVideoUploadClient.uploadWithVideoAndImg(uploadAuthAndUserdata, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(final String videoId, String imageUrl) {
                LogUtil.i(TAG, "onUploadSucceed"+"videoId: "+videoId+"  imageUrl "+imageUrl);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("videoUrl", returnUrl + videoId + ".mp4");
                    jsonObject.put("videoIconUrl", coverUrl);
                    uploadVideoListener(jsonObject);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressView != null) progressView.dismiss();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadFailed(String code, String message) {
                // A failed upload only closes the dialog; the page gets no event.
                LogUtil.i(TAG, "onUploadFailed"+"code"+code+"message"+message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressView != null) progressView.dismiss();
                    }
                });
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // Integer percent, e.g. 256000 of 1024000 bytes gives 25.
                long progor = uploadedSize * 100 / totalSize;
                LogUtil.i(TAG, "onUploadProgress"+progor);
                progressView.updateProgress(String.format("正在上传 %s/%s", progor, 100));
            }

            @Override
            public void onSTSTokenExpried() {
                LogUtil.i(TAG, "onSTSTokenExpried");
                try {
                    getVodUploadInfo("2",null,null,null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadRetry(String code, String message) {
                LogUtil.i(TAG, "onUploadRetry"+"code"+code+"message"+message);
            }

            @Override
            public void onUploadRetryResume() {
                LogUtil.i(TAG, "onUploadRetryResume");
            }

        });
    }

    /**
     * Sends the video and cover addresses as cameraAccessData, the same event name used for
     * images.
     */
    private void uploadVideoListener(final JSONObject jsonObject) {
        LogUtil.i(TAG, "cameraAccessData: "+ jsonObject.toString());
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("cameraAccessData", jsonObject);
            }
        }).start();
    }

    /**
     * Embedded player and its views, all rebuilt by showVideoView and released by removeVideoView.
     */
    private AliVcMediaPlayer mPlayer;
    private SurfaceView mSurfaceView;
    private SeekBar progressBar;
    private TextView durationTxt;
    private TextView positionTxt;
    private View playView;
    private ImageView videoPlay;
    private View videoContainer;
    private View videoContentView;
    private NetWatchdog netWatchdog;
    private AlertDialog netChangeDialog = null;
    private ProgressBar loading;
    private View back;
    private View fullscreen;
    /**
     * x, y, width and height place the player in dp relative to the content; time and againTime
     * come from the page; vid is echoed back in closeVIdeoListen.
     */
    private int x,y,width,height,time,againTime,vid;
    /**
     * Builds the overlay player on the UI thread at the spot stored by setPlaySource, wires its
     * controls, shows the cover and starts loading mUrl.
     */
    private void showVideoView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Already on the UI thread, so runOnUiThread runs the removal at once and any
                // previous player is gone before the new view is inflated.
                removeVideoView(2);
                videoContentView = getLayoutInflater().inflate(R.layout.web_view_video_play, null);
                addContentView(videoContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                videoContainer = videoContentView.findViewById(R.id.videoContainer);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Page coordinates are in dp and are turned into pixel margins and size.
                params.leftMargin = CommonUtil.dip2px(WebPageMine.this, x);
                params.topMargin = CommonUtil.dip2px(WebPageMine.this, y);
                params.width = CommonUtil.dip2px(WebPageMine.this, width);
                params.height = CommonUtil.dip2px(WebPageMine.this, height);
                videoContainer.setLayoutParams(params);

                mSurfaceView = (SurfaceView) videoContentView.findViewById(R.id.surfaceView);
                positionTxt = (TextView) videoContentView.findViewById(R.id.currentPosition);
                durationTxt = (TextView) videoContentView.findViewById(R.id.totalDuration);
                progressBar = (SeekBar) videoContentView.findViewById(R.id.progress);
                playView = videoContentView.findViewById(R.id.playView);
                videoPlay = (ImageView)videoContentView.findViewById(R.id.videoPlay);
                thumbnails = (ImageView) videoContentView.findViewById(R.id.thumbnails);
                back = videoContentView.findViewById(R.id.back);
                fullscreen = videoContentView.findViewById(R.id.fullscreen);
                loading = (ProgressBar)findViewById(R.id.loading);

                // Toggles with the player state: pause while playing, resume when paused, replay
                // when completed.
                playView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.i(TAG, "onClick: getPlayerState "+mPlayer.getPlayerState());
                        // 2: playing, 4: paused, 3: completed
                        if(mPlayer.getPlayerState()==2){
                            pause();
                        }else if(mPlayer.getPlayerState()==4){
                            resume();
                        }else if(mPlayer.getPlayerState()==3){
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
                // In landscape the back button only returns to the small view; otherwise it closes
                // the player with type 1.
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            smallScreen();
                        }else{
                            removeVideoView(1);
                        }
                    }
                });
                // The cover stays visible until the first frame arrives in onFrameInfoListener.
                GlideLoader.LoderImage(WebPageMine.this,coverUrl,thumbnails);
                thumbnails.setVisibility(View.VISIBLE);
                // init must come before start: it creates mPlayer, which start needs.
                init();
                start();
            }
        });
    }

    /**
     * Resets labels and seek bar, keeps seeking off until the first frame, hands the surface to
     * the player when ready, creates the player and starts watching network changes.
     */
    private void init() {
        progressBar.setProgress(0);
        positionTxt.setText(Formatter.formatTime(0));
        durationTxt.setText(Formatter.formatTime(0));
        videoPlay.setImageResource(R.mipmap.ic_media_pause);
        progressBar.setEnabled(false);

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayer != null) {
                    // Progress is in milliseconds because showVideoProgressInfo sets the bar's max
                    // to the duration.
                    mPlayer.seekTo(seekBar.getProgress());
                    // While inSeek is true, progress updates leave the bar alone until the seek
                    // completes; after completion no update would clear it, so it stays false.
                    if(isCompleted){
                        inSeek = false;
                    }else{
                        inSeek = true;
                    }
                    LogUtil.i(TAG, "onStopTrackingTouch , inSeek= "+ inSeek);
                }
            }
        });

        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                holder.setKeepScreenOn(true);
                LogUtil.i(TAG, "surfaceCreated ");
                // The surface may be created before or after the player, so each side hands it
                // over when both exist.
                if (mPlayer != null) {
                    mPlayer.setVideoSurface(holder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int width, int height, int format) {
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

        // 网络切换监听
        netWatchdog = new NetWatchdog(this);
        netWatchdog.setNetChangeListener(new MyNetChangeListener(WebPageMine.this));
        netWatchdog.startWatch();

    }

    /**
     * Stores what showVideoView and smallScreen use for placement, the source and cover, and vid
     * for the close event; missing numbers read as 0.
     */
    private void setPlaySource(JSONObject jsonObject) {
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
     * Holds the activity through a WeakReference so the watchdog does not keep it alive.
     */
    private static class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        private WeakReference<WebPageMine> activityWeakReference;

        public MyNetChangeListener(WebPageMine activity) {
            activityWeakReference = new WeakReference<WebPageMine>(activity);
        }

        @Override
        public void onWifiTo4G() {
            WebPageMine activity = activityWeakReference.get();
        }

        @Override
        public void on4GToWifi() {
            WebPageMine activity = activityWeakReference.get();
        }

        @Override
        public void onNetDisconnected() {
            WebPageMine activity = activityWeakReference.get();
        }
    }

    private void onWifiTo4G() {
        // A local file needs no network, so playback is left alone.
        if (mUrl != null && new File(mUrl).exists()) {
            return;
        }
        if (mPlayer.isPlaying()) {
            pause();
        }
        // At most one dialog at a time; a second change while it shows only adds a toast.
        if (netChangeDialog == null || !netChangeDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WebPageMine.this);
            builder.setTitle(getString(R.string.net_change_to_4g));
            builder.setMessage(getString(R.string.net_change_to_continue));
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 4: paused
                    if (mPlayer.getPlayerState() == 4) {
                        // Resumes a paused player; otherwise restarts from the seek bar position.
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
     * Creates the player on the surface view with a playing cache in external storage, no looping,
     * scale-to-fit video, and one listener per event.
     */
    private void initVodPlayer() {
        mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
        String sava_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        mPlayer.setPlayingCache(true, sava_path, 60 * 60 /*时长, s */, 300 /*大小，MB*/);

        mPlayer.setCirclePlay(false);

        // Each listener is a static class holding the activity weakly, so the player does not keep
        // the activity alive; each forwards only while the activity still exists.
        mPlayer.setPreparedListener(new MyPrepareListener(WebPageMine.this));
        mPlayer.setPcmDataListener(new MyPcmDataListener(WebPageMine.this));
        mPlayer.setCircleStartListener(new MyCircleStartListener(WebPageMine.this));
        mPlayer.setFrameInfoListener(new MyFrameInfoListener(WebPageMine.this));
        mPlayer.setErrorListener(new MyErrorListener(WebPageMine.this));
        mPlayer.setCompletedListener(new MyCompletedListener(WebPageMine.this));
        mPlayer.setSeekCompleteListener(new MySeekCompleteListener(WebPageMine.this));
        mPlayer.setStoppedListener(new MyPlayerStoppedListener(WebPageMine.this));

        mPlayer.setRefer("http://aliyun.com");
        mPlayer.enableNativeLog();

        if (mPlayer != null)
            mPlayer.setVideoScalingMode(com.alivc.player.MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
    }

    private void onPcmData(byte[] data, int length) {
    }

    /**
     * Forwards a finished seek to onSeekCompleted, which re-enables progress updates.
     */
    private static class MySeekCompleteListener implements com.alivc.player.MediaPlayer.MediaPlayerSeekCompleteListener {
        private WeakReference<WebPageMine> vodModeActivityWeakReference;

        public MySeekCompleteListener(WebPageMine vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageMine>(vodModeActivity);
        }

        @Override
        public void onSeekCompleted() {
            WebPageMine vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onSeekCompleted();
            }
        }
    }

    /**
     * Forwards the end of playback to onCompleted.
     */
    private static class MyCompletedListener implements com.alivc.player.MediaPlayer.MediaPlayerCompletedListener {
        private WeakReference<WebPageMine> vodModeActivityWeakReference;

        public MyCompletedListener(WebPageMine vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageMine>(vodModeActivity);
        }

        @Override
        public void onCompleted() {
            WebPageMine vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onCompleted();
            }
        }
    }

    /**
     * Forwards player errors with their code and text to onError.
     */
    private static class MyErrorListener implements com.alivc.player.MediaPlayer.MediaPlayerErrorListener {
        private WeakReference<WebPageMine> vodModeActivityWeakReference;

        public MyErrorListener(WebPageMine vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageMine>(vodModeActivity);
        }

        @Override
        public void onError(int what, String err) {
            WebPageMine vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onError(what, err);
            }
        }
    }

    /**
     * Forwards frame events to onFrameInfoListener, which drives the progress display.
     */
    private static class MyFrameInfoListener implements com.alivc.player.MediaPlayer.MediaPlayerFrameInfoListener {
        private WeakReference<WebPageMine> vodModeActivityWeakReference;

        public MyFrameInfoListener(WebPageMine vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageMine>(vodModeActivity);
        }

        @Override
        public void onFrameInfoListener() {
            WebPageMine vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onFrameInfoListener();
            }
        }
    }

    /**
     * Forwards loop restarts, which only log.
     */
    private static class MyCircleStartListener implements com.alivc.player.MediaPlayer.MediaPlayerCircleStartListener {
        private WeakReference<WebPageMine> vodModeActivityWeakReference;

        public MyCircleStartListener(WebPageMine vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageMine>(vodModeActivity);
        }

        @Override
        public void onCircleStart() {
            WebPageMine vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onCircleStart();
            }
        }
    }

    /**
     * Forwards decoded audio data to onPcmData.
     */
    private static class MyPcmDataListener implements com.alivc.player.MediaPlayer.MediaPlayerPcmDataListener {
        private WeakReference<WebPageMine> vodModeActivityWeakReference;

        public MyPcmDataListener(WebPageMine vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageMine>(vodModeActivity);
        }

        @Override
        public void onPcmData(byte[] data, int length) {
            WebPageMine vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onPcmData(data, length);
            }
        }
    }

    /**
     * Forwards readiness to onPrepared, which begins playback.
     */
    private static class MyPrepareListener implements com.alivc.player.MediaPlayer.MediaPlayerPreparedListener {
        private WeakReference<WebPageMine> vodModeActivityWeakReference;

        public MyPrepareListener(WebPageMine vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageMine>(vodModeActivity);
        }

        @Override
        public void onPrepared() {
            WebPageMine vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onPrepared();
            }
        }
    }

    /**
     * Playback begins as soon as the source is prepared; the loading spinner hides.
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

    private ImageView thumbnails;
    /**
     * Clears inSeek, hides the cover and starts the one-second progress loop through
     * showVideoProgressInfo.
     */
    private void onFrameInfoListener() {
        inSeek = false;
        thumbnails.setVisibility(View.GONE);
        showVideoProgressInfo();
        updateLogInfo();
    }
    /**
     * Adds up whichever of the four debug timing entries the player reports; missing keys add
     * nothing.
     */
    private void updateLogInfo() {
        Map<String, String> debugInfo = mPlayer.getAllDebugInfo();
        double time = 0;
        if (debugInfo.get("create_player") != null) {
            time = Double.parseDouble(debugInfo.get("create_player"));
        }
        if (debugInfo.get("open-url") != null) {
            time += Double.parseDouble(debugInfo.get("open-url"));
        }
        if (debugInfo.get("find-stream") != null) {
            time += Double.parseDouble(debugInfo.get("find-stream"));
        }
        if (debugInfo.get("open-stream") != null) {
            time += Double.parseDouble(debugInfo.get("open-stream"));
        }
    }

    /**
     * True between a user seek and its completion or the next frame event; progress updates are
     * skipped while it is set.
     */
    private boolean inSeek = false;
    /**
     * Last position in whole seconds, reported as againTime when the player closes or pauses.
     */
    private int curPosition;
    /**
     * Updates the labels and bar unless a seek is pending, then schedules itself again;
     * curPosition is refreshed even during a seek.
     */
    private void showVideoProgressInfo() {
        if (mPlayer != null) {
            int currentPosition = mPlayer.getCurrentPosition();
            int duration = mPlayer.getDuration();
            int bufferPosition = mPlayer.getBufferPosition();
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
     * Each message redraws the progress, and that redraw queues the next message, making a loop
     * that stopUpdateTimer breaks.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };

    /**
     * Removing first keeps at most one pending tick, so repeated calls do not speed up the loop.
     */
    private void startUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    /**
     * Pauses, hides the spinner and shows a toast; the page gets no event.
     */
    private void onError(int i, String msg) {
        LogUtil.i(TAG, "onError: i="+ i +" msg=" + msg);
        pause();
        loading.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "网络连接似乎出现问题，请重试", Toast.LENGTH_SHORT).show();
    }

    private boolean isCompleted = false;
    /**
     * Marks completion, draws the final position once and stops the update loop.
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
        LogUtil.i(TAG, "MediaPlayerSeekCompleteListener inSeek = "+inSeek);
    }

    private void onStopped() {
        LogUtil.i(TAG, "onStopped: " + getString(R.string.log_play_stopped));
    }

    private static class MyPlayerStoppedListener implements com.alivc.player.MediaPlayer.MediaPlayerStoppedListener {
        private WeakReference<WebPageMine> vodModeActivityWeakReference;

        public MyPlayerStoppedListener(WebPageMine vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<WebPageMine>(vodModeActivity);
        }

        @Override
        public void onStopped() {
            WebPageMine vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onStopped();
            }
        }
    }

    /**
     * Prepares mUrl and shows the spinner; playback itself begins in onPrepared.
     */
    private void start() {
        LogUtil.i(TAG, "VodmodeAtivity start() mPlayer  =  " + mPlayer);
        if (mPlayer != null) {
            mPlayer.prepareToPlay(mUrl);
            loading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pauses and sets the paused icon; does nothing without a player.
     */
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

    /**
     * Continues playback and sets the playing icon.
     */
    private void resume() {
        if (mPlayer != null) {
            LogUtil.i("lfj0927", "mPlayer.play start");
            mPlayer.play();
            videoPlay.setImageResource(R.mipmap.ic_media_play);
            LogUtil.i("lfj0927", "mPlayer.play end");
        }
    }

    /**
     * Stops and destroys the native player; the caller clears mPlayer.
     */
    private void destroyPlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }
    }

    /**
     * Stops and prepares the same source again, which plays from the start once prepared.
     */
    private void replay() {
        LogUtil.i(TAG, "VodmodeAtivity replay()");
        stop();
        start();
    }

    /**
     * Tears the player down only when its view is attached: notifies the page first, then stops
     * and destroys the player, stops the loop and the network watcher and detaches the view, so a
     * second call does nothing.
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
     * Switches orientation and matches the player's size to it.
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
     * Zero margins and a size taken from the screen width and height, each passed through dip2px.
     */
    private void fullScreen() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        params.leftMargin = CommonUtil.dip2px(this, 0);
        params.topMargin = CommonUtil.dip2px(this, 0);
        params.width = CommonUtil.dip2px(WebPageMine.this, CommonUtil.getScreenWidth(WebPageMine.this));
        params.height = CommonUtil.dip2px(WebPageMine.this, CommonUtil.getScreenHeight(WebPageMine.this));
        videoContainer.setLayoutParams(params);
    }

    /**
     * Restores the placement stored by setPlaySource.
     */
    private void smallScreen() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        params.leftMargin = CommonUtil.dip2px(this, x);
        params.topMargin = CommonUtil.dip2px(this, y);
        params.width = CommonUtil.dip2px(WebPageMine.this, width);
        params.height = CommonUtil.dip2px(WebPageMine.this, height);
        videoContainer.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        vodsVideoUploadClient.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoContentView != null && videoContentView.getParent() != null) {
            pause();
        }
        vodsVideoUploadClient.pause();
    }

    @Override
    public void onBackPressed() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (videoContentView != null && videoContentView.getParent() != null) {
                smallScreen();
            }
            MessageBus messageBus = new MessageBus.Builder()
                    .codeType("fullScreen")
                    .build();
            EventBus.getDefault().post(messageBus);
            return;
        }else if(videoContentView != null && videoContentView.getParent() != null){
            removeVideoView(1);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // 页面销毁时停止进度刷新，释放播放器、网络监听和定位
        stopUpdateTimer();
        // Order matters: the update loop stops before the player is destroyed, and nulling
        // progressUpdateTimer afterwards works because no tick is still pending.
        destroyPlayer();
        if (netWatchdog != null) {
            netWatchdog.stopWatch();
        }
        deactivate();
        progressUpdateTimer = null;
        netWatchdog = null;
        // Only a receiver registered by downLoadApk is unregistered.
        if (mDownloadBroadcast != null)
            unregisterReceiver(mDownloadBroadcast);
        vodsVideoUploadClient.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown: ");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (voiceContentView != null && voiceContentView.getParent() != null) {
                stopRecordSound();
                return true;
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    sendEventToHtml5("keyCodeBack", null);
                }
            }).start();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
