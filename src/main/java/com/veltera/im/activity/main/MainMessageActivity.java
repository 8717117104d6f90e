/*
 * Hosts a two-page pager under a tab strip and a title bar whose right item opens a drop-down menu
 * for starting a group chat, adding a friend or scanning a code. Menu picks arrive in Click, which
 * opens the matching screen. The scan entry first goes through checkPermissions, and when a
 * request is needed, onRequestPermissionsResult starts the scanner once every result is granted.
 * onActivityResult turns returned scan text into a user profile, a group join screen or a generic
 * view intent. onKeyDown keeps the time of the last back press so that two presses within two
 * seconds end the process.
 */
package com.veltera.im.activity.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.veltera.im.Adapter.MessagePagerAdapter;
import com.veltera.im.CustomEvents.CustomClickEvents;
import com.veltera.im.R;
import com.veltera.im.activity.AddFriendActivity;
import com.veltera.im.activity.CreateChatGroupActivity;
import com.veltera.im.activity.JoinGroupActicity;
import com.veltera.im.activity.UserInfoActivity;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.databinding.ActivityMainMessageBinding;
import com.veltera.im.databinding.ViewMenuMainBinding;
import com.veltera.im.utils.CommonUtil;
import com.baselibrary.utils.PermissionUtils;
import com.veltera.im.utils.ToastUtils;
import com.zxing.CommonScanActivity;

import java.util.ArrayList;
import java.util.List;

public class MainMessageActivity extends FitterBaseActivity implements CustomClickEvents {
    private ActivityMainMessageBinding mBinding;
    private static final String TAG = "MainMessageActivity";
    /**
     * Request code used both for the camera permission request and for the scanner launch, so
     * onRequestPermissionsResult and onActivityResult can each recognize it.
     */
    private static final int RESULT_SCAN = 400;
    /**
     * Time in milliseconds of the back press that showed the exit hint; starting at 0 makes the
     * first press always show the hint.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityMainMessageBinding) getViewData(this, R.layout.activity_main_message);
        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);
        mBinding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                showMenu(v);
            }
        });

        List<String> list = new ArrayList<>();
        list.add("消息");
        list.add("通讯录");

        mBinding.viewPager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager(), list));
        // With only two pages, a limit of one keeps the page not on screen alive as well, so
        // switching tabs does not recreate it.
        mBinding.viewPager.setOffscreenPageLimit(1);
        mBinding.viewPager.setCurrentItem(0);
        // setupWithViewPager builds its tabs from the pager's adapter, so it has to run after
        // setAdapter.
        mBinding.familyTabLayout.setupWithViewPager(mBinding.viewPager);
    }

    /**
     * The menu under the title bar's right item; the entry picked is handed to Click.
     */
    private void showMenu(View anchor) {
        ViewMenuMainBinding menu = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_menu_main, null, false);
        // Passing true makes the popup focusable, so it takes input while it is shown.
        final PopupWindow popupWindow = new PopupWindow(menu.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The popup is dismissed before dispatch so it does not stay over the screen that
                // Click opens; the cast requires each menu entry to be a TextView, whose text is
                // passed as the type.
                Click(v, ((TextView) v).getText().toString());
            }
        };
        menu.openGroupChat.setOnClickListener(listener);
        menu.addFriend.setOnClickListener(listener);
        menu.openScan.setOnClickListener(listener);
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void Click(View view, String type) {
        if (view != null) {
            // Dispatch goes by view id alone; a null view or any id other than the three menu
            // entries does nothing.
            switch (view.getId()) {
                case R.id.openGroupChat:
                    startActivity(new Intent(this, CreateChatGroupActivity.class));
                    break;
                case R.id.addFriend:
                    startActivity(new Intent(this, AddFriendActivity.class));
                    break;
                case R.id.openScan:
                    // When the camera permission is missing, checkPermissions has already sent the
                    // request and returns false, so the scanner is started later from
                    // onRequestPermissionsResult instead.
                    if (checkPermissions(PermissionUtils.CAMERA, RESULT_SCAN)) {
                        getParent().startActivityForResult(new Intent(this, CommonScanActivity.class), RESULT_SCAN);
                    }
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: ");
        if (resultCode == Activity.RESULT_OK) {
            // Only an OK result for the scan request that carries data goes on; a blank or missing
            // "ScanningResult" extra is ignored.
            if (requestCode == RESULT_SCAN && data != null) {
                String result = data.getStringExtra("ScanningResult");
                if (!CommonUtil.isBlank(result)) {
                    // Three formats are tried in order: a "userId:" prefix, then "userId="
                    // anywhere, then "groupId="; text holding both keys opens the profile.
                    if (result.startsWith("userId:")) {
                        //APP二维码
                        String userId = result.substring(result.indexOf(":") + 1);

                        // For "userId:abc" the id is "abc", everything after the first colon.
                        Intent intent = new Intent(this, UserInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("friendId", userId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        if (result.indexOf("userId=") != -1) {
                            //APP二维码
                            String userId = result.substring(result.lastIndexOf("userId=") + "userId=".length());
                            // The id is everything after the last "userId=", so "card?userId=42"
                            // gives "42"; a key with nothing after it yields a blank id and a
                            // toast.
                            if (CommonUtil.isBlank(userId)) {
                                ToastUtils.show("名片不存在");
                                return;
                            }
                            Intent intent = new Intent(this, UserInfoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("friendId", userId);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (result.indexOf("groupId=") != -1) {
                            String groupId = result.substring(result.lastIndexOf("groupId=") + "groupId=".length());
                            // Same rule for groups: "card?groupId=7" gives "7", which is passed on
                            // as "cgid".
                            if (CommonUtil.isBlank(groupId)) {
                                ToastUtils.show("名片不存在");
                                return;
                            }
                            Intent intent = new Intent(this, JoinGroupActicity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("cgid", groupId);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // Any other scanned text is treated as a URI and passed to whichever
                            // app handles ACTION_VIEW; when none does, the text is shown.
                            Intent intent = new Intent();
                            Uri uri = Uri.parse(result);
                            intent.setData(uri);//Url 就是你要打开的网址
                            intent.setAction(Intent.ACTION_VIEW);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                ToastUtils.show(result);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RESULT_SCAN) {
            boolean hasAllPermission = grantResults.length > 0;
            // Any denied entry among the camera permissions, or an interrupted request with no
            // results, sends the user to the app details screen.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermission = false;
                    break;
                }
            }
            // Once everything is granted, the scan that Click could not start is started here.
            if (hasAllPermission) {
                getParent().startActivityForResult(new Intent(this, CommonScanActivity.class), RESULT_SCAN);
            } else {
                PermissionUtils.openAppDetails(this, "储存和相机");
            }
        }
    }

    @Override
    public boolean checkPermissions(String permission, int requestCode) {
        // Below Android 6.0, permissions are granted at install time, so true is returned without
        // a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.checkPermissionAllGranted(this, permission)) {
                // The request result arrives in onRequestPermissionsResult with the same request
                // code; returning false tells the caller not to go on now.
                PermissionUtils.requestPermissions(this, permission, requestCode);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown: ");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the hint and stores 10000; a second press at
            // 11500 ms comes 1500 ms later, which is not over 2000, and ends the process.
            if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
                com.veltera.baseim.utils.ToastUtils.showShort(getApplication(), "再按一次退出应用");
                firstTime = secondTime;//更新firstTime
                // Returning true consumes this back press, so the activity is not closed.
                return true;
            } else {                                                    //两次按键小于2秒时，退出应用
                System.exit(0);
            }
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
