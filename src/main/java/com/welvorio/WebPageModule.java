/*
 * Hosts a web page and serves as the native side of its bridge. onHtml5AccessRequest branches on
 * the "name" of each page request and starts native work: caching the login session, picking,
 * cropping and uploading photos and videos, recording voice clips, locating the device, playing
 * video in an embedded overlay, downloading files and unpacking hot-update zips. Results come back
 * from other screens through onActivityResult, from EventBus MessageBus events in onEvent, and
 * from upload and download callbacks, and they reach the page through sendEventToHtml5 calls made
 * from newly started threads. Shared fields link the steps: crop and outputImage carry a photo
 * choice through to its upload, the STS credential fields carry a token fetch into the video
 * upload, and the player fields are valid only between showVideoView and removeVideoView. onCreate
 * registers with EventBus and builds the upload clients, and onDestroy releases them along with
 * the player, the location client and the download receiver.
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

public class WebPageModule extends ExternalActivity implements LocationSource, AMapLocationListener {

    private static final String TAG = "WebPageModule";
    /**
     * Touched only by startRecordSound. It creates the player when it is null, and stops and
     * releases it if it is still playing when a new recording begins.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * Recorder for the current voice clip. It is non-null from startRecordSound until
     * stopRecordSound releases it, and the level-meter loop in initVoiceRecorderView polls it
     * every 100 ms while it exists.
     */
    private MediaRecorder mediaRecorder = null;
    /**
     * Loop condition for the level-meter thread. It is set true only after the recorder has
     * started, and it is cleared first in stopRecordSound so the meter thread ends on its next
     * check.
     */
    private boolean isRecording = false;
    /**
     * Path of the temporary AMR file being recorded. stopRecordSound deletes this file if stop
     * fails, or uploads it if it exists and is not empty.
     */
    private String curSoundPath = "";
    /**
     * Meter view found inside voiceContentView when the recording overlay is attached; it receives
     * a level from 0 to 6 about every 100 ms.
     */
    private WebVoiceRecorderView webVoiceRecorderView;
    /**
     * Paths for the batch being uploaded by uploadFiles. Each slot is overwritten in place with
     * the URL the server returns for that file, or an empty string on failure, so the list sent to
     * the page keeps the original order.
     */
    private List<String> list;
    private ProgressView progressView;
    /**
     * Number of uploads in the current uploadFiles batch that have answered, counting failures.
     * When it reaches list.size() the batch is treated as finished.
     */
    private int progress = 0;//progress
    /**
     * Message codes for the handler field: start and stop a voice recording, and show and hide the
     * loading overlay.
     */
    private static final int WHAT_START = 1;
    private static final int WHAT_STOP = 2;
    private static final int WHAT_TIME = 3;
    private static final int WHAT_SHOE_PROGRESS = 4;
    private static final int WHAT_HIDE_PROGRESS = 5;
    /**
     * Request codes shared by startActivityForResult and requestPermissions. onActivityResult
     * handles the city picker under case 0 because this constant is 0.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0;          //city
    private static final int REQUEST_GALLERY = 100;               //gallery
    private static final int REQUEST_CAMERA = 200;                //camera
    private static final int REQUEST_CROP = 300;                  //crop
    private static final int REQUEST_SCAN = 400;                  //scan
    private static final int REQUEST_MEDIA = 500;                  //media
    private static final int REQUEST_WXCAMERA = 600;               //mediarecord
    private static final int REQUEST_PASSWORD = 700;               //password
    private static final int REQUEST_LOCATION = 800;               //locationInfo

    private static final int REQUEST_LOCATION_SEARCH = 900;        // choiceLocation
    /**
     * Size of the player container in dp, taken from the openVideoPlay parameters and converted to
     * pixels whenever the small layout is applied.
     */
    private int width, height;
    /**
     * State of the photo flow: -1 means none is pending, 0 means upload the picked image as it is,
     * and 1 means crop it first. PhotoAlertDialog sets it, and uploadAlbum resets it to -1 as soon
     * as its request starts, so a late gallery, camera or crop event cannot upload a second time.
     */
    private int crop = -1;
    private NetWatchdog netWatchdog;
    private ImageView thumbnails;
    private SeekBar progressBar;
    private TextView positionTxt;
    private TextView durationTxt;
    private View fullscreen;
    private View back;
    private View loadingLayout;
    private View videoContainer;
    private ProgressBar loading;
    private SurfaceView mSurfaceView;
    private AliVcMediaPlayer mPlayer;
    private View playView;
    private ImageView videoPlay;
    private String mUrl;
    private String coverUrl;
    /**
     * vid is sent back to the page in every closeVIdeoListen event so the page can tell which
     * video closed.
     */
    private int time, vid;
    private int againTime;
    /**
     * Playback position in whole seconds, refreshed on every progress update and reported as
     * againTime when the player is closed or paused from the page. For example, 83,450 ms becomes
     * 83.
     */
    private int curPosition;
    /**
     * Left and top margin of the player container in dp, from the page's openVideoPlay parameters.
     */
    private int x, y;
    private View videoContentView;
    private View voiceContentView;
    /**
     * Kept so onWifiTo4G shows at most one network-change dialog at a time; a new one is built
     * only when none exists or the last one is no longer showing.
     */
    private AlertDialog netChangeDialog = null;
    /**
     * Set after the user releases the seek bar while playback is not completed, and cleared when
     * the seek completes or the next frame renders. While it is true, showVideoProgressInfo leaves
     * the bar alone so the thumb does not jump back to the old position.
     */
    private boolean inSeek = false;
    /**
     * Set by onCompleted. Once it is true, a drag on the seek bar no longer sets inSeek.
     */
    private boolean isCompleted = false;
    /**
     * Target file of the most recent downLoadFile call. The shared download listener reads it to
     * open the installer and to rebuild the task id when the dialog is dismissed.
     */
    private File file;
    /**
     * Photo file the camera writes to, set by openCamera and read when the camera result or camera
     * event arrives. uploadAlbum clears it when its upload starts.
     */
    private File outputImage;
    private VODSVideoUploadClient vodsVideoUploadClient;
    /**
     * Temporary upload credentials. getVodUploadInfo fills them from the token response and
     * startVodsVideoUpload reads them; a type "2" fetch overwrites them in place when the upload
     * client reports they have expired.
     */
    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String securityToken = "";
    private String expriedTime = "";
    /**
     * Prefix for the playable URL of an uploaded video; on success the page receives this value
     * followed by the video id and ".mp4".
     */
    private String returnUrl = "";
    private String requestID = null;
    /**
     * OkHttp client built in onCreate; only getVodUploadInfo uses it, to request upload
     * credentials.
     */
    private OkHttpClient client;
    /**
     * URL from the last DownloadNewVersion request, kept so the progress dialog can restart the
     * same download and the dismiss handler can find the task.
     */
    private String downloadUrl;
    /**
     * Listener shared by every downLoadFile task. It opens a progress dialog when the task starts,
     * rewrites the percentage as bytes arrive, and on completion closes the dialog and hands the
     * file to the package installer; on error it closes the dialog and shows a toast.
     */
    FileDownloadListener taskDownloadListener = new FileDownloadListener() {
        @Override
        protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            LogUtil.i(TAG, "pending: ");
        }

        @Override
        protected void started(final BaseDownloadTask task) {
            super.started(task);
            LogUtil.i(TAG, "started: ");
            // The dialog opens at 0%. Its left action calls downLoadFile again with the stored
            // URL, which restarts the task, and its right action only hides the dialog.
            String updateProgress = String.format("正在下载%s", " 0%");
            LoadingManager.showProgress(WebPageModule.this, updateProgress, true, new LoadingManager.Listener() {
                @Override
                public void onItemLeft() {
                    downLoadFile(downloadUrl);
                }

                @Override
                public void onItemRight() {
                    LoadingManager.hideProgress(WebPageModule.this);
                }
            });

            LoadingManager.OnDismissListener(WebPageModule.this, new LoadingManager.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // FileDownloadUtils.generateId is given the same URL and path that
                    // downLoadFile used to create the task, so it yields that task's id and pause
                    // stops the running download when the dialog goes away.
                    int id = FileDownloadUtils.generateId(downloadUrl, file.getPath());
                    LogUtil.i(TAG, "onDismiss: " + id);
                    FileDownloader.getImpl().pause(id);
                }
            });
        }

        @Override
        protected void connected(final BaseDownloadTask task, final String etag, final boolean isContinue, final int soFarBytes, final int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            LogUtil.i(TAG, "connected: ");
        }

        @Override
        protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            // Casting to double avoids integer division, which would give 0 until the download
            // finished. For example, 2,500,000 of 10,000,000 bytes gives 0.25, which is shown as
            // 25%.
            double division = (soFarBytes / (double) totalBytes);
            int progress = (int) (division * 100);
            LogUtil.i(TAG, "progress: " + progress);
            String updateProgress = String.format("正在下载%s", " " + progress + "%");
            LoadingManager.updateProgress(WebPageModule.this, updateProgress);
        }

        @Override
        protected void completed(final BaseDownloadTask task) {
            LogUtil.i(TAG, "completed: ");
            LoadingManager.hideProgress(WebPageModule.this);
            // 自动打开apk文件，实现安装
            Intent intent = new Intent("android.intent.action.VIEW");
            // NEW_TASK is added because the installer is started as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(getApplication(), getPackageName() + ".provider", file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }

        @Override
        protected void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            LogUtil.i(TAG, "paused: ");
        }

        @Override
        protected void error(final BaseDownloadTask task, final Throwable e) {
            LogUtil.i(TAG, "error: ");
            // A failed download closes the progress dialog before the toast so the dialog is not
            // left stuck at its last percentage.
            LoadingManager.hideProgress(WebPageModule.this);
            ToastUtils.showShort(WebPageModule.this, "下载失败");
        }

        @Override
        protected void warn(final BaseDownloadTask task) {
            LogUtil.i(TAG, "warn: ");
        }
    };

    /**
     * URLs of hot-update downloads in progress. Each DownloadWidget adds and removes its own URL
     * from a separate thread, which is why the list is synchronized.
     */
    private List<String> downloadTask = Collections.synchronizedList(new ArrayList<String>());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: " + android.os.Process.myTid());
        // The recording overlay is inflated once here and reused by every recording; it is
        // attached and detached rather than rebuilt.
        voiceContentView = getLayoutInflater().inflate(R.layout.web_view_voice_play, null);
        // Hostname checks for this client go through OkHttp's own OkHostnameVerifier.
        client = new OkHttpClient.Builder()
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
                    }
                })
                .build();
        // The video upload client is built and initialised once per activity. onResume and onPause
        // resume and pause it, and onDestroy releases it.
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        vodsVideoUploadClient.init();
        progressView = new ProgressView(this, R.style.ProgressDialogTheme);
        // The same progressView is shown by both the image batch upload and the video upload, so
        // any dismissal, including the automatic one after an image batch finishes, also calls
        // cancel on the video upload client.
        progressView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //停止上传
                vodsVideoUploadClient.cancel();
            }
        });

        // A full-screen overlay is added hidden; the handler's show and hide messages toggle it
        // for the page's showProgress and hideProgress requests.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingLayout = getLayoutInflater().inflate(R.layout.web_view_loading_dialog, null);
        loadingLayout.setVisibility(View.GONE);
        addContentView(loadingLayout, layoutParams);
        // Registering lets onEvent receive MessageBus events posted by other screens. onDestroy
        // unregisters before the activity goes away.
        EventBus.getDefault().register(this);

        // The advertising preference is cleared each time this activity is created.
        SharedPreferencesUtils.getInstance().setAdvertising("");
    }

    @Override
    protected void onPageFinished(WebViewProvider view, String url) {
        super.onPageFinished(view, url);
        Log.i(TAG, "onPageFinished: " + url);
    }

    @Override
    protected boolean onHtml5AccessRequest(WebViewProvider view, UZModuleContext context) {
        // Each branch below keys on this name, and extra supplies the branch's parameters. The
        // branches read extra without a null check, so a request that needs parameters must send
        // an extra object.
        String name = context.optString("name");//接收h5页面传来的action
        LogUtil.i(TAG, "onHtml5AccessRequest: name " + name);
        JSONObject extra = context.optJSONObject("extra");
        // 登录参数含有token，不写入日志
        if (!CommonUtil.isBlank(extra) && !"login".equals(name)) {
            // The login payload contains the token, so extra is written to the log for every
            // request except login.
            LogUtil.i(TAG, "onHtml5AccessRequest: extra " + extra.toString());
        }
        // Login stores the session in two forms: a WebUserInfo saved in MsgCache for native
        // uploads, token requests and chat settings, and a UserInfo posted on EventBus as a
        // "userInfo" message for chat listeners.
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
            String tzPoint = extra.optString("pushPort");
            String uploadImgUrl = extra.optString("uploadImgUrl");
            String domain = extra.optString("domain");
            String curri_Name = extra.optString("name");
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
            webUserInfo.setHOST(chatServerUrl);          //聊天服务器地址
            webUserInfo.setChatPort(chatPort);   //port
            webUserInfo.setPushServerUrl(pushServerUrl);   //推送服务器地址
            webUserInfo.setTzPoint(tzPoint);    //推送端口
            webUserInfo.setUploadImgUrl(uploadImgUrl);
            webUserInfo.setDomain(domain);
            webUserInfo.setName(curri_Name);
            webUserInfo.setAdImageURL(adImageURL);        //广告图片地址
            webUserInfo.setAdLinkURL(adLinkURL);           //广告链接
            webUserInfo.setAdTime(adTime);               //广告时长
            // This replaces the whole cached WebUserInfo, so any field the page leaves out becomes
            // empty.
            setWebUserInfo(webUserInfo);

            UserInfo userInfo = new UserInfo();
            userInfo.setToken(token);
            userInfo.setId(id);
            userInfo.setName(curri_Name);
            userInfo.setIcon(icon);
            userInfo.setUserName(userName);

            MessageBus busBuild = new MessageBus.Builder()
                    .codeType("userInfo")
                    .param1(userInfo)
                    .build();
            EventBus.getDefault().post(busBuild);

            // The ad image is downloaded only when the page gives a URL. It is saved under the
            // app's external files directory in a download folder, using the last path segment of
            // the URL as the file name; for example, a URL ending in /img/ad1.png is saved as
            // download/ad1.png.
            if (!CommonUtil.isBlank(adImageURL)) {
                File fileExternaFile = new File(getExternalFilesDir(null) + File.separator + "download" + File.separator + adImageURL.substring(adImageURL.lastIndexOf("/") + 1));
                BaseDownloadTask task = FileDownloader.getImpl().create(adImageURL)
                        .setPath(fileExternaFile.getPath())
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
                                // The cached user info is read again at completion rather than
                                // taken from the login step, so changes saved while the download
                                // ran are kept and only the image path is added.
                                WebUserInfo userInfo = getWebUserInfo();
                                userInfo.setAdImagePath(task.getPath());
                                setWebUserInfo(userInfo);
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
                        });
                task.start();
            }
        } else if ("getExtra".equals(name)) {
            //获取extra
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The 100 ms wait happens before the event is sent. The launching intent's
                        // "extra" string is parsed as JSON, and any parse failure, including a
                        // missing extra, is caught so that nothing is sent.
                        Thread.sleep(100);
                        sendEventToHtml5("extraListener", new JSONObject(getIntent().getStringExtra("extra")));
                        Log.i(TAG, "extraListener: " + new JSONObject(getIntent().getStringExtra("extra")).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if ("jumpPage".equals(name)) {
            //主页跳转到树详情界面
            Intent intent = new Intent(WebPageModule.this, WebPageModule.class);
            // The tree-detail page opens in a new instance of this activity with a fixed asset URL
            // as its start page.
            intent.putExtra("startUrl", "file:///android_asset/widget/html/yahu/treecontent.html");
            startActivity(intent);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // After a 2 s delay this activity sends the original extra back as
                        // jumpPageListener.
                        Thread.sleep(2000);
                        sendEventToHtml5("jumpPageListener", extra);
                        Log.i(TAG, "jumpPageListener: " + extra.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if ("saveImageFromURL".equals(name)) {
            //下载二维码返回路径
            final String picturePath = extra.optString("picturePath");
            // The image is saved under a timestamped .jpg name in the app's media folder, on a
            // worker thread; the result toast is posted back to the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String imgName = System.currentTimeMillis() + ".jpg";
                    String path = MediaFileUtils.getAppPath(WebPageModule.this) + imgName;
                    final boolean isSuccess = MediaFileUtils.DownLoadFile(getApplication(), picturePath, path);
                    WebPageModule.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isSuccess) {
                                com.media.utils.ToastUtils.showShort(WebPageModule.this, "保存成功");
                            } else {
                                com.media.utils.ToastUtils.showShort(WebPageModule.this, "保存失败");
                            }
                        }
                    });
                }
            }).start();
        } else if ("openVideoPlay".equals(name)) {
            //播放视频
            JSONObject param = extra.optJSONObject("param");
            // setPlaySource must run first, because showVideoView reads the position, size, URL
            // and cover that it stores.
            setPlaySource(param);
            showVideoView();
        } else if ("paseVideo".equals(name)) {
            //暂停视频
            closeVIdeoListener(2);
        } else if ("closeVideo".equals(name)) {
            //关闭视频播放器
            removeVideoView(2);
        } else if (name.equals("openAlbum")) {
            //打开本地相册 crop：判断是否裁剪
            int crop = extra.optInt("crop");
            // The crop flag is stored by PhotoAlertDialog and later decides whether the picked
            // image is uploaded directly or sent to the crop screen.
            PhotoAlertDialog(crop);
        } else if (name.equals("hotUpdate")) {
            //热更新
            String url = extra.optString("url");
            // The download runs on its own thread because DownloadWidget uses blocking
            // HttpURLConnection I/O.
            new Thread(new DownloadWidget(url)).start();
        } else if (name.equals("DownloadNewVersion")) {
            // The URL is kept in a field so the progress dialog's restart action and the dismiss
            // handler can reach it later.
            downloadUrl = extra.optString("url");
            downLoadFile(downloadUrl);
        } else if (name.equals("scanning")) {
            //二维码扫描
            Intent intent = new Intent(this, CommonScanActivity.class);
            // The scan result comes back either in onActivityResult under REQUEST_SCAN or as a
            // "scan" event in onEvent, and in both cases it is sent to the page as
            // scanningListener.
            intent.putExtra("ScanMode", 768);
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_SCAN);
        } else if (name.equals("uploadImgs")) {
            // files is expected to be an array of local path strings; uploadFiles replaces each
            // path with the server URL.
            JSONArray imgsList = extra.optJSONArray("files");
            uploadFiles(imgsList);
        } else if (name.equals("uploadVideo")) {
            String cover = extra.optString("cover");
            String vedio = extra.optString("video");
            // The cover image is uploaded first, and its URL is then passed to the credential
            // request that starts the video upload.
            try {
                uploadPicture(cover, vedio);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (name.equals("openMedia")) {
            //自定义相册
            int maxstr = extra.optInt("maxstr");
            String type = extra.optString("type");
            // The picker result returns under REQUEST_MEDIA or as a "media" event, and is uploaded
            // as images or as a video depending on its type field.
            Intent intent = new Intent(this, MediaActivity.class);
            intent.putExtra("maxstr", maxstr);
            intent.putExtra("type", type);
            intent.putExtra("compressor", false);
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_MEDIA);
        } else if (name.equals("openMediaAccess")) {
            //相机权限
            int type = extra.optInt("type");
            // type 0 and any value other than 1 or 2 both select "all"; 1 selects images and 2
            // selects video.
            String mediaType = "all";
            if (type == 0) {
                mediaType = "all";
            } else if (type == 1) {
                mediaType = "img";
            } else if (type == 2) {
                mediaType = "video";
            }
            int picNum = extra.optInt("picNum");
            int videoNum = extra.optInt("videoNum");
            String domain = extra.optString("domain");
            String diamond = getWebUserInfo().domain;
            // When no domain is cached yet, a minimal WebUserInfo with id "0" and the page's
            // domain is saved so later token requests have a domain to build their URL from. An
            // existing cached session is left untouched.
            if (CommonUtil.isBlank(diamond)) {
                WebUserInfo userInfo = new WebUserInfo();
                userInfo.setId("0");
                userInfo.setDomain(domain);
                setWebUserInfo(userInfo);
            }
            Intent intentMedia = new Intent(this, MediaActivity.class);
            intentMedia.putExtra("maxstr", picNum);
            intentMedia.putExtra("type", mediaType);
            intentMedia.putExtra("compressor", false);
            (getParent() != null ? getParent() : this).startActivityForResult(intentMedia, REQUEST_MEDIA);
        } else if (name.equals("recordVideo")) {
        } else if (name.equals("openCameraAccess")) {
            int videoTime = extra.optInt("videoTime");
            String domain = extra.optString("domain");
            String diamond = getWebUserInfo().domain;
            // Like openMediaAccess, this only saves the page's domain when none is cached; it
            // opens no screen.
            if (CommonUtil.isBlank(diamond)) {
                WebUserInfo userInfo = new WebUserInfo();
                userInfo.setId("0");
                userInfo.setDomain(domain);
                setWebUserInfo(userInfo);
            }
        } else if (name.equals("photoBrowser")) {
            String placeholderImg = extra.optString("placeholderImg");
            JSONArray thumbnails = extra.optJSONArray("thumbnails");
            JSONArray imgs = extra.optJSONArray("imgs");
            JSONArray orgImgs = extra.optJSONArray("orgImgs");
            int activeIndex = extra.optInt("activeIndex");
            // Only imgs feeds the viewer; the thumbnails and orgImgs arrays are read but not
            // passed on. The viewer opens only when imgs has at least one entry.
            if (imgs.length() > 0) {
                List<ImageModel> tempList = new ArrayList<>();
                for (int i = 0; i < imgs.length(); i++) {
                    ImageModel model = new ImageModel.Builder()
                            .path(imgs.optString(i))
                            .build();
                    tempList.add(model);
                }

                Intent intent = new Intent(this, GalleryActivity.class);
                Bundle bundle = new Bundle();
                // The model list is placed as the single element of the outer list stored under
                // "data".
                ArrayList data = new ArrayList<>();
                data.add(tempList);
                bundle.putParcelableArrayList("data", data);
                bundle.putInt("activeIndex", activeIndex);
                bundle.putString("placeholderImg", placeholderImg);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (name.equals("videoBrowser")) {
            int crop = extra.optInt("crop");
            String url = extra.optString("url");
            String title = extra.optString("title");
            // Only the URL and title reach the player screen; the crop value read above is not
            // passed.
            Intent intent = new Intent(this, AliVideoPlayActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        } else if (name.equals("liguiPlay")) {
            String url = extra.optString("url");
            String title = extra.optString("title");
            int viewTime = extra.optInt("viewTime");
            int playTime = extra.optInt("playTime");
            int outh = extra.optInt("outh");
            // Unlike videoBrowser, this also passes viewTime, playTime and outh to the player
            // screen.
            Intent intent = new Intent(this, AliVideoPlayActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("viewTime", viewTime);
            intent.putExtra("playTime", playTime);
            intent.putExtra("outh", outh);
            startActivity(intent);
        } else if (name.equals("passwordPage")) {
            String type = extra.optString("type");
            // Only "Controller" and "Keyboard" open a screen, and any other type does nothing.
            // Both return the entered value under REQUEST_PASSWORD as the "number" extra, or as a
            // "password" event.
            if (type.equals("Controller")) {
                Intent intent = new Intent(this, WebPassWordManagerActivity.class);
                (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_PASSWORD);
            } else if (type.equals("Keyboard")) {
                Intent intent = new Intent(this, NumberKeyboardActivity.class);
                (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_PASSWORD);
            }
        } else if (name.equals("recordSound")) {
            int minTime = extra.optInt("minTime");
            int maxTime = extra.optInt("maxTime");
            // Recording is started through the handler rather than directly: arg1 carries minTime
            // and arg2 carries maxTime in seconds, and WHAT_START checks permissions and schedules
            // the automatic stop.
            Message message = handler.obtainMessage();
            message.what = WHAT_START;
            message.arg1 = minTime;
            message.arg2 = maxTime;
            handler.sendMessage(message);
        } else if (name.equals("locationInfo")) {
            // When location permission is already granted, locating starts now. Otherwise the
            // permission request is made, and onRequestPermissionsResult calls initLocation once
            // the user grants it.
            boolean permissionsAll = checkPermissionsAll(PermissionUtils.LOCATION, REQUEST_LOCATION);
            if (permissionsAll) {
                initLocation();
            }
        } else if (name.equals("openAmapSearch")) {
            // Only permission is requested here. The chosen place arrives later as an "amapSearch"
            // event and is sent as choiceLocationListener.
            checkPermissionsAll(PermissionUtils.LOCATION, REQUEST_LOCATION_SEARCH);
        } else if (name.equals("openWin")) {
            String winName = extra.optString("name");
            // "videoBrowser" reads its values from a nested param object. For any other window
            // name the crop value decides the action: "wifi" and "positioning" open system
            // settings, and "currConnectedWifiInfo" reports the current Wi-Fi.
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
                // The settings screens are opened without a result code, so the page gets no event
                // when the user returns.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            } else if (extra.optString("crop").equals("positioning")) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } else if (extra.optString("crop").equals("currConnectedWifiInfo")) {
                // Wi-Fi info is reported only while Wi-Fi is enabled; otherwise the page receives
                // nothing.
                if (CommonUtil.isWifiEnabled(getApplicationContext())) {
                    String wifiInfo = CommonUtil.obtainWifiInfo(getApplicationContext());
                    getWifiListener(wifiInfo);
                }
            }
        } else if ("getWifi".equals(name)) {
            if (CommonUtil.isWifiEnabled(getApplicationContext())) {
                String wifiInfo = CommonUtil.obtainWifiInfo(getApplicationContext());
                getWifiListener(wifiInfo);
            }
        } else if (name.equals("openMiniPage")) {
        } else if (name.equals("cityList")) {
            // The picker receives a fixed JSON city list holding both the full list and the hot
            // list. The chosen city comes back under request code 0 and is sent to the page as
            // Selectcity.
            Intent intent = new Intent(this, CityPickerActivity.class);
            String city = "{ \"AllCityList\":[{\"id\":35,\"level\":2,\"name\":\"北京\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":37,\"level\":2,\"name\":\"天津\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":39,\"level\":2,\"name\":\"石家庄\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":40,\"level\":2,\"name\":\"唐山\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":41,\"level\":2,\"name\":\"秦皇岛\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":42,\"level\":2,\"name\":\"邯郸\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":43,\"level\":2,\"name\":\"邢台\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":44,\"level\":2,\"name\":\"保定\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":45,\"level\":2,\"name\":\"张家口\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":46,\"level\":2,\"name\":\"承德\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":75,\"level\":2,\"name\":\"鞍山\",\"parentId\":6,\"status\":1,\"ctime\":0,\"utime\":0}], "
                    + "\"HotCityList\": [{\"id\":35,\"level\":2,\"name\":\"北京\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":37,\"level\":2,\"name\":\"天津\",\"parentId\":1,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":39,\"level\":2,\"name\":\"石家庄\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":40,\"level\":2,\"name\":\"唐山\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":41,\"level\":2,\"name\":\"秦皇岛\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":42,\"level\":2,\"name\":\"邯郸\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":43,\"level\":2,\"name\":\"邢台\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":44,\"level\":2,\"name\":\"保定\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0},{\"id\":45,\"level\":2,\"name\":\"张家口\",\"parentId\":3,\"status\":1,\"ctime\":0,\"utime\":0}]}";
            intent.putExtra("city", city);
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
        } else if (name.equals("firstInstallation")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(50);
                        JSONObject jsonObject = new JSONObject();
                        // The reported path is the app's external files directory with a trailing
                        // separator; the 50 ms wait comes before the event is sent.
                        String rootExternalPath = getExternalFilesDir(null) + File.separator;
                        jsonObject.put("path", rootExternalPath);
                        sendEventToHtml5("getFirstInstallation", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (name.equals("downLoader")) {
            Intent intent = new Intent(this, TasksDownLoaderActivity.class);
            startActivity(intent);
        } else if (name.equals("showProgress")) {
            // The overlay appears only after 2 s. hideProgress removes a pending show, so if the
            // page shows at 0 s and hides at 0.5 s, the overlay never appears.
            handler.sendEmptyMessageDelayed(WHAT_SHOE_PROGRESS, 2000);
        } else if (name.equals("hideProgress")) {
            handler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
        } else if (name.equals("openMainPage")) {
            int type = extra.optInt("type");
            // Only type 2 acts: it opens the login page and posts closeMainPage so the main page
            // can close itself.
            if (type == 2) {
                Intent intent = new Intent(this, WebPageLogin.class);
                intent.putExtra("startUrl", "file:///android_asset/widget/html/login/login.html");
                startActivity(intent);

                MessageBus busBuild = new MessageBus.Builder()
                        .codeType("msgId_closeMainPage")
                        .build();
                EventBus.getDefault().post(busBuild);

            }
        } else if ("tabBarHidden".equals(name)) {
            // The flag is forwarded on EventBus as msgId_tabBarHidden for whichever screen owns
            // the tab bar.
            boolean isTabBarHidden = extra.optBoolean("isTabBarHidden");

            MessageBus busBuild = new MessageBus.Builder()
                    .codeType("msgId_tabBarHidden")
                    .param1(isTabBarHidden)
                    .build();
            EventBus.getDefault().post(busBuild);
        } else if ("getFriends".equals(name)) {
            try {
                // The chat screens are looked up by class name at runtime. If a class is not
                // present, ClassNotFoundException is caught and nothing opens.
                Intent intent = new Intent(this, Class.forName("com.veltera.im.activity.WebChoiceFriendListActivity"));
                intent.putExtra("type", "type_web_friend");
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("createChatGroup".equals(name)) {
            try {
                Intent intent = new Intent(this, Class.forName("com.veltera.im.activity.CreateChatGroupActivity"));
                intent.putExtra("type", "type_web_friend");
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("addChatFriend".equals(name)) {
            try {
                Intent intent = new Intent(this, Class.forName("com.veltera.im.activity.AddFriendActivity"));
                intent.putExtra("type", "type_web_friend");
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("openReleasePage".equals(name)) {
            //弹出发布占位界面
            try {
                // The release screen opens with type "release".
                Intent intent1 = new Intent(this, Class.forName("com.veltera.im.activity.main.YahuMainActivity"));
                intent1.putExtra("type", "release");
                startActivity(intent1);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("closeMainPage".equals(name)) {
            MessageBus busBuild = new MessageBus.Builder()
                    .codeType("msgId_closeMainPage")
                    .build();
            EventBus.getDefault().post(busBuild);
        } else if ("jngUserManage".equals(name)) {
            //聚群管理加人
            int type = extra.optInt("type");
            // type 1 opens the friend chooser to add members and type 2 to remove them, both for
            // group id; the change comes back as a webFriendJoin or webFriendExit event and is
            // sent to the page as jngUserManageListener.
            String id = extra.optString("id");
            try {
                if (type == 1) {
                    Intent intent = new Intent(this, Class.forName("com.veltera.im.activity.WebChoiceFriendListActivity"));
                    intent.putExtra("type", "type_web_friend_join");
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else if (type == 2) {
                    Intent intent = new Intent(this, Class.forName("com.veltera.im.activity.WebChoiceFriendListActivity"));
                    intent.putExtra("type", "type_web_friend_exit");
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("openPeoplePage".equals(name)) {
            //族谱详情
            String ftid = extra.optString("ftid");
            // ftid identifies the family-tree conversation whose members the screen shows.
            try {
                Log.i(TAG, "onHtml5AccessRequest: ftid" + ftid);
                Intent intent1 = new Intent(this, Class.forName("com.veltera.im.activity.FamilytreeMembersActivity"));
                intent1.putExtra("ftid", ftid);                //族谱会话id
                startActivity(intent1);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("openMyFriendPage".equals(name)) {
            // The share screen receives the page's title, description, cover and link, plus two
            // fixed type markers.
            String title = extra.optString("title");     //标题
            String desc = extra.optString("desc");         //描述
            String cover = extra.optString("cover");         //封面
            String url = extra.optString("url");       //分享链接
            try {
                Intent intent = new Intent(this, Class.forName("com.veltera.im.activity.share.ShareChatListAvtivity"));
                intent.putExtra("title", title);               //标题
                intent.putExtra("desc", desc);           //描述
                intent.putExtra("cover", cover);      //封面
                intent.putExtra("url", url);               //链接地址
                intent.putExtra("type", "type_share"); //写死，当前接入层分享标识
                intent.putExtra("shareType", "type_share_txt");  //写死，会话列表分享类型标识
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Every request, including an unknown name, is reported as handled.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) { // 请求被打断（如权限对话框被关掉）时结果为空，按取消处理
            return;
        }
        // Each branch checks the first N grant results, where N is the length of the permission
        // list in PermissionUtils that matches the request, and continues the action the request
        // was made for. If any result is denied, the app-details settings screen opens with a
        // label naming the permission.
        if (requestCode == REQUEST_GALLERY) {
            boolean hasAllPermission = true;
            for (int i = 0; i < PermissionUtils.storage.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermission = false;
                    break;
                }
            }
            if (hasAllPermission) {
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_GALLERY);
            } else {
                // A denied storage request leads to the app settings screen instead of the
                // gallery.
                PermissionUtils.openAppDetails(this, "储存");
            }
        } else if (requestCode == REQUEST_CAMERA) {
            boolean hasAllPermission = true;
            for (int i = 0; i < PermissionUtils.camera.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermission = false;
                    break;
                }
            }
            if (hasAllPermission) {
                openCamera();
            } else {
                PermissionUtils.openAppDetails(this, "储存和相机");
            }
        } else if (requestCode == REQUEST_LOCATION) {
            boolean hasAllPermission = true;
            for (int i = 0; i < PermissionUtils.location.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermission = false;
                    break;
                }
            }
            if (hasAllPermission) {
                initLocation();
            } else {
                PermissionUtils.openAppDetails(this, "定位");
            }
        } else if (requestCode == REQUEST_LOCATION_SEARCH) {
            // For the search request nothing further happens here after a grant; only a denial is
            // acted on.
            boolean hasAllPermission = true;
            for (int i = 0; i < PermissionUtils.location.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermission = false;
                    break;
                }
            }
            if (!hasAllPermission) {
                PermissionUtils.openAppDetails(this, "定位");
            }
        }
    }


    /**
     * Only RESULT_OK results are handled, so a cancelled picker, camera, crop or scan leaves the
     * page without an event.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        Log.i(TAG, "onActivityResult: ");
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GALLERY:                   //gallery
                    if (data != null && data.getData() != null) {
                        Uri imageFileUri = CommonUtil.getPictureUri(data, this);
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // The picked image's file path is read from the MediaStore DATA column of
                        // the first row. The crop flag then chooses between uploading it as it is
                        // and opening the crop screen.
                        Cursor cursor = getContentResolver().query(imageFileUri, proj, null, null, null);
                        cursor.moveToFirst();
                        // 根据索引值获取图片路径
                        String imagePath = cursor.getString(cursor.getColumnIndex(proj[0]));
                        cursor.close();
                        //上传
                        if (crop == 0) {
                            uploadAlbum(imagePath);
                        } else if (crop == 1) {
                            startPhotoClip(imagePath);
                        }
                    }
                    break;
                case REQUEST_CAMERA:                  //camera
                    // outputImage is the file openCamera passed as the camera's output.
                    if (crop == 0) {
                        uploadAlbum(outputImage.getPath());
                    } else if (crop == 1) {
                        startPhotoClip(outputImage.getPath());
                    }
                    break;
                case REQUEST_CROP:                     //crop
                    if (data != null) {
                        // The crop screen returns the path of the cropped image as clipPicture,
                        // and that file is uploaded.
                        final String clipImage = data.getStringExtra("clipPicture");
                        uploadAlbum(clipImage);
                    }
                    break;
                case REQUEST_SCAN:                     //scan
                    // The scan text is sent to the page unchanged under the key url.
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
                // Case 0 is REQUEST_CODE_PICK_CITY. The picker returns the city as a JSON string,
                // which is parsed and wrapped under cityDic before it is sent as Selectcity.
                case 0:
                    if (data != null) {
                        final String result = data.getStringExtra("result");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    JSONObject jsonObject1 = new JSONObject(result);
                                    jsonObject.put("cityDic", jsonObject1);
                                    sendEventToHtml5("Selectcity", jsonObject);
                                    LogUtil.e(TAG, "Selectcity: " + jsonObject.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                    break;
                case REQUEST_MEDIA:                     //media
                    if (data != null) {
                        //处理成功的业务逻辑
                        String result = data.getStringExtra("resultJson");
                        // resultJson carries a type of "img" with an imgsList array, or "video"
                        // with video and cover paths; any other type is ignored.
                        try {
                            JSONObject jsonObject1 = new JSONObject(result);
                            if (jsonObject1.optString("type").equals("img")) {
                                uploadFiles(jsonObject1.optJSONArray("imgsList"));
                            } else if (jsonObject1.optString("type").equals("video")) {
                                try {
                                    String mVideoPath = jsonObject1.optString("video");
                                    String mVideoImagePath = jsonObject1.optString("cover");
                                    uploadPicture(mVideoImagePath, mVideoPath);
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
                        //处理成功的业务逻辑
                        String type = data.getStringExtra("type");
                        // "capture" uploads the photo as a single image and "record" uploads cover
                        // then video.
                        if (type.equals("capture")) {
                            //获取图像路径
                            String picturePath = data.getStringExtra("picturePath");
                            String thumbnailPath = data.getStringExtra("thumbnailPath");
                            uploadAlbum(picturePath);
                        } else if (type.equals("record")) {
                            String videoPath = data.getStringExtra("videoPath");
                            String videoThumbPath = data.getStringExtra("coverPath");
                            uploadPicture(videoThumbPath, videoPath);
                        }
                    }
                    break;
                case REQUEST_PASSWORD:
                    // The entered value arrives in the "number" extra and is sent to the page as
                    // password.
                    if (data != null) {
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
            }
        }
    }


    /**
     * Runs on the main thread. Each payload is cast to the type its codeType implies: playTime and
     * closePlay carry an Integer, and amapSearch, webFriend and the group-member events carry a
     * JSONObject.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageBus msg) {
        Log.i(TAG, "onEvent: " + msg.getCodeType());

        // The first group of checks are separate ifs, while those from gallery onward form one
        // else-if chain; each code type matches only one of them.
        if (msg.getCodeType().equals("home")) {
            homeListener();
        }
        if (msg.getCodeType().equals("mine")) {
            mineListener();
        }
        if (msg.getCodeType().equals("playTime")) {
            int time = (Integer) msg.getParam1();
            playTimeListener(time);
        }
        if (msg.getCodeType().equals("closePlay")) {
            int time = (Integer) msg.getParam1();
            closePlayListener(time);
        }
        if (msg.getCodeType().equals("amapSearch")) {
            JSONObject jsonObject = (JSONObject) msg.getParam1();
            ChoiceLocationListener(jsonObject);
        }
        if (msg.getCodeType().equals("webFriend")) {
            webFriendsListener((JSONObject) msg.getParam1());
        }
        //聚群加人和删人
        if (msg.getCodeType().equals("webFriendJoin") || msg.getCodeType().equals("webFriendExit")) {
            // Adding and removing group members both produce the same page event; the payload
            // tells them apart.
            jngUserManageListener((JSONObject) msg.getParam1());
        }

        // The page gets keyCodeBack with no data.
        if (msg.getCodeType().equals("keyCodeBack")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sendEventToHtml5("keyCodeBack", null);
                }
            }).start();
        }

        // Both picker paths obey the same crop flag as onActivityResult, so a gallery event is
        // uploaded directly for 0, sent to the crop screen for 1, and ignored when no photo flow
        // is pending.
        if (msg.getCodeType().equals("gallery")) {
            if (crop == 0) {
                uploadAlbum((String) msg.getMessage());
            } else if (crop == 1) {
                startPhotoClip((String) msg.getMessage());
            }
        } else if (msg.getCodeType().equals("camera")) {
            // The camera event is used only if openCamera set an output file and no upload has
            // cleared it since.
            if (outputImage != null && !CommonUtil.isBlank(outputImage.getPath())) {
                //上传
                if (crop == 0) {
                    uploadAlbum(outputImage.getPath());
                } else if (crop == 1) {
                    startPhotoClip(outputImage.getPath());
                }
            }

        } else if (msg.getCodeType().equals("crop")) {
            // The crop result is ignored unless a photo flow is pending, so a stale crop event
            // after an upload has started does nothing.
            if (crop != -1)
                uploadAlbum((String) msg.getMessage());
        } else if (msg.getCodeType().equals("scan")) {
            // Scan events are debounced through a time stored in shared preferences under
            // "module". One is sent only if index is 0 and more than 3000 ms have passed since the
            // last one sent. With the last send at 10,000 ms, an event at 12,000 ms is dropped,
            // while one at 13,500 ms is sent and becomes the new mark.
            final long time = SharedPreferencesUtils.getInstance().getScanTime("module");
            final int index = (Integer) msg.getParam1();
            final String url = (String) msg.getMessage();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (System.currentTimeMillis() - time > 3000 && index == 0) {
                            SharedPreferencesUtils.getInstance().setScanTime("module", System.currentTimeMillis());
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("url", url);
                            sendEventToHtml5("scanningListener", jsonObject);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();


        } else if (msg.getCodeType().equals("media")) {
            // Media events use the same 3000 ms debounce and index-0 rule with their own stored
            // upload time, so a repeated result within 3 s does not start a second upload.
            final long time = SharedPreferencesUtils.getInstance().getUploadTime("module");
            final int index = (Integer) msg.getParam1();
            final String result = (String) msg.getMessage();
            try {
                JSONObject jsonObject1 = new JSONObject(result);
                if (jsonObject1.optString("type").equals("img")) {
                    if (System.currentTimeMillis() - time > 3000 && index == 0) {
                        SharedPreferencesUtils.getInstance().setUploadTime("module", System.currentTimeMillis());
                        uploadFiles(jsonObject1.optJSONArray("imgsList"));
                    }
                } else if (jsonObject1.optString("type").equals("video")) {
                    try {
                        if (System.currentTimeMillis() - time > 3000 && index == 0) {
                            SharedPreferencesUtils.getInstance().setUploadTime("module", System.currentTimeMillis());
                            String mVideoPath = jsonObject1.optString("video");
                            String mVideoImagePath = jsonObject1.optString("cover");
                            uploadPicture(mVideoImagePath, mVideoPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (msg.getCodeType().equals("password")) {
            // The password event is forwarded to the page in the same form as the REQUEST_PASSWORD
            // result.
            final String password = (String) msg.getMessage();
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
     * Forwards the payload unchanged to the page.
     */
    private void jngUserManageListener(final JSONObject msg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("jngUserManageListener", msg);
                LogUtil.i(TAG, "jngUserManageListener: " + msg.toString());
            }
        }).start();
    }

    /**
     * Forwards the chosen-friends payload unchanged as friendsListener.
     */
    private void webFriendsListener(final JSONObject msg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("friendsListener", msg);
                LogUtil.i(TAG, "friendsListener: " + msg.toString());
            }
        }).start();
    }

    /**
     * Converts milliseconds to whole seconds by integer division, so 65,999 ms is reported as 65.
     */
    private void playTimeListener(final int time) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsDict = new JSONObject();
                    // Integer division drops the remainder rather than rounding.
                    jsDict.put("time", time / 1000);
                    sendEventToHtml5("playTime", jsDict);
                    LogUtil.i(TAG, "playTime: " + jsDict.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends an empty object so the page can tell that the home tab was chosen.
     */
    private void homeListener() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("homeListener", new JSONObject());
            }
        }).start();
    }

    /**
     * Sends an empty object so the page can tell that the mine tab was chosen.
     */
    private void mineListener() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("mineListener", new JSONObject());
            }
        }).start();
    }

    /**
     * Reports the closing position in whole seconds, with the remainder dropped as in
     * playTimeListener.
     */
    private void closePlayListener(final int time) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsDict = new JSONObject();
                    jsDict.put("time", time / 1000);
                    sendEventToHtml5("closePlay", jsDict);
                    LogUtil.i(TAG, "closePlay: " + jsDict.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 用于通知前端相册中选择的图片
     *
     * @param url
     */
    private void openMediaListener(final String url) {
        // url must hold a JSON object string; text that does not parse is caught on the worker
        // thread and no event is sent.
        LogUtil.i(TAG, "openMediaListener: resultJson " + url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sendEventToHtml5("openMediaListener", new JSONObject(url));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The Wi-Fi description from CommonUtil is sent under the key name.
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
     * The place chosen on the search screen is forwarded unchanged.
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
     * type 1 means the user closed the player with its back button or the back key. type 2 comes
     * from the page's closeVideo and paseVideo requests and from a new openVideoPlay replacing an
     * open player.
     */
    private void closeVIdeoListener(final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject dic = new JSONObject();
                try {
                    dic.put("type", type);
                    // vid and curPosition are read when the thread runs, not when the call is
                    // made.
                    dic.put("vid", vid);
                    dic.put("againTime", curPosition);
                    sendEventToHtml5("closeVIdeoListen", dic);
                    LogUtil.i(TAG, "run: closeVIdeoListen " + dic.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends a GET search request with the keyword appended as the wd parameter. The response is
     * only logged and errors are ignored.
     */
    private void baiduSearch(String keyword) {
        OkHttpUtils.get()
                .url("https://www.baidu.com/s?wd=" + keyword)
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


    /**
     * Set by activate and cleared by deactivate; onLocationChanged reports a fix only while it is
     * set.
     */
    private OnLocationChangedListener mListener;
    /**
     * Map used only to drive locating; initLocation creates it once and reuses it.
     */
    private AMap mAMap;
    /**
     * Created in activate, destroyed and set to null in deactivate, so each activation builds a
     * fresh client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * The MapView is built only to obtain an AMap and is not added to any layout here.
     */
    private void initLocation() {
        if (mAMap == null) {
            // The map is created on the first locationInfo request and reused for later ones.
            mAMap = new MapView(this).getMap();
        }
        setUpMap();
    }

    private void setUpMap() {
        // With this activity as the location source, the map calls activate and deactivate on it.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        // mLocationOption and mlocationClient are created in activate, so activate must have run
        // before this line; switching to one-shot mode means one fix per locationInfo request.
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        mlocationClient.startLocation();

        // The minimum zoom is pinned to 16 only while the camera moves there, then the bounds are
        // reset so later zoom is unrestricted.
        mAMap.setMinZoomLevel(Float.valueOf("16"));

        mAMap.moveCamera(CameraUpdateFactory.zoomTo(Float.valueOf("16")));
        //重置最大缩放比例
        mAMap.resetMinMaxZoomPreference();
        // The location button is shown only during setup and hidden again at the end.
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtil.i(TAG, "onLocationChanged: ");
        // Fixes that arrive after deactivate has cleared mListener are dropped.
        if (mListener != null && aMapLocation != null) {
            // Error code 0 is success. On any other code the page still receives a reply, with
            // empty strings, 0 coordinates and success false, so it is not left waiting.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                locationInfoListener(aMapLocation.getProvince(), aMapLocation.getCity(),
                        aMapLocation.getDistrict(), aMapLocation.getPoiName(),
                        aMapLocation.getAddress(), aMapLocation.getLongitude(), aMapLocation.getLatitude(), true);
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtil.i(TAG, "AmapErr: " + errText);
                locationInfoListener("", "", "", "", "", 0, 0, false);
            }

        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        LogUtil.i(TAG, "activate: ");
        // Each activation replaces the stored listener, but the client is built and started only
        // when none exists.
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
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Also called from onDestroy, so the client is stopped and destroyed even if the map never
        // deactivated it.
        LogUtil.i(TAG, "deactivate: ");
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Sends the address fields and coordinates together with the success flag.
     */
    private void locationInfoListener(final String province, final String city, final String district, final String addrName, final String detailAddr, final double longitude, final double latitude, final boolean success) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 50 ms wait comes before the event is sent.
                    Thread.sleep(50);
                    JSONObject jsDict = new JSONObject();
                    jsDict.put("province", province);
                    jsDict.put("city", city);
                    jsDict.put("district", district);
                    jsDict.put("addrName", addrName);
                    jsDict.put("detailAddr", detailAddr);
                    jsDict.put("latitude", latitude);
                    jsDict.put("longitude", longitude);
                    jsDict.put("success", success);
                    sendEventToHtml5("locationInfoListener", jsDict);
                    LogUtil.i(TAG, "locationInfoListener: " + jsDict.toString());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 多图上传
     *
     * @param jsonArray
     */
    private void uploadFiles(final JSONArray jsonArray) {
        Log.i(TAG, "uploadFiles: ");
        // An empty array returns before the progress dialog is shown, so the page gets no
        // cameraAccessData event.
        if (jsonArray.length() == 0) {
            return;
        }
        // A fresh list per batch, so a new batch replaces the list an earlier batch was filling.
        list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                list.add((String) jsonArray.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The counter is reset before the dialog's first "0/N" text is posted.
        progress = 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressView.show();
                progressView.updateProgress(String.format("正在上传 %s/%s", progress, list.size()));
            }
        });
        // All files are posted at once, and each callback keeps its own position so responses can
        // arrive in any order.
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            // Each file is sent as the form field "file" with its last path segment as the file
            // name, to the upload URL from the cached WebUserInfo.
            OkHttpUtils.post()
                    .addFile("file", list.get(i).substring(list.get(i).lastIndexOf("/") + 1), new File(list.get(i)))
                    .url(getWebUserInfo().uploadImgUrl)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // 这张没有传上去：记为空地址，照样计数，全部结束后把结果交给页面
                            onResponse("{\"ok\": \"\"}", id);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.i(TAG, "onResponse: " + response);
                            try {
                                // The counter goes up before the response is parsed, so a reply
                                // without an "ok" field still counts toward completion; its slot
                                // then keeps the local path.
                                progress++;
                                JSONObject jsonObject = new JSONObject(response);
                                String url = jsonObject.getString("ok");
                                // Writing by position keeps the output order equal to the input
                                // order. For three files answering in the order 2, 0, 1, the list
                                // still ends up as url0, url1, url2.
                                list.set(position, url);
                                LogUtil.i(TAG, "onResponse: " + progress);
                                progressView.updateProgress(String.format("正在上传 %s/%s", progress, list.size()));
                                // Only the callback that brings the count to list.size() finishes
                                // the batch. After 500 ms it dismisses the dialog on the UI thread
                                // and sends the whole list, failed entries included.
                                if (progress == list.size()) {
                                    //上传完成并通知前端
                                    Handler mHandler = new Handler();
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (null != progressView) {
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
                        public void onBefore(Request request, int id) {

                        }

                        @Override
                        public void onAfter(int id) {

                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
                        }
                    });

        }

    }

    /**
     * 通知前端多图上传成功
     *
     * @param list
     */
    private void uploadImgsListener(final List<String> list) {
        // An empty list sends nothing. Otherwise the URLs go out as the pic array of a
        // cameraAccessData event, the same event name used for single images and videos.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (list.size() > 0) {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        for (String url : list) {
                            jsonArray.put(url);
                        }
                        jsonObject.put("pic", jsonArray);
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
     * synchronized with stopRecordSound, so a start and a stop from different threads cannot touch
     * the recorder at the same time.
     */
    private synchronized void startRecordSound() {
        LogUtil.i(TAG, "startRecordSound: ");
        // A player that exists but is not playing is kept; one that is still playing is stopped,
        // released and set to null.
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
        } else if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Any previous recorder is released before a new one is built, so only one holds the
        // microphone.
        if (null != mediaRecorder) {
            mediaRecorder.release();
            mediaRecorder = null;

        }
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // The AMR narrow-band format and encoder must match, which is why the file is created with
        // an .amr suffix.
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        // The file name is the current time in milliseconds followed by "_AMR.amr".
        File tempFile = WebFileUtils.createTempFile(System.currentTimeMillis() + "_AMR.amr");
        // If the temp file cannot be created, nothing is recorded and isRecording stays false, so
        // no meter thread starts.
        if (null != tempFile && tempFile.exists()) {
            curSoundPath = tempFile.getPath();
            mediaRecorder.setOutputFile(curSoundPath);
            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
                // isRecording is set only after start succeeds, because the meter loop polls the
                // recorder while this flag is true.
                isRecording = true;
                initVoiceRecorderView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private synchronized void stopRecordSound() {
        LogUtil.i(TAG, "stopRecordSound: ");
        // The flag is cleared before the recorder is released, so the meter loop stops polling it.
        isRecording = false;
        if (null != mediaRecorder) {
            try {
                // The listeners are cleared before stop so no callback fires during teardown.
                mediaRecorder.setOnErrorListener(null);
                mediaRecorder.setOnInfoListener(null);
                mediaRecorder.setPreviewDisplay(null);
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    // 刚开始就停止时没有录到声音，stop 抛出异常：这个文件不可用，删掉后照常释放
                    new File(curSoundPath).delete();
                }
                // reset then release frees the recorder; setting the field to null makes the meter
                // loop's null check skip any tick still in flight.
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
                File file = new File(curSoundPath);
                // Upload happens only when the file still exists and its size is above zero, so a
                // clip whose stop failed, and was deleted, is not uploaded.
                double length = FileSizeUtil.getFileOrFilesSize(curSoundPath, 1);
                LogUtil.i(TAG, "stopRecordSound: size " + length);
                if (file.exists() && length > 0) {
                    uploadSound(curSoundPath);
                }
                removeVoiceRecorderView();
                // A pending automatic stop is removed, so a clip stopped early with the back key
                // is not stopped a second time when maxTime runs out.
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
     * Runs on the UI thread. The overlay is attached only if it is not already attached, and only
     * then does a meter thread start, so one recording gets one meter thread.
     */
    public void initVoiceRecorderView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An overlay that is already attached is left as it is.
                if (null != voiceContentView && null == voiceContentView.getParent()) {
                    addContentView(voiceContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    webVoiceRecorderView = voiceContentView.findViewById(R.id.voice_recorder);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The loop ends within about 100 ms after stopRecordSound clears
                            // isRecording.
                            while (isRecording) {
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null != webVoiceRecorderView && null != mediaRecorder) {
                                                // getMaxAmplitude returns a value up to 32767, which
                                                // is scaled to a level from 0 to 6. For example,
                                                // 16384 × 7 / 32768 gives 3, and 32767 gives 6.
                                                int level = mediaRecorder.getMaxAmplitude() * 7 / 32768;
                                                webVoiceRecorderView.startRecorder(level);
                                            }
                                        }
                                    });
                                    // The meter updates about ten times a second.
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
     * Detaches the overlay on the UI thread; it is left intact so the next recording can attach it
     * again.
     */
    private void removeVoiceRecorderView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 移除录音视图
                if (null != voiceContentView && null != voiceContentView.getParent()) {
                    LogUtil.i(TAG, "removeVoiceRecorderView: ");
                    ViewGroup parent = (ViewGroup) voiceContentView.getParent();
                    parent.removeView(voiceContentView);
                }
            }
        });
    }

    /**
     * The loading dialog covers the request from onBefore to onAfter. Errors are ignored, so the
     * page gets no event when an upload fails.
     */
    private void uploadSound(String voicePath) {
        LogUtil.i(TAG, "uploadSound: " + voicePath);
        // The server receives the file's last path segment as its file name.
        String filename = voicePath.substring(voicePath.lastIndexOf("/") + 1);
        OkHttpUtils.post()
                .addFile("file", filename, new File(voicePath))
                .url(getWebUserInfo().uploadImgUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        LoadingManager.showLoadingDialog(WebPageModule.this);
                    }

                    @Override
                    public void onAfter(int id) {
                        LoadingManager.hideLoadingDialog(WebPageModule.this);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when "ok" is missing; the exception is caught and
                            // no recordSoundListener event is sent.
                            final String url = jsonObject.getString("ok");
                            recordSoundListener(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }
                });
    }

    private void recordSoundListener(final String url) {


        // The uploaded clip's URL reaches the page as recordSoundListener.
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
     * 下载
     *
     * @param url
     */
    private void downLoadFile(String url) {
        // The target is the app's external files directory plus a download folder and the URL's
        // last path segment. For example, a URL ending in /app-release.apk is saved as
        // download/app-release.apk, and the field is replaced on every call.
        file = new File(getExternalFilesDir(null) + File.separator + "download" + File.separator + url.substring(url.lastIndexOf("/") + 1));
        // Progress callbacks are capped at 1000 per task, and all of them go to the shared
        // listener.
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(file.getPath())
                .setCallbackProgressTimes(1000)
                .setListener(taskDownloadListener);
        task.start();
    }

    /**
     * Installer trigger for downloads made through the system DownloadManager in downLoadApk.
     */
    private class DownloadBroadcast extends BroadcastReceiver {

        /**
         * File passed to the installer; it is fixed when the receiver is created.
         */
        private final File file;

        public DownloadBroadcast(File file) {
            this.file = file;
            LogUtil.i(TAG, "DownloadBroadcast: " + this.file.getAbsolutePath());
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The receiver is also registered for notification-click and view-downloads actions,
            // but only download completion opens the installer.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                Intent appIntent = new Intent(Intent.ACTION_VIEW);
                //打开新的activity堆栈 (一个task就是一堆activity, 但更像他们堆到一个空的container)

                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From Android N on the file is exposed through the FileProvider authority, for
                // the same reason as in the shared listener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    appIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //对目标应用临时授权该Uri所代表的文件
                    Uri apkUri = FileProvider.getUriForFile(getApplication(), getPackageName() + ".provider", file);//通过FileProvider创建一个content类型的Uri
                    appIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    appIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                startActivity(appIntent);
            }
        }
    }

    /**
     * Created at most once; onDestroy unregisters it if it exists.
     */
    private DownloadBroadcast mDownloadBroadcast;

    /**
     * Queues an APK download through the system DownloadManager and registers the receiver that
     * installs it once it completes.
     */
    public void downLoadApk(Context context, String url) {
        Uri uri = Uri.parse(url);
        //设置下载路径和文件名
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The download is restricted to Wi-Fi.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        String fileName = getResources().getString(R.string.app_name) + ".apk";
        // The file is named after the app with an .apk suffix in the public download folder.
        File apkfile = new File(Environment.getExternalStorageDirectory() + "/download", fileName);
        // An old file with the same name is deleted first, so the new download can take that name.
        if (apkfile.exists()) {
            apkfile.delete();
        }
        // A later setDestination call on the same request replaces this one, so the public
        // directory below is where the file lands, matching the file given to the receiver.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setDestinationInExternalPublicDir("/download", getResources().getString(R.string.app_name) + ".apk");
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();
        request.setTitle(getResources().getString(R.string.app_name) + "更新下载");
        request.setDescription(getResources().getString(R.string.app_name) + "更新下载");

        downloadManager.enqueue(request);
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        intentFilter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        // Only the first call registers a receiver, so a later call to this method reuses the
        // receiver and file from the first one.
        if (mDownloadBroadcast == null) {
            mDownloadBroadcast = new DownloadBroadcast(apkfile);
            registerReceiver(mDownloadBroadcast, intentFilter);
        }
    }

    /**
     * Runnable that downloads a hot-update zip and unpacks it into the widget folder, reporting
     * the outcome to the page.
     */
    private class DownloadWidget implements Runnable {

        private String url = "";

        public DownloadWidget(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            // Runs on its own thread, started by the hotUpdate request.
            LogUtil.i(TAG, "downloading " + url);
            // The URL is listed while the download runs and is removed at the end whether or not
            // it succeeded.
            downloadTask.add(url);
            InputStream is = null;
            OutputStream os = null;
            try {
                // unWidgetZip reads widget.zip from WebFileUtils.getWidgetPath(), so this file
                // must be created in that folder.
                File widgetFile = WebFileUtils.createWidgetFile("widget.zip");
                URL remoteUrl = new URL(url);
                HttpURLConnection httpURLConnection = (HttpURLConnection) remoteUrl.openConnection();
                httpURLConnection.setRequestMethod("GET");
                // The connection waits up to 15 s to connect and up to 30 s for each read.
                httpURLConnection.setConnectTimeout(15000);
                httpURLConnection.setReadTimeout(30000);
                is = httpURLConnection.getInputStream();
                os = new FileOutputStream(widgetFile);
                byte buffer[] = new byte[1024];
                // Copies the body in 1 KB chunks until read returns -1.
                while (true) {
                    int r;
                    if ((r = is.read(buffer)) == -1) {
                        break;
                    }
                    os.write(buffer, 0, r);
                }
                // Unpacking happens on this same thread before the streams are closed, and success
                // is reported from inside unWidgetZip.
                unWidgetZip("widget.zip", WebFileUtils.getWidgetPath());
            } catch (Exception e) {
                e.printStackTrace();
                // Any download or unpack failure sends status false.
                hotUpdateListener(false);
            } finally {
                try {
                    if (os != null)
                        os.close();
                    if (is != null)
                        is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This runs after the try block, so the URL also leaves the list when the download
            // failed.
            downloadTask.remove(url);
        }
    }

    /**
     * Extracts the zip at path + widgetFileName into path, sends status true, and records where
     * the unpacked page lives. path must end with a separator, because the zip name is joined to
     * it directly.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public boolean unWidgetZip(String widgetFileName, String path) throws IOException {
        boolean flag = false;
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The folder is created first if it does not exist, so extraction has somewhere to write.
        String widgetFile = path + widgetFileName;
        LogUtil.i(TAG, "unWidgetZip: widgetFile " + widgetFile);
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(widgetFile));
        ZipEntry zipEntry;
        String szName = "";
        String h5widgetFileName = null;
        // Entries are handled in stream order, and each directory entry is created before any file
        // entries that follow it.
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            // 跳过指向解压目录之外的条目
            if (!new File(path + File.separator + szName).getCanonicalPath()
                    .startsWith(dirFile.getCanonicalPath() + File.separator)) {
                continue;
            }
            // Every directory entry overwrites h5widgetFileName, so the last directory entry seen
            // decides which folder is recorded.
            if (zipEntry.isDirectory()) {
                // The name is the entry's text before its first "/". For example, "h5app/html/"
                // gives "h5app".
                h5widgetFileName = szName.substring(0, szName.indexOf("/"));
                LogUtil.i(TAG, "unWidgetZip: h5widgetFileName " + h5widgetFileName);
                File folder = new File(path + File.separator + zipEntry.getName());
                folder.mkdir();
            } else {
                // File entries are written at their zip path under the folder; their parent
                // directories come from earlier directory entries.
                File file = new File(path + File.separator + zipEntry.getName());
                file.createNewFile();
                // 获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                int len;
                // Each file is copied in chunks of up to 1 MB.
                byte[] buffer = new byte[1024 * 1024];
                // 读取（字节）字节到缓冲区
                while ((len = inZip.read(buffer)) > 0) {
                    // 从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                }
                out.close();
            }
        }
        // The page is told of success before the new location is saved.
        hotUpdateListener(true);
        // Saves the widget path plus the recorded folder name and a separator as the location of
        // the downloaded page.
        SharedPreferencesUtils.getInstance().setDownloadWidget(WebFileUtils.getWidgetPath() + h5widgetFileName + File.separator);
        inZip.close();
        flag = true;
        return flag;
    }

    /**
     * 热更新完成 回调
     */
    private void hotUpdateListener(final boolean status) {
        // The status goes to the page as hotUpdateListener.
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
     * Stores the crop flag and offers two choices, gallery and camera. Each checks its permission
     * first, and if that is missing, onRequestPermissionsResult continues the same choice under
     * the same request code.
     */
    public void PhotoAlertDialog(int crop) {
        // Stored before the dialog opens, because onActivityResult and onEvent read it when the
        // picture comes back.
        this.crop = crop;
        Log.i(TAG, "PhotoAlertDialog: crop = " + crop);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("");
        // The choices come from the media_list_dialog array resource; index 0 is the gallery and
        // index 1 the camera.
        builder.setItems(R.array.media_list_dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:                         //gallery
                        // When permission is missing, the gallery opens later from
                        // onRequestPermissionsResult.
                        boolean graniGallery = checkPermissionsAll(PermissionUtils.STORAGE, REQUEST_GALLERY);
                        if (graniGallery) {
                            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            (getParent() != null ? getParent() : WebPageModule.this).startActivityForResult(intent, REQUEST_GALLERY);
                        }
                        break;
                    case 1:                         //camera
                        // When permission is missing, openCamera runs later from
                        // onRequestPermissionsResult.
                        boolean graniCamera = checkPermissionsAll(PermissionUtils.CAMERA, REQUEST_CAMERA);
                        if (graniCamera) {
                            openCamera();
                        }
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Creates a timestamped temp file for the photo. Nothing happens if it cannot be created, and
     * outputImage is then left unchanged.
     */
    private void openCamera() {
        File outputImage = WebFileUtils.createTempFile(System.currentTimeMillis() + "_Avatar.jpg");
        if (null != outputImage && outputImage.exists()) {
            // The field is set only when the file exists, because the camera result uses this path
            // to upload or crop.
            this.outputImage = outputImage;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From Android N on, the file's path is inserted into MediaStore and the resulting
            // content Uri is given to the camera; older versions get the file Uri directly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, outputImage.getAbsolutePath());
                Uri uri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImage));
            }
            (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_CAMERA);
        }

    }

    /**
     * Opens the crop screen, whose result comes back under REQUEST_CROP or as a "crop" event.
     */
    private void startPhotoClip(String imgPath) {
        Intent intent = new Intent(this, ClipPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("path", imgPath);
        // Fixed ratio with width and height both 1, so the crop is square.
        bundle.putBoolean("fixed_ratio", true);
        bundle.putFloat("width", 1);
        bundle.putFloat("height", 1);
        intent.putExtras(bundle);
        (getParent() != null ? getParent() : this).startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 上传视频
     *
     * @param cover
     * @param video
     */
    private void uploadPicture(final String cover, final String video) {
        // Uploads only the cover image here. Its URL is then passed to getVodUploadInfo with type
        // "1", which fetches credentials and starts the video upload.
        String filename = cover.substring(cover.lastIndexOf("/") + 1);
        // Upload errors are ignored, so a failed cover upload ends the flow without a page event.
        OkHttpUtils
                .post()
                .addFile("file", filename, new File(cover))
                .url(getWebUserInfo().uploadImgUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        LoadingManager.showLoadingDialog(WebPageModule.this);
                    }

                    @Override
                    public void onAfter(int id) {
                        LoadingManager.hideLoadingDialog(WebPageModule.this);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final String url = jsonObject.getString("ok");
                            try {
                                // coverUrl travels with the request so the success event can
                                // report it next to the video URL.
                                getVodUploadInfo("1", cover, video, url);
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
                });
    }

    /**
     * 单图上传
     *
     * @param imgPath
     */
    private void uploadAlbum(String imgPath) {
        // Uploads one image and, when the server returns a non-empty "ok" URL, sends it to the
        // page as a one-element pic array.
        LogUtil.i(TAG, "uploadAlbum: " + imgPath);
        // The server receives the file's last path segment as its file name.
        String filename = imgPath.substring(imgPath.lastIndexOf("/") + 1);
        OkHttpUtils
                .post()
                .addFile("file", filename, new File(imgPath))
                .url(getWebUserInfo().uploadImgUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        // Clearing crop and outputImage as the request starts closes the photo
                        // flow, so duplicate gallery, camera or crop events are ignored.
                        crop = -1;
                        outputImage = null;
                        LoadingManager.showLoadingDialog(WebPageModule.this);
                    }

                    @Override
                    public void onAfter(int id) {
                        LoadingManager.hideLoadingDialog(WebPageModule.this);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString yields an empty string when "ok" is missing, and the blank
                            // check below then skips the event.
                            final String url = jsonObject.optString("ok");
                            if (!CommonUtil.isBlank(url)) {
                                openAlbumListener(url);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }
                });
    }

    /**
     * Uses the same cameraAccessData event and pic array as the batch upload, with a single entry.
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
     * Fetches temporary upload credentials from the cached domain for the cached session id. type
     * "1" starts a new upload with the given paths, and type "2" only refreshes the credentials of
     * the running upload, so its paths may be null.
     */
    public void getVodUploadInfo(final String type, final String coverPath, final String videoPath, final String coverUrl) throws Exception {
        LogUtil.i(TAG, "getVodUploadInfo: ");
        // The dialog is hidden on failure, on a non-success status and before the body is parsed.
        LoadingManager.showLoadingDialog(WebPageModule.this);
        String domain = getWebUserInfo().getDomain();
        // The URL is the cached domain followed by the token path, with the cached user id as the
        // session parameter.
        Request request = new Request.Builder()
                .url(domain + "/storage/createSecurityToken?session=" + getWebUserInfo().id)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                LogUtil.i(TAG, "onFailure: ");
                LoadingManager.hideLoadingDialog(WebPageModule.this);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // A non-success status closes the body and hides the dialog before throwing out of
                // the callback, so no upload starts.
                if (!response.isSuccessful()) {
                    body.close();
                    LoadingManager.hideLoadingDialog(WebPageModule.this);
                    throw new IOException("Unexpected code " + response);
                }
                Headers responseHeaders = response.headers();
                // Response headers are printed to standard output.
                for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                    System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                }
                LoadingManager.hideLoadingDialog(WebPageModule.this);
                try {
                    JSONObject jsonObject = new JSONObject(body.string());
                    // 响应中含有STS密钥，不写入日志
                    LogUtil.i(TAG, "onResponse: json");
                    // The credentials and returnUrl are read from the "data" object; if it is
                    // missing, the user sees a failure toast and nothing is uploaded.
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    if (!CommonUtil.isBlank(jsonObject1)) {
                        accessKeyId = jsonObject1.optString("AccessKeyId");
                        accessKeySecret = jsonObject1.optString("AccessKeySecret");
                        securityToken = jsonObject1.optString("SecurityToken");
                        expriedTime = jsonObject1.optString("Expiration");
                        returnUrl = jsonObject1.optString("returnUrl");
                        // Credentials are saved to the fields before either action, because
                        // startVodsVideoUpload reads them from there.
                        if (type.equals("1")) {
                            startVodsVideoUpload(coverPath, videoPath, coverUrl);
                        } else if (type.equals("2")) {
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

    /**
     * 视频上传，需要调用阿里视频上传前获取sts
     */
    private void startVodsVideoUpload(final String imagePath, final String videoPath, final String coverUrl) {
        // stsInfo is true when any of the four credential values is empty, so the upload goes
        // ahead only when it is false.
        boolean stsInfo = StringUtil.isEmpty(accessKeyId) || StringUtil.isEmpty(accessKeySecret)
                || StringUtil.isEmpty(securityToken) || StringUtil.isEmpty(expriedTime);
        // Both files must exist, otherwise the failure branch shows a toast and hides the dialog.
        if (!stsInfo && new File(videoPath).exists() && new File(imagePath).exists()) {
            // The client retries up to 2 times, with 15 s connection and socket timeouts.
            VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder()
                    .setMaxRetryCount(2)
                    .setConnectionTimeout(15 * 1000)
                    .setSocketTimeout(15 * 1000)
                    .build();

            SvideoInfo svideoInfo = new SvideoInfo();
            svideoInfo.setTitle(new File(videoPath).getName());
            svideoInfo.setDesc("");
            svideoInfo.setCateId(1);

            // The upload sends both video and cover, transcodes, and uses parts of 512,000 bytes;
            // the title is the video file's name.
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
            // The progress dialog starts at "0/100" and is then updated as a percentage.
            WebPageModule.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressView.show();
                    progressView.updateProgress(String.format("正在上传 %s/%s", 0, 100));
                }
            });
            // The callbacks hide the progress view on success or failure, and request fresh
            // credentials when the current ones expire.
            vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
                @Override
                public void onUploadSucceed(String videoId, String imageUrl) {
                    LogUtil.i(TAG, "onUploadSucceed" + "videoId: " + videoId + "  imageUrl " + imageUrl);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // The page receives the returnUrl prefix with the new video id and ".mp4",
                        // together with the cover URL from the earlier image upload.
                        jsonObject.put("videoUrl", returnUrl + videoId + ".mp4");                                                    //视频地址
                        jsonObject.put("videoIconUrl", coverUrl);                                                             //封面地址
                        uploadVideoListener(jsonObject);
                        WebPageModule.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != progressView) {
                                    progressView.dismiss();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * 上传失败
                 *
                 * @param code 错误码
                 * @param msg  错误消息
                 */
                @Override
                public void onUploadFailed(String code, String msg) {
                    LogUtil.i(TAG, "onUploadFailed" + "code" + code + "message" + msg);
                    WebPageModule.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != progressView) {
                                progressView.dismiss();
                            }
                        }
                    });
                }


                @Override
                public void onUploadProgress(long uploadedSize, long totalSize) {
                    // Progress is computed in whole percent; for example, 3,000,000 of 12,000,000
                    // bytes uploaded gives 25.
                    final long uploadProgress = uploadedSize * 100 / totalSize;
                    LogUtil.i(TAG, "onUploadProgress" + uploadProgress);
                    progressView.updateProgress(String.format("正在上传 %s/%s", uploadProgress, 100));
                }

                /**
                 * sts 过期，重新获取sts并调用refreshSTSToken刷新
                 */
                @Override
                public void onSTSTokenExpried() {
                    // A type "2" fetch refreshes the running upload's credentials instead of
                    // starting a new upload.
                    LogUtil.i(TAG, "onSTSTokenExpried");

                    try {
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
            // The loading dialog is hidden here as well, because the upload did not start.
            ToastUtils.showLong(getApplication(), "上传失败");
            LoadingManager.hideLoadingDialog(WebPageModule.this);
        }

    }

    /**
     * 上传后的新视频地址和封面返回给web
     *
     * @param jsonObject
     */
    private void uploadVideoListener(final JSONObject jsonObject) {
        // The uploaded video's result is sent as cameraAccessData, the same event name used for
        // image uploads.
        LogUtil.i(TAG, "cameraAccessData: " + jsonObject.toString());
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEventToHtml5("cameraAccessData", jsonObject);
            }
        }).start();
    }


    /**
     * Runs on the UI thread. Any open player is removed first, which sends a type 2 close event.
     * The player layout is then inflated, positioned and wired up before init and start begin
     * playback.
     */
    private void showVideoView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing the old player first makes sure only one player view and one player
                // instance exist.
                removeVideoView(2);
                // A new view is inflated each time; removeVideoView sets the field to null when it
                // detaches the old one.
                videoContentView = getLayoutInflater().inflate(R.layout.web_view_video_play, null);
                addContentView(videoContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                videoContainer = videoContentView.findViewById(R.id.videoContainer);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The page's dp position and size are converted to pixels for the container's
                // margins and dimensions.
                params.leftMargin = CommonUtil.dip2px(WebPageModule.this, x);
                params.topMargin = CommonUtil.dip2px(WebPageModule.this, y);
                params.width = CommonUtil.dip2px(WebPageModule.this, width);
                params.height = CommonUtil.dip2px(WebPageModule.this, height);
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
                // The spinner is looked up on the activity rather than on the inflated player
                // view.
                loading = findViewById(R.id.loading);

                // The button acts on the player's current state, so one control pauses, resumes or
                // replays.
                playView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.i(TAG, "onClick: getPlayerState " + mPlayer.getPlayerState());
                        if (mPlayer.getPlayerState() == 2) {
                            //目前正在播放，那么暂停
                            pause();
                        } else if (mPlayer.getPlayerState() == 4) {
                            //目前已经暂停，那么继续
                            resume();
                        } else if (mPlayer.getPlayerState() == 3) {
                            //目前已经完成，那么再次播放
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
                // In landscape, back returns to portrait and the page-given size; in portrait it
                // closes the player with type 1.
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            smallScreen();
                        } else {
                            removeVideoView(1);
                        }
                    }
                });

                // The cover image stays visible until the first video frame renders, when
                // onFrameInfoListener hides it.
                GlideLoader.LoderImage(WebPageModule.this, coverUrl, thumbnails);
                thumbnails.setVisibility(View.VISIBLE);
                // init builds mPlayer, so it must run before start calls prepareToPlay.
                init();
                start();
            }
        });
    }

    /**
     * Resets the controls, hooks the seek bar and surface to the player, builds the player and
     * starts watching the network.
     */
    private void init() {
        progressBar.setProgress(0);
        positionTxt.setText(Formatter.formatTime(0));
        durationTxt.setText(Formatter.formatTime(0));
        videoPlay.setImageResource(R.mipmap.ic_media_pause);

        // The seek bar starts disabled.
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
                if (null != mPlayer) {
                    // The bar's maximum is the duration in milliseconds, so its progress is passed
                    // to seekTo as a millisecond position.
                    mPlayer.seekTo(seekBar.getProgress());
                    if (isCompleted) {
                        inSeek = false;
                    } else {
                        // 设置seek标记，在seek没有完成时为true，在showVideoProgressInfo函数中不主动
                        // 拉动进度条；为false时系统自动定时拉动进度条，使进度条正常显示。
                        inSeek = true;
                    }

                    LogUtil.i(TAG, "onStopTrackingTouch , inSeek= " + inSeek);
                }
            }
        });
        // SurfaceHolder 回调
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            // The surface may be created after initVodPlayer has run, so the player receives the
            // surface here when it becomes available.
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                holder.setKeepScreenOn(true);
                LogUtil.i(TAG, "surfaceCreated ");

                if (null != mPlayer) {
                    // The screen stays on while the surface exists.
                    mPlayer.setVideoSurface(holder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtil.i(TAG, "surfaceChanged ");

                if (null != mPlayer) {
                    mPlayer.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

                LogUtil.i(TAG, "surfaceDestroyed ");

            }
        });
        // The player is created after the surface callback is registered; surface events that
        // arrive earlier are skipped by the null checks.
        initVodPlayer();
        // The watchdog started here is stopped in removeVideoView and again in onDestroy.
        netWatchdog = new NetWatchdog(this);
        netWatchdog.setNetChangeListener(new MyNetChangeListener(this));
        netWatchdog.startWatch();
    }

    /**
     * Stores the page's player parameters. Missing numbers become 0 and missing strings become
     * empty, through optInt and optString.
     */
    private void setPlaySource(JSONObject jsonObject) {
        //x、y、width、height：播放器容器的位置和大小 vid：视频资料id againTime：再度播放时间
        LogUtil.i(TAG, "setPlaySource: ");
        // x, y, width and height are in dp; showVideoView and smallScreen convert them.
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

    private static class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        private WeakReference<WebPageModule> activityWeakReference;

        public MyNetChangeListener(WebPageModule module) {
            activityWeakReference = new WeakReference<>(module);
        }

        @Override
        public void onWifiTo4G() {
            WebPageModule module = activityWeakReference.get();
        }

        @Override
        public void on4GToWifi() {
            WebPageModule module = activityWeakReference.get();
        }

        @Override
        public void onNetDisconnected() {
            WebPageModule module = activityWeakReference.get();
        }
    }

    /**
     * 从WIFI到4G
     */
    private void onWifiTo4G() {
        // No prompt is shown for a URL that names an existing local file.
        if (mUrl != null && new File(mUrl).exists()) {
            return;
        }
        // Playback is paused before the dialog so nothing streams until the user confirms.
        if (mPlayer.isPlaying()) {
            pause();
        }
        // A new dialog is built only when none is showing, so repeated network changes do not
        // stack dialogs.
        if (netChangeDialog == null || !netChangeDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.net_change_to_4g));
            builder.setMessage(getString(R.string.net_change_to_continue));
            builder.setPositiveButton(getString(R.string.ok),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // If the player is paused it simply resumes; otherwise it is stopped,
                            // moved to the bar's position and prepared again.
                            if (mPlayer
                                    .getPlayerState() == 4) {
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
        Toast.makeText(getApplicationContext(), R.string.net_change_to_4g,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * 从4G到WIFI
     */
    private void on4GToWifi() {
        Toast.makeText(getApplicationContext(), R.string.net_change_to_wifi, Toast.LENGTH_SHORT).show();
    }

    /**
     * 当前网络不可用
     */
    private void onNetDisconnected() {
        Toast.makeText(getApplicationContext(), R.string.net_disconnect, Toast.LENGTH_SHORT).show();

    }

    /**
     * 对播放器进行参数设置和监听事件设置
     */
    private void initVodPlayer() {
        // Each listener below holds the activity only through a WeakReference, so the player's
        // references do not keep it reachable; a callback that arrives after the activity has been
        // collected does nothing.
        mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
        // The playback cache uses a folder on external storage, with the time limits described
        // below.
        String cacheFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        /**
         * 播放缓存的大小限制，最大和最小时长之间，播放器会动态调整，保证选择磁盘空间最小的缓存
         */
        int cacheDuration = 3600;
        /**
         * 进来的数据超过这个阈值，认为进来较快，直接放到磁盘上
         */
        final long limitThresholdMS = 300;
        /**
         * cacheDuration 缓存时长， limitThresholdMS 阈值,单位为ms
         */
        mPlayer.setPlayingCache(true, cacheFolder, cacheDuration, limitThresholdMS);
        /**
         * 设置是否为循环播放，true为循环播放，该方法需要在prepare调用前调用
         */
        mPlayer.setCirclePlay(false);
        // Listeners are set before prepareToPlay, which start calls later.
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
        if (null != mPlayer) {
            mPlayer.setVideoScalingMode(com.alivc.player.MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        }
    }

    /**
     * Called once the URL has been prepared; playback starts right away and the spinner is hidden.
     */
    private void onPrepared() {
        LogUtil.i(TAG, "onPrepared: ");
        // start only prepares the player, so this is where playback actually begins.
        mPlayer.play();
        videoPlay.setImageResource(R.mipmap.ic_media_play);
        loading.setVisibility(View.GONE);
    }

    /**
     * Forwards the prepared callback through the weak reference.
     */
    private static class MyPrepareListener implements com.alivc.player.MediaPlayer.MediaPlayerPreparedListener {
        private WeakReference<WebPageModule> activityWeakReference;

        public MyPrepareListener(WebPageModule module) {
            activityWeakReference = new WeakReference<>(module);
        }

        @Override
        public void onPrepared() {
            WebPageModule module = activityWeakReference.get();
            if (module != null) {
                module.onPrepared();
            }
        }
    }

    private void onCircleStart() {
        LogUtil.i("tag0929", "MediaPlayerCircleStartListener onCircleStart  ");

    }

    private static class MyCircleStartListener implements com.alivc.player.MediaPlayer.MediaPlayerCircleStartListener {
        private WeakReference<WebPageModule> activityWeakReference;

        public MyCircleStartListener(WebPageModule module) {
            activityWeakReference = new WeakReference<>(module);
        }

        @Override
        public void onCircleStart() {
            WebPageModule module = activityWeakReference.get();
            if (module != null) {
                module.onCircleStart();
            }
        }
    }

    private void onPcmData(byte[] data, int size) {
    }

    private static class MyPcmDataListener implements com.alivc.player.MediaPlayer.MediaPlayerPcmDataListener {

        private WeakReference<WebPageModule> activityWeakReference;

        public MyPcmDataListener(WebPageModule module) {
            activityWeakReference = new WeakReference<>(module);
        }

        @Override
        public void onPcmData(byte[] data, int size) {
            WebPageModule module = activityWeakReference.get();
            if (module != null) {
                module.onPcmData(data, size);
            }
        }
    }

    /**
     * Also the first call of the one-second refresh chain, because showVideoProgressInfo
     * reschedules itself.
     */
    private void onFrameInfoListener() {
        /**
         * MediaPlayer的onFrameInfoListener回调是在prepared成功后，视频开始渲染第一帧时被回调的， 并且
         * 每显示一个新视频帧都会被调用;seek结束如果有视频帧更新，也会被回调
         * 所以该函数第一次被调用的时机，也是seekbar滑动之后视频更新的时机
         */
        inSeek = false;
        // The first rendered frame takes the place of the cover image.
        thumbnails.setVisibility(View.GONE);
        showVideoProgressInfo();
        updateLogInfo();
    }

    private static class MyFrameInfoListener implements com.alivc.player.MediaPlayer.MediaPlayerFrameInfoListener {
        private WeakReference<WebPageModule> activityWeakReference;

        public MyFrameInfoListener(WebPageModule module) {
            activityWeakReference = new WeakReference<>(module);
        }

        @Override
        public void onFrameInfoListener() {
            WebPageModule module = activityWeakReference.get();
            if (module != null) {
                module.onFrameInfoListener();
            }
        }
    }

    /**
     * 更新LogInfo
     */
    private void updateLogInfo() {
        // Reads four timing entries from the player's debug map and parses each one that is
        // present.
        Map<String, String> debugInfo = mPlayer.getAllDebugInfo();

        String createPlayerString = debugInfo.get("create_player");
        if (null != createPlayerString) {
            double createPlayer = Double.parseDouble(createPlayerString);
        }
        String openUrlString = debugInfo.get("open-url");
        if (null != openUrlString) {
            double openUrl = Double.parseDouble(openUrlString);
        }
        String findStreamString = debugInfo.get("find-stream");
        if (null != findStreamString) {
            double findStream = Double.parseDouble(findStreamString);
        }
        String openStreamString = debugInfo.get("open-stream");
        if (null != openStreamString) {
            double openStream = Double.parseDouble(openStreamString);
        }

    }

    /**
     * Refreshes the time labels and the seek bar from the player, then schedules itself again one
     * second later, so after the first frame the display updates each second until
     * stopUpdateTimer.
     */
    private void showVideoProgressInfo() {
        if (null != mPlayer ) {
            int currentPosition = mPlayer.getCurrentPosition();
            int duration = mPlayer.getDuration();
            int bufferPosition = mPlayer.getBufferPosition();
            // curPosition is updated even during a seek, so a close event reports the latest
            // position.
            curPosition = currentPosition / 1000;
            // While a seek is in progress the labels and bar are left alone, so the thumb stays
            // where the user released it.
            if (!inSeek) {
                positionTxt.setText(Formatter.formatTime(currentPosition));
                durationTxt.setText(Formatter.formatTime(duration));
                // The maximum, buffered and current values are all in milliseconds.
                progressBar.setMax(duration);
                progressBar.setSecondaryProgress(bufferPosition);
                progressBar.setProgress(currentPosition);
            }
        }
        // The refresh is rescheduled even when mPlayer is null.
        startUpdateTimer();
    }

    // 通过handler实现每隔响应时间去判断是否更新视频进度信息和视频总时长信息

    private Handler progressUpdateTimer = new Handler() {
        // Each message redraws the progress; showVideoProgressInfo then queues the next one.
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };

    private void startUpdateTimer() {
        // Removing before sending keeps at most one refresh pending, however often this is called.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Drops the pending refresh, which ends the one-second chain.
     */
    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    /**
     * Forwards player errors through the weak reference.
     */
    private static class MyErrorListener implements com.alivc.player.MediaPlayer.MediaPlayerErrorListener {

        private WeakReference<WebPageModule> activityWeakReference;

        public MyErrorListener(WebPageModule module) {
            activityWeakReference = new WeakReference<>(module);
        }

        @Override
        public void onError(int i, String msg) {
            WebPageModule module = activityWeakReference.get();
            if (null != module) {
                module.onError(i, msg);
            }

        }
    }

    /**
     * Pauses the player, hides the spinner and tells the user the network may be at fault.
     */
    private void onError(int i, String msg) {
        LogUtil.i(TAG, "onError: i=" + i + " msg=" + msg);
        pause();

        loading.setVisibility(View.GONE);

        Toast.makeText(getApplicationContext(), "网络连接似乎出现问题，请重试", Toast.LENGTH_SHORT).show();
    }

    private static class MyCompletedListener implements com.alivc.player.MediaPlayer.MediaPlayerCompletedListener {

        private WeakReference<WebPageModule> activityWeakReference;

        public MyCompletedListener(WebPageModule module) {
            activityWeakReference = new WeakReference<>(module);
        }

        @Override
        public void onCompleted() {
            WebPageModule module = activityWeakReference.get();
            if (null != module) {
                module.onCompleted();
            }

        }
    }

    /**
     * Draws the final position once and stops the refresh chain. Setting isCompleted keeps later
     * drags from marking a seek in progress.
     */
    private void onCompleted() {
        LogUtil.i(TAG, "onCompleted: ");
        isCompleted = true;
        showVideoProgressInfo();
        stopUpdateTimer();
        videoPlay.setImageResource(R.mipmap.ic_media_pause);
        loading.setVisibility(View.GONE);
    }

    private static class MySeekCompleteListener implements com.alivc.player.MediaPlayer.MediaPlayerSeekCompleteListener {

        private WeakReference<WebPageModule> activityWeakReference;

        public MySeekCompleteListener(WebPageModule module) {
            activityWeakReference = new WeakReference<>(module);
        }

        @Override
        public void onSeekCompleted() {
            WebPageModule module = activityWeakReference.get();
            if (null != module) {
                module.onSeekCompleted();
            }

        }
    }


    /**
     * A completed seek lets the timer move the bar again.
     */
    private void onSeekCompleted() {
        inSeek = false;
        LogUtil.i(TAG, "MediaPlayerSeekCompleteListener inSeek = " + inSeek);
    }

    private static class MyPlayerStoppedListener implements com.alivc.player.MediaPlayer.MediaPlayerStoppedListener {

        private WeakReference<WebPageModule> activityWeakReference;

        public MyPlayerStoppedListener(WebPageModule module) {
            activityWeakReference = new WeakReference<>(module);
        }

        @Override
        public void onStopped() {
            WebPageModule module = activityWeakReference.get();
            if (null != module) {
                module.onStopped();
            }

        }
    }

    private void onStopped() {
        LogUtil.i(TAG, "onStopped: " + getString(R.string.log_play_stopped));

    }

    /**
     * Only prepares the URL and shows the spinner; onPrepared starts playback when preparation
     * succeeds.
     */
    private void start() {
        LogUtil.i(TAG, "VodmodeAtivity start() mPlayer  =  " + mPlayer);
        if (null != mPlayer) {
            mPlayer.prepareToPlay(mUrl);
            loading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The play button's image switches to the pause resource when playback is paused.
     */
    private void pause() {
        if (null != mPlayer) {
            LogUtil.i("tag0927", "mPlayer.pause start");
            mPlayer.pause();
            videoPlay.setImageResource(R.mipmap.ic_media_pause);
            LogUtil.i("tag0927", "mPlayer.pause end");
        }
    }

    private void stop() {
        if (null != mPlayer)
            mPlayer.stop();
    }

    /**
     * The play button's image switches back to the play resource.
     */
    private void resume() {
        if (null != mPlayer) {
            LogUtil.i("tag0927", "mPlayer.play start");
            mPlayer.play();
            videoPlay.setImageResource(R.mipmap.ic_media_play);
            LogUtil.i("tag0927", "mPlayer.play end");
        }
    }

    /**
     * Stops and destroys the player but leaves the field set; removeVideoView sets it to null
     * afterwards.
     */
    private void destroyPlayer() {
        if (null != mPlayer) {
            mPlayer.stop();
            mPlayer.destroy();
        }
    }

    /**
     * Stops, then prepares the same URL again, so playback restarts from the beginning.
     */
    private void replay() {
        LogUtil.i(TAG, "VodmodeAtivity replay()");
        stop();
        start();
    }

    private void removeVideoView(final int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 移除播放器视图
                if (null != videoContentView && null != videoContentView.getParent()) {
                    // Everything below runs only while the player view is attached, so a second
                    // call finds no parent and does nothing. The page is notified first, then the
                    // player is stopped and destroyed and the refresh chain ended.
                    closeVIdeoListener(type);             //关闭播放器通知前端
                    stop();
                    destroyPlayer();
                    stopUpdateTimer();
                    // netWatchdog was created by init when the view was shown, so it exists
                    // whenever this branch runs.
                    netWatchdog.stopWatch();
                    // Setting the field to null lets later null checks in pause, resume and the
                    // surface callbacks skip the destroyed player.
                    mPlayer = null;
                    ViewGroup parent = (ViewGroup) videoContentView.getParent();
                    parent.removeView(videoContentView);
                    videoContentView = null;
                }
            }
        });
    }

    /**
     * Switches between landscape full screen and portrait at the page-given size, using the
     * orientation that was last requested as the current state.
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
     * Drops the margins and sizes the container from the screen width and height.
     */
    private void fullScreen() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        params.leftMargin = CommonUtil.dip2px(this, 0);
        params.topMargin = CommonUtil.dip2px(this, 0);
        params.width = CommonUtil.dip2px(this, CommonUtil.getScreenWidth(this));
        params.height = CommonUtil.dip2px(this, CommonUtil.getScreenHeight(this));
        videoContainer.setLayoutParams(params);
    }

    /**
     * Restores the margins and size the page gave in setPlaySource.
     */
    private void smallScreen() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        params.leftMargin = CommonUtil.dip2px(this, x);
        params.topMargin = CommonUtil.dip2px(this, y);
        params.width = CommonUtil.dip2px(this, width);
        params.height = CommonUtil.dip2px(this, height);
        videoContainer.setLayoutParams(params);
    }

    /**
     * Helpers that turn milliseconds into clock text for the time labels.
     */
    public static class Formatter {
        public static String formatTime(int time) {
            String timeStr = "00:00";
            // Rounds to the nearest second. For example, 59,600 ms becomes 60 s and is shown as
            // "01:00", and 3,725,400 ms becomes 3725 s and is shown as "01:02:05". Below one hour
            // no hour part is shown, and hours above 9 are not padded.
            int second = (time + 500) / 1000;
            int secondPart = second % 60;
            int minus = second / 60;
            int mimutesPart = minus % 60;
            int hour = minus / 60;
            String hourStr = "";
            if (hour > 9) {
                hourStr = hour + ":";
            } else if (hour > 0) {
                hourStr = "0" + hour + ":";
            }
            timeStr = hourStr;
            if (mimutesPart > 9) {
                timeStr += mimutesPart + ":";
            } else if (mimutesPart > 0) {
                timeStr += "0" + mimutesPart + ":";
            } else {
                timeStr += "00:";
            }
            if (secondPart > 9) {
                timeStr += secondPart;
            } else if (secondPart > 0) {
                timeStr += "0" + secondPart;
            } else {
                timeStr += "00";
            }
            return timeStr;
        }

        /**
         * Takes a time in seconds and formats its hour, minute and second as HH:mm:ss in the
         * device's time zone.
         */
        public String formatDate(long time) {
            Calendar calendar = Calendar.getInstance();
            // The seconds are multiplied by 1000 because Calendar works in milliseconds.
            calendar.setTimeInMillis(time * 1000);
            String DateTime = "";
            int dateTime;
            dateTime = calendar.get(Calendar.HOUR_OF_DAY);
            DateTime += "" + (dateTime < 10 ? "0" + dateTime : dateTime) + ":";
            dateTime = calendar.get(Calendar.MINUTE);
            DateTime += "" + (dateTime < 10 ? "0" + dateTime : dateTime) + ":";
            dateTime = calendar.get(Calendar.SECOND);
            DateTime += "" + (dateTime < 10 ? "0" + dateTime : dateTime);
            return DateTime;
        }

    }

    /**
     * 修改保存用户信息
     *
     * @param webUserInfo
     */
    public void setWebUserInfo(WebUserInfo webUserInfo) {
        // The whole object is stored under "web_user_info" in MsgCache, replacing what was there.
        MsgCache mMsgCache = MsgCache.get(getApplication());
        mMsgCache.put("web_user_info", webUserInfo);
    }

    /**
     * 获取保存用户信息
     *
     * @return
     */
    public WebUserInfo getWebUserInfo() {
        // Callers get the cached object, or a new empty WebUserInfo when CommonUtil.isBlank judges
        // the cached value blank, so code such as getWebUserInfo().domain can read fields
        // directly.
        MsgCache mMsgCache = MsgCache.get(getApplication());
        WebUserInfo webUserInfo = (WebUserInfo) mMsgCache.getAsObject("web_user_info");
        if (!CommonUtil.isBlank(webUserInfo)) {
            return webUserInfo;
        }
        return new WebUserInfo();
    }


    /**
     * 判断多个权限
     *
     * @param permissions
     * @param requestCode
     * @return
     */
    public boolean checkPermissionsAll(String permissions, int requestCode) {
        // Below Android M, permissions are granted at install, so the result is true without any
        // check.
        boolean isGranAllPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isGranAllPermission = PermissionUtils.checkPermissionAllGranted(this, permissions);
            // When anything is missing, the request is started and false is returned; the caller's
            // action then continues in onRequestPermissionsResult under requestCode.
            if (!isGranAllPermission) {
                PermissionUtils.requestPermissions(this, permissions, requestCode);
            }
        }
        return isGranAllPermission;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The upload client follows the activity lifecycle and is resumed here and paused in
        // onPause.
        vodsVideoUploadClient.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused only while its view is attached, because pause relies on the player
        // view's controls.
        if (videoContentView != null && videoContentView.getParent() != null) {
            pause();
        }
        // The upload client is paused along with the activity.
        vodsVideoUploadClient.pause();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait: the player shrinks if it is open and a
        // "fullScreen" event is posted.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (videoContentView != null && videoContentView.getParent() != null) {
                smallScreen();
            }
            MessageBus busBuild = new MessageBus.Builder()
                    .codeType("fullScreen")
                    .build();
            EventBus.getDefault().post(busBuild);
        } else {
            // In portrait, back first closes an open player with type 1, and it leaves the
            // activity only when no player is showing.
            if (videoContentView != null && videoContentView.getParent() != null) {
                removeVideoView(1);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 页面销毁时停止进度刷新，释放播放器、网络监听和定位
        stopUpdateTimer();
        // destroyPlayer is safe to call without an open player because it checks for null.
        destroyPlayer();
        if (netWatchdog != null) {
            netWatchdog.stopWatch();
        }
        // deactivate also stops and destroys the location client if one was started.
        deactivate();
        // The timer handler and watchdog fields are set to null after being stopped.
        progressUpdateTimer = null;
        netWatchdog = null;
        if (null != mDownloadBroadcast) {
            unregisterReceiver(mDownloadBroadcast);                             //取消广播接收
        }
        // The upload client is released and EventBus unregistered before the superclass finishes
        // destroying the activity.
        vodsVideoUploadClient.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown: ");
        // The back key is always consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the recording overlay is attached, back ends the recording, which uploads the
            // clip if it has content.
            if (null != voiceContentView && null != voiceContentView.getParent()) {
                stopRecordSound();
                return true;
            } else {
                // Otherwise the key is handed to the page as keyCodeBack.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        sendEventToHtml5("keyCodeBack", null);
                    }
                }).start();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Main-thread handler for recording and the loading overlay; the page's requests reach it
     * through messages.
     */
    private Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_START:
                    final int minTime = msg.arg1;
                    final int maxTime = msg.arg2;
                    // Storage is checked before the microphone, and && skips the microphone check
                    // while storage is missing. Both use request code 0, which no branch of
                    // onRequestPermissionsResult handles, so after a grant the page must ask to
                    // record again.
                    boolean permissionsAll = checkPermissionsAll(PermissionUtils.STORAGE, 0) && checkPermissionsAll(PermissionUtils.MICROPHONE, 0);
                    if (permissionsAll) {
                        //权限已允许则进行操作
                        sendEmptyMessageDelayed(WHAT_STOP, maxTime * 1000);
                        // The automatic stop is queued before recording starts. For example,
                        // maxTime 60 queues a stop after 60,000 ms, and maxTime 0 queues it to run
                        // right after this message.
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
                    // Removing any pending show means a hide also cancels a show that is still
                    // waiting out its 2 s delay.
                    handler.removeMessages(WHAT_SHOE_PROGRESS);
                    loadingLayout.setVisibility(View.GONE);
                    break;
            }
        }
    };


}
