/*
 * Settings for one friend, read from the "GuserInfo" extra. The blacklist is fetched once at start
 * to set isBlack and the block row's label. Each block or unblock call then fetches it again on
 * success, so both follow what the server reports. Deleting asks for confirmation first. On
 * success delFriends clears the local chat, closes UserInfoActivity, notifies subscribers through
 * EventBus and finishes. Recommending wraps the friend in a "nameCard" ChatMessage and opens the
 * share list.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.baselibrary.MessageBus;
import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.R;
import com.veltera.im.activity.base.BaseActivity;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.activity.share.ShareChatListAvtivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityFriendInfoSettingBinding;
import com.veltera.im.manager.DialogManager;
import com.veltera.im.utils.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings for the friend passed as "GuserInfo": delete, complain, recommend as a name card, and
 * block or unblock as the blacklist row says.
 */
public class FriendInfoSettingActivity extends FitterBaseActivity {
    private ActivityFriendInfoSettingBinding mBinding;
    /**
     * Static, so its value outlives this instance. onCreate only replaces it when the extra is
     * present; without the extra the friend from an earlier instance, or null, is used.
     */
    private static UserInfo userInfo;
    /**
     * Whether the friend is on the user's blacklist, as getBlacklistData last found.
     */
    private boolean isBlack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityFriendInfoSettingBinding) getViewData(this, R.layout.activity_friend_info_setting);
        if (getIntent().hasExtra("GuserInfo")) {
            userInfo = (UserInfo) getIntent().getSerializableExtra("GuserInfo");
        }


        // Sent before the listeners are set. Until the response arrives isBlack is false, so a tap
        // on the block row calls blockFriends.
        getBlacklistData();
        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);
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
        mBinding.deleteFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm (right) button deletes; the left button just closes the dialog.
                DialogManager.ShowConfirmDialog(FriendInfoSettingActivity.this, "确定要删除此好友吗？", "取消", "确定", new DialogManager.Listener() {
                    @Override
                    public void onItemRight() {
                        delFriends(userInfo);
                    }

                    @Override
                    public void onItemLeft() {

                    }
                });
            }
        });
        mBinding.addBlacklistTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the action from the last blacklist result rather than from the row's
                // text.
                if (isBlack) {
                    restoreBlack(userInfo);
                } else {
                    blockFriends(userInfo);
                }
            }
        });
        mBinding.complaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No friend data is attached to the complaint screen.
                Intent intent = new Intent(FriendInfoSettingActivity.this, ComplaintsActivity.class);
                startActivity(intent);
            }
        });


        mBinding.recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FriendInfoSettingActivity.this, ShareChatListAvtivity.class);
                ChatMessage chatMessage = new ChatMessage();
                JSONObject jsonObject = new JSONObject();

                try {
                    // The card stores the name under "content", the icon under "icon" and the id
                    // under "uid".
                    jsonObject.put("content", userInfo.getName());
                    jsonObject.put("icon", userInfo.getIcon());
                    jsonObject.put("uid", userInfo.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                chatMessage.setExtra(jsonObject.toString());
                chatMessage.setContentType("nameCard");
                intent.putExtra("type", "type_zhuanfa");
                Bundle bundle = new Bundle();
                // The share list receives the card under the "ChatMessage" key, along with the
                // "type" extra set above.
                bundle.putSerializable("ChatMessage", chatMessage);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }


    /**
     * Fetches the current user's blacklist and shows whether the friend is on it. The entries sit
     * under data.data in the response.
     */
    public void getBlacklistData(){

        SendRequest.getBlacklist(ImApplication.userInfo.getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean gives false when "success" is missing, so a failed or odd reply
                    // keeps the previous isBlack and label.
                    if(jsonObject.optBoolean("success")){

                        // The entries are nested one level deep. If either "data" is missing, a
                        // JSONException is thrown and the state is left unchanged.
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("data");
                        // Reset before the scan so an unblock can turn the flag back to false.
                        isBlack = false;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            UserInfo friends =  UserInfo.getInstanceFromJson(jsonArray.getJSONObject(i));
                            // OR keeps the flag true once the friend is found. For example, with
                            // entries A and B and friend B, it becomes true at i = 1 and stays
                            // true.
                            isBlack = isBlack || userInfo.getId().equals(friends.getId());
                        }
                        // The label names the action the next tap will perform.
                        mBinding.addBlacklistTv.setText(isBlack ? "移出黑名单" : "加入黑名单");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }




    /**
     * Removes the user from the blacklist, then reloads it. A parse failure shows the same failure
     * toast as a rejection by the server, while a network error shows nothing.
     */
    public void restoreBlack(final UserInfo userInfo){

        SendRequest.restoreBlacklist(ImApplication.userInfo.getToken(), userInfo.getId(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.optBoolean("success")){
                        Toast.makeText(FriendInfoSettingActivity.this,"移除成功",Toast.LENGTH_LONG).show();
                        // Reloading updates isBlack and the label. On failure both keep their
                        // earlier values.
                        getBlacklistData();
                    }else{
                        Toast.makeText(FriendInfoSettingActivity.this,"移除失败",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(FriendInfoSettingActivity.this,"移除失败",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Adds the user to the blacklist, then reloads it. Malformed responses and network errors show
     * no toast.
     */
    public void blockFriends(final UserInfo userInfo) {

        SendRequest.blockFriends(ImApplication.userInfo.getToken(), userInfo.getId(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.optBoolean("success")){
                        ToastUtils.show("拉黑好友成功");
                        // Same reload as in restoreBlack, so the row switches to the unblock
                        // action only after the server confirms.
                        getBlacklistData();
                    }else{
                        ToastUtils.show("拉黑好友失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes the friendship on the server. The local cleanup below runs only when the reply has
     * "success" set to true.
     */
    public void delFriends(final UserInfo userInfo) {

        SendRequest.delFriends(ImApplication.userInfo.getToken(), userInfo.getId(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        ChatMessage chatMessage = new ChatMessage();
                        // A "friend" message from the deleted friend to the current user, passed
                        // to IMChatManager along with the current user's id.
                        chatMessage.setType("friend");
                        chatMessage.setFromuser(userInfo.getId());
                        chatMessage.setTouser(getUserInfo().getId());

                        IMChatManager.getInstance(getApplication()).deleteChatFriend(getUserInfo().getId(), chatMessage);

                        // Also closes the UserInfoActivity that this screen was opened over.
                        BaseActivity.finishActivity(UserInfoActivity.class);

                        UniteUpdateDataModel uniteUpdateDataModel = new UniteUpdateDataModel();
                        uniteUpdateDataModel.setKey("更新好友");
                        // Posted sticky, so a subscriber that registers later still receives the
                        // "更新好友" key.
                        EventBus.getDefault().postSticky(uniteUpdateDataModel);

                        MessageBus messageBus = new MessageBus.Builder().codeType("friend").build();
                        // A plain post with codeType "friend" reaches only subscribers registered
                        // right now.
                        EventBus.getDefault().post(messageBus);


                        ToastUtils.show("删除好友成功");
                        // Finishes only on success; a rejected delete keeps the screen open with a
                        // failure toast.
                        finish();
                    } else {
                        ToastUtils.show("删除好友失败");
                    }
                } catch (JSONException e) {
                    // Parse failures show no toast, and network errors are ignored in onError.
                    e.printStackTrace();
                }
            }
        });
    }
}
