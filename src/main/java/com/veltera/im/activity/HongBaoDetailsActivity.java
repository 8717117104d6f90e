/*
 * Shows one red packet, named by the "rid" extra, through two independent requests. loadRed fills
 * the header with the sender's name and greeting, and loadRedRecord fills the receipt list through
 * the adapter. Either may answer first, since each touches only its own views. Only the header
 * request shows the server's msg when refused.
 */
package com.veltera.im.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.im.Adapter.HongbaoReceiveAdapter;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityHongBaoDetailsBinding;
import com.veltera.im.model.HongbaoReceive;
import com.veltera.im.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A red packet ("rid"): who sent it with which greeting, and who received how much.
 */
public class HongBaoDetailsActivity extends FitterBaseActivity {

    private ActivityHongBaoDetailsBinding mBinding;
    private HongbaoReceiveAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityHongBaoDetailsBinding) getViewData(this, R.layout.activity_hong_bao_details);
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
        // The adapter starts empty and receives its rows only when loadRedRecord answers.
        mAdapter = new HongbaoReceiveAdapter(this);
        mBinding.receiveList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.receiveList.setAdapter(mAdapter);
        String rid = getIntent().getStringExtra("rid");
        SendRequest.loadRed(ImApplication.userInfo.token, rid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        JSONObject data = object.getJSONObject("data");
                        // The sender's name with "的红包" appended, so a name "A" shows "A的红包".
                        // optString gives "" for a missing name, leaving only "的红包".
                        mBinding.senderName.setText(data.getJSONObject("sender").optString("name") + "的红包");
                        // optString shows an empty greeting when the field is missing.
                        mBinding.greeting.setText(data.optString("greeting"));
                    } else {
                        ToastUtils.show(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        SendRequest.loadRedRecord(ImApplication.userInfo.token, rid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        // Each record is turned back into JSON text and parsed by Gson into a
                        // HongbaoReceive. A refused answer leaves the list empty and shows no
                        // message.
                        JSONArray data = object.getJSONArray("data");
                        List<HongbaoReceive> receives = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            receives.add(new Gson().fromJson(data.getJSONObject(i).toString(), HongbaoReceive.class));
                        }
                        mAdapter.refreshData(receives);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
