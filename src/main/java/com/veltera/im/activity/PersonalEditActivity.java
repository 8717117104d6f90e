/*
 * The intent's "type" string drives every step. It is the title, it picks which field fills the
 * text box or shows the sex radio group instead, it chooses the request save() sends, and it
 * decides what a success does. For every type but a group rename, save() writes the new value into
 * the passed UserInfo before the request. One callback serves all requests and branches on type
 * again.
 */
package com.veltera.im.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityPersonalEditLayoutBinding;
import com.veltera.im.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Edits one field of the user passed as "user", named by "type": 昵称 (name), 签名 (info) or 性别
 * (sex) of one's own, saved with upDataUserinfo and made the app's user; or 备注, the remark of a
 * friend, saved with upFriends. A saved user goes out as the sticky "userInfo" update. With 群聊名称
 * the "user" is a group, renamed with upGroup, and the screen answers RESULT_OK.
 */
public class PersonalEditActivity extends FitterBaseActivity {

    private ActivityPersonalEditLayoutBinding mBinding;
    /**
     * The object from the intent. Edits are written into it, and on success it is what gets stored
     * and broadcast.
     */
    private UserInfo userInfo;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_personal_edit_layout);
        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);
        // Both "type" and "user" must be in the intent, since both are dereferenced below without
        // a check.
        type = getIntent().getStringExtra("type");
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        mBinding.titlebar.setTitle(type);
        if (type.equals("性别")) {
            mBinding.content.setVisibility(View.GONE);
            mBinding.sexGroup.setVisibility(View.VISIBLE);
            // A sex of 1 checks male; any other value, 0 included, checks female.
            mBinding.sexGroup.check(userInfo.getSex() == 1 ? R.id.male : R.id.female);
        } else if (type.equals("昵称") || type.equals("群聊名称")) {
            // A group's name is held as its UserInfo name, so a group rename and a nickname share
            // this branch.
            mBinding.content.setText(userInfo.getName());
        } else if (type.equals("签名")) {
            mBinding.content.setText(userInfo.getInfo());
        } else if (type.equals("备注")) {
            mBinding.content.setText(userInfo.getRemark());
        }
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
                save();
            }
        });
    }

    private void save() {
        String text = mBinding.content.getText().toString().trim();
        // Sex comes from the radio group, not the text box, so only the text types need a value.
        // The text is trimmed, so input made only of spaces counts as empty.
        if (!type.equals("性别") && text.isEmpty()) {
            ToastUtils.show(type + "不能为空");
            return;
        }
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // A group rename only reports RESULT_OK to its caller; the app's user and
                        // the update event are left untouched.
                        if (type.equals("群聊名称")) {
                            setResult(RESULT_OK);
                            finish();
                            return;
                        }
                        // A remark belongs to a friend rather than to oneself, so only own-profile
                        // edits replace the app's user; the edited object is still broadcast
                        // either way.
                        if (!type.equals("备注")) {
                            ImApplication.setUserInfo(userInfo);
                        }
                        UniteUpdateDataModel model = new UniteUpdateDataModel();
                        model.setKey("userInfo");
                        model.setValue(userInfo.toString());
                        // postSticky keeps the event for subscribers that register after this
                        // screen has closed.
                        EventBus.getDefault().postSticky(model);
                        finish();
                    } else {
                        ToastUtils.showShort(getApplication(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        if (type.equals("群聊名称")) {
            SendRequest.upGroup(ImApplication.userInfo.token, userInfo.getId(), text, callback);
            return;
        }
        if (type.equals("备注")) {
            // The remark is set on the object before the request, so the broadcast made on success
            // already carries it.
            userInfo.setRemark(text);
            SendRequest.upFriends(ImApplication.userInfo.token, userInfo.getId(), text, callback);
            return;
        }
        if (type.equals("昵称")) {
            userInfo.setName(text);
        } else if (type.equals("签名")) {
            userInfo.setInfo(text);
        } else {
            // The checked button decides the value: male gives 1 and anything else gives 0,
            // matching how onCreate reads it back.
            userInfo.sex = mBinding.sexGroup.getCheckedRadioButtonId() == R.id.male ? 1 : 0;
        }
        // upDataUserinfo gets the whole edited user, not just the one changed field.
        SendRequest.upDataUserinfo(userInfo, callback);
    }
}
