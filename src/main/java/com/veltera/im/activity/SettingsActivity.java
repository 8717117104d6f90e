/*
 * Runs the account settings screen: cache size and clearing, the app version, a switch for whether
 * others may add this user as a friend, notification settings, account switching, about and
 * logout. The friend switch is first drawn from the locally cached user, then corrected by
 * loadUserInfo from the server. Each toggle sends the opposite value through
 * updateUserAddFriendsSetting, and only the server's reply moves the switch. Clicks on the other
 * rows arrive through onClick, which dispatches on the view id.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.MainMessage;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.CommonUtil;
import com.baselibrary.utils.FileSizeUtil;
import com.veltera.baseim.utils.FileUtils;
import com.veltera.baseim.utils.ToastUtils;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivitySettingsLayoutBinding;
import com.veltera.im.manager.DialogManager;

import me.jessyan.autosize.AutoSizeCompat;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends FitterBaseActivity implements View.OnClickListener
{
    private ActivitySettingsLayoutBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings_layout);
        // The size of the files under FileUtils' master path is shown with an MB suffix; onClick
        // recomputes it after a cache clear.
        double size = FileSizeUtil.getFileOrFilesSize(FileUtils.getMasterPath(), 3);
        mBinding.clearCache.setHintText(size + "MB");
        mBinding.version.setHintText(ImApplication.getMetaData("version"));
        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);
        mBinding.titlebar.setOnTitleBarListener(new OnTitleBarListener()
        {
            @Override
            public void onLeftClick(View v)
            {
                finish();
            }

            @Override
            public void onTitleClick(View v)
            {

            }

            @Override
            public void onRightClick(View v)
            {

            }
        });
        // A selected switch means addFriendSetting is 0; any other value leaves it unselected.
        mBinding.addFriendSettings.mBinding.itemSwitch.setSelected(getUserInfo().addFriendSetting == 0);
        mBinding.addFriendSettings.mBinding.itemSwitch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The value sent is the opposite of the current state: a selected switch sends 1
                // and an unselected one sends 0. The switch itself changes only when the reply
                // arrives.
                if (mBinding.addFriendSettings.mBinding.itemSwitch.isSelected()) {
                    updateUserAddFriendsSetting(1);
                } else {
                    updateUserAddFriendsSetting(0);
                }
            }
        });
        loadUserInfo();
    }


    /**
     * Sends the new add-friend setting and, on success, takes the value the server returns, not
     * the one sent, for both the switch and the cached user.
     */
    private void updateUserAddFriendsSetting(int status) {
        SendRequest.updateUserAddFriendsSetting(ImApplication.userInfo.token, status, new StringCallback()
        {
            @Override
            public void onBefore(Request request, int id)
            {
                super.onBefore(request, id);
                // Disabling the switch while the request is in flight blocks repeated taps from
                // sending overlapping updates; onAfter enables it again.
                mBinding.addFriendSettings.mBinding.itemSwitch.setEnabled(false);
            }

            @Override
            public void onAfter(int id)
            {
                super.onAfter(id);
                mBinding.addFriendSettings.mBinding.itemSwitch.setEnabled(true);
            }

            // On a network error nothing changes, so the switch keeps its previous state.
            @Override
            public void onError(Call call, Exception e, int id)
            {

            }

            @Override
            public void onResponse(String response, int id)
            {
                try
                {
                    JSONObject json = new JSONObject(response);
                    if (json.getBoolean("success")) {
                        UserInfo info = UserInfo.getInstanceFromJson(json.getJSONObject("data"));
                        mBinding.addFriendSettings.mBinding.itemSwitch.setSelected(info.addFriendSetting == 0);
                        // The cached user is updated too, so the next time this screen opens it
                        // shows the saved value.
                        getUserInfo().addFriendSetting = info.addFriendSetting;
                    } else {
                        ToastUtils.showShort(SettingsActivity.this, json.getString("msg"));
                    }
                }catch (Exception e){

                }
            }
        });
    }


    /**
     * Fetches the current user from the server so the switch reflects the stored setting even if
     * the cached copy used in onCreate is out of date.
     */
    public void loadUserInfo() {
        SendRequest.loadUserInfo(ImApplication.userInfo.token, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);

                    if (json.getBoolean("success")) {
                        UserInfo info = UserInfo.getInstanceFromJson(json.getJSONObject("data"));
                        mBinding.addFriendSettings.mBinding.itemSwitch.setSelected(info.addFriendSetting == 0);
                        getUserInfo().addFriendSetting = info.addFriendSetting;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.systemNotice:
                // The AndroidAutoSize density conversion is applied again, based on width with a
                // 375 design size, before the dialog is built.
                AutoSizeCompat.autoConvertDensity(getResources(),375, true);
                // The hint text is one string for Android 8.0 (API 26) and later and another for
                // older versions; confirming opens the system settings through
                // CommonUtil.toSetting.
                DialogManager.ShowConfirmDialog(this, "开始消息推送通知", getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? R.string.str_setting_hint_26 : R.string.str_setting_hint), "取消", "设置", new DialogManager.Listener()
                {
                    @Override
                    public void onItemLeft()
                    {

                    }

                    @Override
                    public void onItemRight()
                    {
                        CommonUtil.toSetting(SettingsActivity.this.getApplication());
                    }
                });
                break;
            case R.id.clear_cache:
                DialogManager.ShowConfirmDialog(this, "确定清理缓存？", "取消", "确认", new DialogManager.Listener()
                {
                    @Override
                    public void onItemLeft()
                    {

                    }

                    @Override
                    public void onItemRight()
                    {
                        FileUtils.clearFile();
                        // The size is measured again after clearing, so the label shows what
                        // remains, not a fixed zero.
                        double size = FileSizeUtil.getFileOrFilesSize(FileUtils.getMasterPath(), 3);
                        mBinding.clearCache.setHintText(size + "MB");
                        ToastUtils.showShort(getApplication(), "清理完成");
                    }
                });

                break;

            case R.id.switch_user:
                startActivity(new Intent(this, SwitchAccountActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(SettingsActivity.this, AboutUsActivity.class));
                break;
            case R.id.out_login:
                DialogManager.ShowConfirmDialog(this, "确定退出登录？", "取消", "确认", new DialogManager.Listener()
                {
                    @Override
                    public void onItemLeft()
                    {

                    }

                    @Override
                    public void onItemRight()
                    {
                        // Logout clears the global user first. It then posts "ExitLogin" as a
                        // sticky event, so subscribers that register later still receive it.
                        ImApplication.setUserInfo(null);
                        MainMessage message = new MainMessage();
                        message.setKey("ExitLogin");
                        EventBus.getDefault().postSticky(message);
                        Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                        // pressing back on the login screen cannot return to the logged-in
                        // screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
        }
    }
}
