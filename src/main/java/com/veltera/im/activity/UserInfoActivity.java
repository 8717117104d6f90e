/*
 * Shows a user's profile and drives friend actions from it. For another user the profile is loaded
 * from the server; for the signed-in user it is taken from ImApplication.userInfo. onCreate reads
 * the intent extras, registers every listener and starts loadOtherUserInfo. The response replaces
 * the shared userInfo field, and upDataUserInfo then picks which of the add, accept and menu
 * controls appear from the friends flag and the pending request bean. The chat, call and menu
 * actions all read that same field, so they act on whatever the latest load stored. Accepting a
 * request also posts a sticky EventBus notice message built by sendNoticeMessage.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.welvorio.WebPageModule;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.CustomEvents.CustomClickEvents;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityUserInfoLayoutBinding;
import com.veltera.im.model.AddFrirndQequest;
import com.veltera.im.utils.CommonUtil;
import com.veltera.im.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile screen for another user or for the signed-in user, with actions to add or accept a
 * friend, open a chat, or start a voice or video call. Blacklist and delete actions arrive through
 * the CustomClickEvents callback from the menu that a long press on the menu icon opens.
 */
public class UserInfoActivity extends FitterBaseActivity implements CustomClickEvents {


    private static final String TAG = "UserInfoActivity";
    /**
     * Starts as the intent's user or a bare id holder, and is replaced by the loaded profile or by
     * the global signed-in user; every button reads it at click time.
     */
    private UserInfo userInfo;
    private ActivityUserInfoLayoutBinding mBinding;
    /**
     * Comes from the intent only on the "user" path and is forwarded to the profile request; the
     * inviter row shows only when it is not blank.
     */
    private String cgid;
    /**
     * The pending add-friend request passed in by the caller, or null when none was sent; its id
     * is what the accept call sends, and its presence decides whether add or accept stays visible.
     */
    private AddFrirndQequest.DataBean addFriendDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_info_layout);
        addActivity(this);
        // There are two ways in: a serialized UserInfo with optional cgid and request bean, or
        // just a friendId string. Either way only the id is used to load the full profile.
        if (getIntent().hasExtra("user")) {
            userInfo = (UserInfo) getIntent().getSerializableExtra("user");
            cgid = getIntent().getStringExtra("cgid");
            addFriendDataBean = (AddFrirndQequest.DataBean) getIntent().getSerializableExtra("addFriendDataBean");
            loadOtherUserInfo(userInfo.getId());
        } else if (getIntent().hasExtra("friendId")) {
           userInfo=new UserInfo();
           // A fresh UserInfo carries nothing but the id until loadOtherUserInfo replaces the
           // field.
           userInfo.setId(""+getIntent().getStringExtra("friendId"));
           loadOtherUserInfo(userInfo.getId());
        }else{
            finish();
        }
        mBinding.titlebar.setTitle("");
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
                // Friend settings open only when the loaded profile marks this user as a friend
                // (friends == 1); for strangers the menu icon does nothing on a tap.
                if (userInfo.getFriends()!=1)return;
                Intent intent = new Intent(UserInfoActivity.this, FriendInfoSettingActivity.class);
                intent.putExtra("GuserInfo", userInfo);
                startActivity(intent);
            }
        });
        // A long press on the menu icon opens the quick menu, whose items reach Click.
        mBinding.titlebar.getRightView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu(v);
                return true;
            }
        });
        mBinding.setNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, PersonalEditActivity.class);
                // The "type" extra tells PersonalEditActivity which field to edit; the current
                // userInfo is passed so the edit starts from the loaded values.
                intent.putExtra("type", "备注");
                intent.putExtra("user", userInfo);
                startActivity(intent);
            }
        });

        mBinding.sendNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, IMChatActivity.class);
                intent.putExtra("userInfo", userInfo);
                intent.putExtra("chat_type", "friend");
                startActivity(intent);
                // The profile is closed after the chat opens, so going back from the chat skips
                // this screen.
                finish();
            }
        });

        mBinding.sendVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // voiceVideoRl is an overlay offering voice or video. A tap on its background, on
                // cancel, or on either choice hides it again.
                mBinding.voiceVideoRl.setVisibility(View.VISIBLE);
            }
        });

        mBinding.voiceVideoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.voiceVideoRl.setVisibility(View.GONE);
            }
        });

        mBinding.videoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is hidden before leaving, so it is already closed when the user
                // comes back. The "type" value video_send or voice_send tells the call screen this
                // side is calling.
                Intent intent = new Intent(UserInfoActivity.this, VideoAChatctivity.class);
                mBinding.voiceVideoRl.setVisibility(View.GONE);
                intent.putExtra("type", "video_send");
                intent.putExtra("ChatFriend", userInfo);
                startActivity(intent);
            }
        });
        mBinding.voiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, VoiceChatActivity.class);
                mBinding.voiceVideoRl.setVisibility(View.GONE);
                intent.putExtra("ChatFriend", userInfo);
                intent.putExtra("type", "voice_send");
                startActivity(intent);

            }
        });

        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.voiceVideoRl.setVisibility(View.GONE);
            }
        });

        mBinding.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a friend request as the signed-in user. On success the screen closes; on
                // failure the server's msg text is shown and the screen stays open.
                SendRequest.addFriends(ImApplication.userInfo.token, userInfo.id, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean throws JSONException when "success" is missing, and that
                            // exception is only printed, so no toast appears in that case.
                            if (jsonObject.getBoolean("success")) {
                                ToastUtils.show("已发送");
                                finish();
                            } else {
                                String message = jsonObject.getString("msg");
                                ToastUtils.show(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        mBinding.consentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting uses the request bean's id, not the user id. The consent row stays
                // visible only when upDataUserInfo finds a bean, so this click runs only after a
                // request was passed in.
                SendRequest.agreeNotice(ImApplication.userInfo.token, addFriendDataBean.getId() + ""
                        , new StringCallback() {
                    // onBefore and onAfter wrap the request in the loading dialog, so it shows for
                    // the whole round trip whatever the outcome.
                    @Override
                    public void onBefore(Request request, int id) {
                        showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                // The local "now friends" notice is posted before finish, so the
                                // chat list can pick it up even though this screen is gone.
                                sendNoticeMessage(addFriendDataBean);
                                ToastUtils.show("已加为好友");
                                finish();
                            } else {
                                String message = jsonObject.getString("msg");
                                ToastUtils.show(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        mBinding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, UserIconActivity.class);
                intent.putExtra("userIcon",userInfo.icon);
                // The shared-element transition matches the avatar to a view in UserIconActivity
                // through the transitional_image name, so both layouts must use that same string.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(UserInfoActivity.this, v, getResources().getString(R.string.transitional_image));
                ActivityCompat.startActivity(UserInfoActivity.this, intent, options.toBundle());
            }
        });

        mBinding.liveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The web page gets the profile id as a JSON string in the "extra" extra; for
                    // an id of 42 that is {"id":"42"}.
                    JSONObject object=new JSONObject();
                    object.put("id",userInfo.getId());
                    Intent intent = new Intent(UserInfoActivity.this, WebPageModule.class);
                    intent.putExtra("startUrl","file:///android_asset/widget/html/mine/live.html");
                    intent.putExtra("extra",object.toString());
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Ends either in a local fill for the signed-in user or in an asynchronous server load.
     * Visible rows are updated in place in both cases, and viewLayout shows only once data is
     * present.
     */
    public void loadOtherUserInfo(String id) {

        // Viewing oneself needs no request. The global user is bound directly, add and accept are
        // hidden, and the field is pointed at the global object, so later actions use it.
        if (id.equals(ImApplication.userInfo.getId())) {
            mBinding.setUserInfo(ImApplication.userInfo);
            mBinding.nickname.setText(ImApplication.userInfo.getName());
            mBinding.addLayout.setVisibility(View.GONE);
            mBinding.consentLayout.setVisibility(View.GONE);
            userInfo = ImApplication.userInfo;
            mBinding.viewLayout.setVisibility(View.VISIBLE);
            return;
        }
        // cgid is null on the friendId path and is sent as it stands. The callback runs later and
        // overwrites userInfo, so clicks made before it arrives still see the old object.
        SendRequest.loadOtherUserInfo(ImApplication.userInfo.token, id,cgid,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                userInfo = UserInfo.getInstanceFromJson(jsonObject.getJSONObject("data"));
                                Log.i(TAG, "onResponse: "+userInfo.getFriends());
                                SpannableString spanText = new SpannableString(userInfo.inviteInfo);
                                // Everything from the marker text to the end is greyed. For
                                // example, "Ann邀请进群" has the marker at index 3, so characters 3 to
                                // 7 get the #A4A4A4 span and "Ann" keeps the default colour.
                                if (!CommonUtil.isBlank(userInfo.inviteInfo) && userInfo.inviteInfo.indexOf("邀请进群") != -1) {
                                    spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#A4A4A4")),
                                            userInfo.inviteInfo.indexOf("邀请进群"), userInfo.inviteInfo.length()
                                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                mBinding.inviter.setText(spanText);
                                // The inviter row needs both a non-blank cgid and a non-blank
                                // inviteInfo; a user opened by friendId alone never shows it.
                                mBinding.inviterLayout.setVisibility(!CommonUtil.isBlank(cgid) && !CommonUtil.isBlank(userInfo.inviteInfo) ? View.VISIBLE : View.GONE);
                                mBinding.viewLayout.setVisibility(View.VISIBLE);
                                upDataUserInfo(userInfo);
                            } else {
                                String message = jsonObject.getString("msg");
                                // A failed response shows the server's msg and leaves viewLayout
                                // hidden.
                                ToastUtils.showShort(getApplication(), "" + message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uses the parameter, not the field. A remark wins over the name for the title text. When
     * friends is 1, both add and accept are hidden and the menu icon is set; otherwise only one of
     * them is hidden, depending on the request bean.
     */
    public void upDataUserInfo(UserInfo userInfo) {
        Log.i(TAG, "upDataUserInfo: "+userInfo.getFriends());
        mBinding.setUserInfo(userInfo);
        if (userInfo.getRemark() != null && !userInfo.getRemark().equals("")) {
            mBinding.nickname.setText(userInfo.getRemark());
        } else {
            mBinding.nickname.setText(userInfo.getName());
        }
        if (userInfo.getFriends() == 1) {
            mBinding.titlebar.setRightIcon(R.drawable.ttlebr_right_menu_black);
            mBinding.addLayout.setVisibility(View.GONE);
            mBinding.consentLayout .setVisibility(View.GONE);

        } else {
            // With a pending request bean, only accept remains; without one, only add remains. The
            // view that is not hidden keeps its layout visibility.
            if (!CommonUtil.isBlank(addFriendDataBean)) {
                mBinding.addLayout.setVisibility(View.GONE);
            } else {
                mBinding.consentLayout .setVisibility(View.GONE);
            }

        }
    }

    /**
     * The menu of view_user_info_menu_main below the anchor: block, delete, complain. A tap closes
     * it and is handed to Click with the item's text.
     */
    private void showMenu(View anchor) {
        // The inflated menu has no parent; its size comes only from the WRAP_CONTENT values given
        // to the PopupWindow.
        View menu = LayoutInflater.from(this).inflate(R.layout.view_user_info_menu_main, null);
        final PopupWindow popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The same listener goes on all three items. Each item must be a TextView, because its
        // text is cast and handed to Click along with the view.
        for (int id : new int[]{R.id.add_blacklist_tv, R.id.delete_friend_tv, R.id.complaint_tv}) {
            menu.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before Click runs, so it is already gone when a
                    // network toast or a new activity appears.
                    popupWindow.dismiss();
                    Click(v, ((TextView) v).getText().toString());
                }
            });
        }
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void Click(View v, String btnText) {
        // The action is chosen only by the view id; the text argument does not affect the switch.
        switch (v .getId()) {
            case R.id.add_blacklist_tv:
                // Blocks and deletes use the field's id, so they target the profile stored by the
                // latest load or local fill.
                SendRequest.blockFriends(ImApplication.userInfo.getToken(), userInfo.getId(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("拉黑好友失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optBoolean gives false when "success" is missing, so a malformed
                            // reply shows the failure toast instead of throwing as getBoolean does
                            // in the other handlers.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.show("拉黑好友成功");
                            } else {
                                ToastUtils.show("拉黑好友失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
                break;
            case R.id.delete_friend_tv:
                SendRequest.delFriends(ImApplication.userInfo.getToken(), userInfo.getId(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("删除好友失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.show("删除好友成功");
                            } else {
                                ToastUtils.show("删除好友失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
                break;

            case R.id.complaint_tv:
                // The complaint screen is started with no extras, so nothing about this user is
                // passed to it.
                startActivity(new Intent(this, ComplaintsActivity.class));
                break;
        }

    }

    /**
     * Builds a notice-type chat message from the signed-in user to the accepted requester and
     * hands it off through EventBus rather than sending it here.
     */
    private void sendNoticeMessage(AddFrirndQequest.DataBean message) {
        try {
            ChatMessage chatMessage=new ChatMessage();
            chatMessage.setSendMessagePersonnel(ImApplication.userInfo);
            chatMessage.setTouser(""+message.getSimpleUser().getId());
            chatMessage.setTousernick(message.getSimpleUser().getName());
            // Both the nickname and the remark take the requester's name, since no remark exists
            // yet for a friend who was just added.
            chatMessage.setTouserremark(message.getSimpleUser().getName());
            chatMessage.setUserIcon(message.getSimpleUser().getIcon());
            chatMessage.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            // The client id is derived from the formatted time string, so two notices built within
            // the same second get the same time text.
            chatMessage.setClientId(com.veltera.baseim.utils.CommonUtil.getStringToDate(chatMessage.getTime()));
            chatMessage.setType("friend");
            chatMessage.setContentType("notice");
            // The message is marked as read and not to prompt, so the new notice does not count as
            // unread for the local user.
            chatMessage.setMsgState("read");
            chatMessage.setProgress("true");
            chatMessage.setPrompt("false");
            chatMessage.setContent(ImApplication.getUserInfo().getName() + "已添加了" + message.getSimpleUser().getName() + "，现在可以聊天了。");
            JSONObject jsonObject = new JSONObject();
            JSONObject extra = new JSONObject();
            extra.put("title", chatMessage.getContent());
            jsonObject.put("type", "9");
            // extra is stored as a string inside the outer object, giving the shape
            // {"type":"9","extra":"{\"title\":\"...\"}"}, so readers must parse it twice.
            jsonObject.put("extra", extra.toString());
            chatMessage.setExtra(jsonObject.toString());
            chatMessage.setSendMsgState("send_chatmessage");

            UniteUpdateDataModel model = new UniteUpdateDataModel();
            model.setKey("send_chatmessage");
            model.setValue(model.toJson(chatMessage));
            // postSticky keeps the latest event of this type, so a subscriber that registers after
            // this screen finishes still receives it.
            EventBus.getDefault().postSticky(model);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
