/*
 * Shows a list backed by the plugins field. The adapter is given that list once, and getPluginList
 * refills it in place from the server's data array and then notifies the adapter. Each row binds
 * the plugin's icon and name, and a tap passes the plugin's id to getPluginsInfo. That reply opens
 * a confirm dialog with the plugin's name and info. A refusal from either request shows the
 * server's msg as a toast.
 */
package com.veltera.im.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.im.Adapter.BaseRecyclerAdapter;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityPluginListBinding;
import com.veltera.im.databinding.ItemPluginListBinding;
import com.veltera.im.manager.DialogManager;
import com.veltera.im.utils.GlideLoader;
import com.veltera.im.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 插件: the plugins getPluginList gives, each with its icon and name; a tap asks getPluginsInfo
 * for the plugin and shows its name and info.
 */
public class PluginListActivity extends FitterBaseActivity {

    private ActivityPluginListBinding mBinding;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled rather than replaced; a
     * new list object would never reach the adapter.
     */
    private final List<JSONObject> plugins = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_plugin_list);
        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mBinding.list.setAdapter(new BaseRecyclerAdapter<JSONObject, ItemPluginListBinding>(this, plugins) {
            @Override
            protected void onBindItem(ItemPluginListBinding binding, final JSONObject plugin, int position) {
                // optString gives an empty string for a missing key, so a plugin without an icon
                // or name still binds.
                GlideLoader.LoderImage(mContext, plugin.optString("icon"), binding.icon, 5);
                binding.name.setText(plugin.optString("name"));
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is read at tap time from this row's own JSONObject, which is
                        // captured as final for the listener.
                        getPluginsInfo(plugin.optString("id"));
                    }
                });
            }

            @Override
            protected int getLayoutResId(int viewType) {
                return R.layout.item_plugin_list;
            }
        });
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
        // The list is loaded once, when the screen is created; nothing on this screen reloads it.
        getPluginList();
    }

    private void getPluginList() {
        SendRequest.getPluginList(ImApplication.userInfo.token, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // getJSONArray throws when data is missing or is not an array; the catch
                        // then leaves the list as it was, since clear has not run yet.
                        JSONArray data = jsonObject.getJSONArray("data");
                        // Clearing first means a repeated load replaces the rows rather than
                        // adding duplicates.
                        plugins.clear();
                        for (int i = 0; i < data.length(); i++) {
                            plugins.add(data.getJSONObject(i));
                        }
                        // notifyDataSetChanged redraws every row, since the whole list may have
                        // changed.
                        mBinding.list.getAdapter().notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(getApplication(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getPluginsInfo(String pid) {
        SendRequest.getPluginsInfo(ImApplication.userInfo.token, pid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // getJSONObject throws if data is missing; optString below gives empty
                        // text for a missing name or info.
                        JSONObject data = jsonObject.getJSONObject("data");
                        DialogManager.ShowConfirmDialog(PluginListActivity.this, data.optString("name"), data.optString("info"), null, null, null);
                    } else {
                        // A refused info request shows the server's msg, and no dialog opens.
                        ToastUtils.showShort(getApplication(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
