/*
 * Profile screen for the UserInfo passed in the "user" extra. Each row opens its own screen: the
 * avatar viewer, PersonalEditActivity with a field type, the QR code, or phone update. Changes
 * come back as UniteUpdateDataModel events on EventBus. A "userInfo" event rebinds the rows, and a
 * crop-finished event uploads the image file, after which upData saves the new icon to the
 * profile. A successful save updates the app-wide user and reloads the avatar.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.misarex.utils.OkHttpUtils;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityUpdateUserLayoutBinding;
import com.veltera.im.manager.DialogManager;
import com.veltera.im.utils.GlideLoader;
import com.veltera.im.utils.ToastUtils;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserActivity extends FitterBaseActivity implements View.OnClickListener {

    /**
     * The local copy that is bound to the view. Events replace it, and upData changes its icon.
     */
    private UserInfo userInfo;
    private ActivityUpdateUserLayoutBinding mBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       mBinding =  DataBindingUtil.setContentView(this, R.layout.activity_update_user_layout);
       mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);
       // Registration lets upDataUserInfo receive the events that edit and crop screens post.
       EventBus.getDefault().register(this);
       // Without the extra there is nothing to show. The return stops the code below from using a
       // null userInfo.
       if (getIntent().hasExtra("user")) {
           userInfo = (UserInfo)getIntent().getSerializableExtra("user");
       } else {
           ToastUtils.show("数据错误");
           finish();
           return;
       }

       GlideLoader.LoderAvatar(this,userInfo.getIcon(),mBinding.icon,100);
       mBinding.setUserInfo(userInfo);
       mBinding.icon.setOnClickListener(this);
       mBinding.nicknameLayout.setOnClickListener(this);
       mBinding.idLayout.setOnClickListener(this);
       mBinding.qrCodeLayout.setOnClickListener(this);
       mBinding.initialLetterLayout.setOnClickListener(this);
       mBinding.sexLayout.setOnClickListener(this);
       mBinding.updatePhoneLayout.setOnClickListener(this);

       mBinding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
           @Override
           public void onLeftClick(View v) {
               finish();
           }

           @Override
           public void onTitleClick(View v) {

           }

           @Override
           public void onRightClick(View v) {

           }
       });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon:
                Intent intent = new Intent(this,UserIconActivity.class);
                // The tapped avatar view is the shared element, matched by the transition name
                // string resource.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, v, getResources().getString(R.string.transitional_image));//分享动画
                ActivityCompat.startActivity(this, intent, options.toBundle());
                break;
            case R.id.nickname_layout:
                Intent intent1 = new Intent(this,PersonalEditActivity.class);
                // PersonalEditActivity serves three rows, and the "type" string picks which field
                // it edits.
                intent1.putExtra("type","昵称");
                intent1.putExtra("user",userInfo);
                startActivity(intent1);
                break;
            case R.id.id_layout:
                DialogManager.ShowConfirmDialog(this, "提示", "确定要解绑当前账号吗", "取消", "保存并退出", new DialogManager.Listener() {
                    @Override
                    public void onItemLeft() {

                    }

                    @Override
                    public void onItemRight() {

                    }
                });
                break;
            case R.id.qr_code_layout:
                Intent intent2 = new Intent(this,QRCodeActivity.class);
                intent2.putExtra("user",userInfo);
                startActivity(intent2);
                break;
            case R.id.initialLetter_layout:
                Intent intent3 = new Intent(this,PersonalEditActivity.class);
                intent3.putExtra("type","签名");
                intent3.putExtra("user",userInfo);
                startActivity(intent3);
                break;
            case R.id.sex_layout:
                Intent intent4 = new Intent(this,PersonalEditActivity.class);
                intent4.putExtra("type","性别");
                intent4.putExtra("user",userInfo);
                startActivity(intent4);
                break;
            case R.id.update_phone_layout:
                startActivity(new Intent(this,UpdatePhoneActivity.class));
                break;
        }
    }


    /**
     * Runs on the main thread because it touches the binding and shows toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataUserInfo(UniteUpdateDataModel model) {
        if (model.getKey().equals("userInfo")) {
            // The user is rebuilt from the event's JSON, and rebinding refreshes the text rows.
            userInfo = UserInfo.getInstanceFromJson(model.getValueJson());
            mBinding.setUserInfo(userInfo);
            // Removing the sticky copy keeps it from being delivered again to later sticky
            // subscribers.
            EventBus.getDefault().removeStickyEvent(model);
        } else if (model.getKey().equals("裁剪头像完成")) {
            String dataFilePath = model.getValue();
            // Takes the text after the last '/': "/a/b/crop.jpg" gives "crop.jpg". A path with no
            // slash gives index -1+1=0, which keeps the whole string.
            String fileName = dataFilePath.substring(dataFilePath.lastIndexOf("/")+1);
            // Multipart upload of the cropped file under the form field "file".
            OkHttpUtils.post().addFile("file",fileName,new File(dataFilePath))
                    .url("http://upload.example/storage/handle")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.show("更新失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply with an "ok" key carries the stored image path. Any other reply,
                        // or unparseable JSON, shows the failure toast.
                        if (jsonObject.has("ok")) {
                            String imagePath = jsonObject.getString("ok");
                            upData(imagePath);
                        } else {
                            ToastUtils.show("更新失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show("更新失败");
                    }
                }
            });
            // The sticky event is removed as soon as the upload starts, not after it finishes.
            EventBus.getDefault().removeStickyEvent(model);
        }
    }

    /**
     * The icon is set on the local copy before the request. After a failure the local copy keeps
     * the new path, while the app-wide user does not.
     */
    public void upData(String path) {
        userInfo.setIcon(path);
        SendRequest.upDataUserinfo(userInfo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("更新失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws when "success" is missing; the catch below only logs, so
                    // no toast appears in that case.
                    if (jsonObject.getBoolean("success")){
                        ImApplication.setUserInfo(userInfo);
                        ToastUtils.show("更新成功");
                        GlideLoader.LoderAvatar(UpdateUserActivity.this,userInfo.getIcon(),mBinding.icon,100);

                    } else {
                        String msg = jsonObject.getString("msg");
                        // Shows the server's message. Concatenating with "" turns a null into the
                        // text "null" rather than failing.
                        ToastUtils.showShort(getApplication(),""+msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
