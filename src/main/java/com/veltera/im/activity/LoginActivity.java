/*
 * Checks that the typed phone and password are not blank, then posts them with SendRequest.loin
 * and keeps a loading dialog on screen while the request runs. Only a reply whose success flag is
 * true and which carries a data object leads on. Any other reply either shows a toast or is
 * dropped in the catch.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baselibrary.MessageBus;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.ToastUtils;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.activity.main.YahuMainActivity;
import com.veltera.im.databinding.ActivityLoginLayoutBinding;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login screen, which Splash, Settings, SwitchAccount and ApplyHint open. The user the server
 * answers is handed to ImApplication as the "userInfo" MessageBus, as the hybrid login page does,
 * and the main screen opens; a refusal shows the server's msg.
 */
public class LoginActivity extends FitterBaseActivity {

    private ActivityLoginLayoutBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityLoginLayoutBinding) getViewData(this, R.layout.activity_login_layout);
        mBinding.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mBinding.phone.getText().toString().trim();
                // Unlike the phone, the password is not trimmed, so leading or trailing spaces are
                // sent as part of it.
                String password = mBinding.password.getText().toString();
                // The phone is checked first, so when both fields are empty only the phone prompt
                // shows.
                if (CommonUtil.isBlank(phone)) {
                    ToastUtils.showShort(LoginActivity.this, "请输入手机号");
                } else if (CommonUtil.isBlank(password)) {
                    ToastUtils.showShort(LoginActivity.this, "请输入密码");
                } else {
                    login(phone, password);
                }
            }
        });
    }

    private void login(String phone, String password) {
        SendRequest.loin(phone, password, new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // This pairs with showLoadingDialog in onBefore, so the dialog is taken down once
                // the request is over.
                hideLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    // optBoolean gives false when the flag is missing or not a boolean, so such a
                    // reply takes the msg branch; optString then gives an empty string if msg is
                    // missing.
                    if (json.optBoolean("success")) {
                        // getJSONObject throws when data is missing; the catch below then drops
                        // the reply with no message shown.
                        UserInfo user = UserInfo.getInstanceFromJson(json.getJSONObject("data"));
                        EventBus.getDefault().post(new MessageBus.Builder().codeType("userInfo").param1(user).build());
                        startActivity(new Intent(LoginActivity.this, YahuMainActivity.class));
                        // finish() takes the login screen off the back stack, so back from the
                        // main screen does not return here.
                        finish();
                    } else {
                        ToastUtils.showShort(LoginActivity.this, json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
