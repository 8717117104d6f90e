/*
 * Launch screen that prepares calling, gets the startup permissions on first run, and then sends
 * the user to the main or login screen after a short delay. onCreate either starts the calling
 * engine setup or the AV chat service. On a first run it checks permissions, and the outcome
 * arrives in onRequestPermissionsResult, or in onResume after a trip to app settings. The
 * "once_opened" flag in this activity's private preferences is written only once every startup
 * permission is granted, so a refused run asks again on the next launch. getVersion can show an
 * update dialog that either forces the update or lets the user continue.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.PermissionUtils;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.activity.main.YahuMainActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.service.AVChatService;

import okhttp3.Call;

import org.json.JSONObject;

public class SplashActivity extends FitterBaseActivity implements PermissionUtils.OnClickListener {

    /**
     * Tags the startup permission request so onRequestPermissionsResult can tell its answer apart.
     */
    private static final int REQUEST_INIT_CODE = 100;

    private PermissionUtils permissionUtils;
    /**
     * Becomes true only in onConfirmClicked, so onResume rechecks permissions only after the user
     * chose to go to the settings screen.
     */
    private boolean appDetails = false;
    /**
     * Activity-private preferences from getPreferences, holding only the "once_opened" flag.
     */
    private SharedPreferences sp;

    /**
     * Time of the last counted back press; it starts at 0, so the first press always shows the
     * hint.
     */
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        permissionUtils = new PermissionUtils();
        permissionUtils.setOnClickListener(this);
        //start agora
        if (ImApplication.getmAgoraAPI() == null){
            ImApplication.setupAgoraEngine();
        } else {
            AVChatService.startAVChatService(ImApplication.mContext);
        }
        //execute request permissions
        sp = getPreferences(MODE_PRIVATE);
        // A missing flag reads as false, so a fresh install always goes through the permission
        // check.
        if (!sp.getBoolean("once_opened",false)){
            // A true result means nothing needs asking, either because everything is granted or
            // because the device is below M. A false result means a request was issued.
            if(checkPermissions(PermissionUtils.INIT, REQUEST_INIT_CODE)){
                SharedPreferences.Editor e = sp.edit();
                e.putBoolean("once_opened",true);
                e.apply();
                openActivity();
            }
        } else {
            openActivity();
        }


    }

    /**
     * Sends the version from the app metadata to the server. If the server's versionNumber is
     * higher, it shows the update dialog; otherwise it opens the next screen. onError does
     * nothing, so a failed request leaves the splash in place.
     */
    private void getVersion() {
        SendRequest.getVersion(ImApplication.getMetaData("version"), "1", new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        int must = data.optInt("must");
                        String url = data.optString("url");
                        String info = data.optString("info");
                        String versionNumber = data.optString("versionNumber");
                        if (CommonUtil.isHigherVersion(versionNumber, ImApplication.getMetaData("version"))) {
                            // A server value of must 1 passes false to the dialog, which hides its
                            // back button. Any other value passes true and keeps the back button.
                            if (must == 1) {
                                updateVersionDialog(url, versionNumber, info, false);
                            } else {
                                updateVersionDialog(url, versionNumber, info, true);
                            }
                        } else {
                            openActivity();
                        }
                    } else {
                        openActivity();
                    }
                } catch (Exception e) {
                    // A malformed response is only logged, and no navigation follows.
                    e.printStackTrace();
                }
            }
        });
    }

    public void updateVersionDialog(final String url, String versionName, String info, final boolean must) {
        // The dialog is not cancelable, so it can only close through its own buttons.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        // The content is set after show() because AlertDialog installs its own layout when first
        // shown, which would replace an earlier setContentView.
        window.setContentView(R.layout.view_update_version_dialog);
        window.getDecorView().setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView name_tv = (TextView) window.findViewById(R.id.name);
        TextView info_tv = (TextView) window.findViewById(R.id.info);
        TextView update_tv = (TextView) window.findViewById(R.id.update);
        View back = window.findViewById(R.id.back);
        name_tv.setText("新版本 " + versionName);
        info_tv.setText("" + info);
        // With the back view gone, opening the download link is the only way out.
        if (!must) {
            back.setVisibility(View.GONE);
        }
        update_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open while the link opens in another app, so it is still shown
                // when the user returns.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // A true must means the back button dismisses the dialog and carries on to the
                // next screen.
                if (must) {
                    openActivity();
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (REQUEST_INIT_CODE == requestCode) {
            // An interrupted request answers no results, which counts as refused.
            boolean isAllGranted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            // Only a full grant marks the app as opened; this mirrors the branch in onCreate.
            if (isAllGranted) {
                SharedPreferences.Editor e = sp.edit();
                e.putBoolean("once_opened",true);
                e.apply();
                openActivity();
            } else {
                // Any refusal goes to PermissionUtils. Its answers come back through
                // onConfirmClicked or onCancelClicked, because onCreate registered this activity
                // as the listener.
                PermissionUtils.openAppDetailsInit(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appDetails) {
            // The recheck runs only on M and above; below M, returning from settings does nothing
            // here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtils.checkPermissionAllGranted(this, PermissionUtils.INIT)) {
                    SharedPreferences.Editor e = sp.edit();
                    e.putBoolean("once_opened",true);
                    e.apply();
                    openActivity();
                } else {
                    // Permissions are still missing after the settings visit, so the app gives up
                    // on this launch.
                    finish();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    @Override
    public void onConfirmClicked() {
        appDetails = true;
    }

    @Override
    public void onCancelClicked() {
        finish();
    }

    /**
     * Posts the routing step to run after 1000 ms. A non-blank token goes to YahuMainActivity, and
     * the splash finishes in both routing cases. Each call posts its own runnable.
     */
    public void openActivity(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (ImApplication.userInfo != null && !CommonUtil.isBlank(ImApplication.userInfo.getToken())){
                    Intent intent = new Intent(SplashActivity.this, YahuMainActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    // When the login marker equals this string, nothing is started and the splash
                    // stays open.
                    if (!ImApplication.login.equals("重新登录")) {
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

            }
        },1000);



    }

    @Override
    public boolean checkPermissions(String permissions, int requestCode) {
        // Below M, permissions are granted at install, so the method returns true without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.checkPermissionAllGranted(this, permissions)) {
                PermissionUtils.requestPermissions(this, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is intercepted. Auto-repeats from a held key fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 实现双击退出程序
     */
    private void exit() {
        // Example: a press at t shows the toast and stores t. A press at t+1500 finishes and kills
        // the process. A press at t+2500 shows the toast again and restarts the window.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }
}
