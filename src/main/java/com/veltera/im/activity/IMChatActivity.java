/*
 * Runs one conversation. The list starts with the messages IMChatManager has stored for this user
 * and chat user, and onEvent appends later ones. send builds a ChatMessage and posts it as a
 * sticky event; onEvent receives both those sends and "updata_Local_data" arrivals and keeps the
 * ones that belong to this chat. The input row swaps its send and more buttons as text appears.
 * Tapping a red packet either offers to open it, when someone else sent it, or goes straight to
 * HongBaoDetailsActivity.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.Adapter.ChatMessageAdapter;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityImchatLayoutBinding;
import com.veltera.im.databinding.ChatEdittextLayoutBinding;
import com.veltera.im.databinding.ViewOpenHongbaoLayoutBinding;
import com.veltera.im.model.GiftDataBean;
import com.veltera.im.utils.CommonUtil;
import com.veltera.im.utils.GsonUtils;
import com.veltera.im.utils.ToastUtils;
import com.veltera.im.view.ChatGiftView;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One conversation: with a friend or in a group ("chat_type" friend or group, the other side in
 * "userInfo"). It shows the stored messages and those that arrive while it is open, and sends
 * text, gifts and red packets through the sticky "send_chatmessage" event, which ImApplication
 * saves and ImSocketService delivers.
 */
public class IMChatActivity extends FitterBaseActivity implements ItemClickListener {

    private ActivityImchatLayoutBinding mBinding;
    private ChatMessageAdapter mAdapter;
    private UserInfo chatUser;
    private String chatType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityImchatLayoutBinding) getViewData(this, R.layout.activity_imchat_layout);
        // "userInfo" must be present, since its name and id are read at once. In a group chat its
        // id is the group id, handed on as "cgid".
        chatUser = (UserInfo) getIntent().getSerializableExtra("userInfo");
        chatType = getIntent().getStringExtra("chat_type");
        mBinding.titlebar.setTitle(chatUser.getName());
        if ("group".equals(chatType)) {
            mBinding.titlebar.setRightTitle("聊天信息");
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
                if ("group".equals(chatType)) {
                    Intent intent = new Intent(IMChatActivity.this, ChatGroupInfoActivity.class);
                    intent.putExtra("cgid", chatUser.getId());
                    startActivity(intent);
                }
            }
        });

        // Stored messages between this user and the chat user, read once. The adapter's own list
        // then grows through onEvent.
        mAdapter = new ChatMessageAdapter(this, IMChatManager.getInstance(this).queryChatMessages(getUserInfo().getId(), chatUser.getId()));
        mAdapter.setOnItemClickListener(this);
        mBinding.chatList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.chatList.setAdapter(mAdapter);
        // Opens at the newest message.
        mBinding.chatList.scrollToPosition(mAdapter.getItemCount() - 1);

        final ChatEdittextLayoutBinding edit = mBinding.chatEdit;
        edit.editTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is only whitespace counts as blank: the send button hides and the more
                // button shows.
                boolean blank = CommonUtil.isBlank(s.toString().trim());
                edit.sendText.setVisibility(blank ? View.GONE : View.VISIBLE);
                edit.otherMessage.setVisibility(blank ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edit.sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed text. Clearing the field afterwards triggers the watcher,
                // which brings the more button back.
                send(chatUser, chatType, "txt", edit.editTextInput.getText().toString().trim(), "");
                edit.editTextInput.setText("");
            }
        });
        edit.otherMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both panes follow paneLayout's current visibility, so one tap shows them
                // together and the next hides them together.
                boolean open = edit.paneLayout.getVisibility() != View.VISIBLE;
                edit.paneLayout.setVisibility(open ? View.VISIBLE : View.GONE);
                edit.otherPane2Layout.setVisibility(open ? View.VISIBLE : View.GONE);
            }
        });
        edit.pane2.redPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IMChatActivity.this, SendRedActivity.class);
                intent.putExtra("userInfo", chatUser);
                intent.putExtra("chat_type", chatType);
                startActivity(intent);
            }
        });
        edit.giftLayout.giftView.setOnClickListener(new ChatGiftView.OnChatGiftClickListener() {
            @Override
            public void onChatExtClick(Object bean) {
                GiftDataBean.DataBean gift = (GiftDataBean.DataBean) bean;
                // A gift message carries the gift's name as content and the whole gift, as JSON,
                // in extra.
                send(chatUser, chatType, "gift", gift.getName(), new Gson().toJson(gift));
            }
        });
        loadGifts();
        // onEvent uses mAdapter and the list, both set up above.
        EventBus.getDefault().register(this);
    }

    private void loadGifts() {
        SendRequest.giftAllList(ImApplication.userInfo.token, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                GiftDataBean gifts = GsonUtils.parseJsonToBean(response, GiftDataBean.class);
                // The gift pane is filled only when the parsed answer has data.
                if (gifts.getData() != null) {
                    mBinding.chatEdit.giftLayout.giftView.initView(IMChatActivity.this, gifts.getData());
                }
            }
        });
    }

    /**
     * Posts a message from the user to the chat as the sticky "send_chatmessage" event; the
     * screens that send into a chat share it.
     */
    public static void send(UserInfo chatUser, String chatType, String contentType, String content, String extra) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setSendMessagePersonnel(ImApplication.userInfo);
        chatMessage.setReceiveMessagePersonnel(chatUser);
        chatMessage.setType(chatType);
        chatMessage.setContentType(contentType);
        chatMessage.setContent(content);
        chatMessage.setExtra(extra);
        // The send time as a local string in the pattern yyyy-MM-dd HH:mm:ss. clientId takes the
        // current milliseconds.
        chatMessage.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        chatMessage.setClientId(System.currentTimeMillis());
        chatMessage.setMsgState("read");
        chatMessage.setProgress("true");
        chatMessage.setPrompt("false");
        // The send state repeats the event key the message travels under.
        chatMessage.setSendMsgState("send_chatmessage");
        UniteUpdateDataModel model = new UniteUpdateDataModel();
        model.setKey("send_chatmessage");
        model.setValue(model.toJson(chatMessage));
        // As a sticky event, the last one posted stays with EventBus, so a subscriber that
        // registers later can still receive it.
        EventBus.getDefault().postSticky(model);
    }

    /**
     * Shows each message of this conversation that is sent, from here or another screen, or that
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UniteUpdateDataModel model) {
        // Only sends and "updata_Local_data" arrivals are handled; every other key returns at
        // once.
        boolean sent = "send_chatmessage".equals(model.getKey());
        if (!sent && !"updata_Local_data".equals(model.getKey())) {
            return;
        }
        ChatMessage chatMessage = model.Json_Model(ChatMessage.class);
        // The other side is the receiver for a sent message and for any group message, since the
        // group is the receiver. For a friend's incoming message it is the sender. For example,
        // friend 5 writing to the user has sender id 5, which matches chatUser 5.
        UserInfo other = sent || "group".equals(chatMessage.getType())
                ? chatMessage.getReceiveMessagePersonnel() : chatMessage.getSendMessagePersonnel();
        // Messages from other chats are dropped, matched by id as a string.
        if (other != null && chatUser.getId().equals(other.getId())) {
            // Appended to the adapter's own list, then the view shows it and scrolls to it.
            mAdapter.getmList().add(chatMessage);
            mAdapter.notifyDataSetChanged();
            mBinding.chatList.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onItemClick(Object object, int position) {
        ChatMessage chatMessage = (ChatMessage) object;
        if ("hongbao".equals(chatMessage.getContentType())) {
            try {
                // extra holds JSON with the packet's "rid". A blank rid ends the tap with nothing
                // shown.
                String rid = new JSONObject(chatMessage.getExtra()).optString("rid");
                if (CommonUtil.isBlank(rid)) {
                    return;
                }
                UserInfo sender = chatMessage.getSendMessagePersonnel();
                // A packet from someone else gets the open dialog. The user's own packet, or one
                // with no sender, goes straight to its details.
                if (sender != null && !ImApplication.userInfo.getId().equals(sender.getId())) {
                    openHongbao(sender, chatMessage.getContent(), rid);
                } else {
                    showHongbao(rid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** A red packet someone else sent: its sender and greeting, opened with openRedHongbao, then its details. */
    private void openHongbao(UserInfo sender, String greeting, final String rid) {
        ViewOpenHongbaoLayoutBinding binding = ViewOpenHongbaoLayoutBinding.inflate(getLayoutInflater());
        binding.senderName.setText(sender.getName() + "的红包");
        binding.greeting.setText(greeting);
        // Kept so the response handler can dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(binding.getRoot()).show();
        binding.openHongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendRequest.openRedHongbao(ImApplication.userInfo.token, rid, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Even when opening is refused and the msg shows, the dialog closes
                            // and the details open.
                            if (!object.getBoolean("success")) {
                                ToastUtils.show(object.getString("msg"));
                            }
                            dialog.dismiss();
                            showHongbao(rid);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens HongBaoDetailsActivity for the packet, passing its id as "rid".
     */
    private void showHongbao(String rid) {
        Intent intent = new Intent(this, HongBaoDetailsActivity.class);
        intent.putExtra("rid", rid);
        startActivity(intent);
    }

    @Override
    public void onButtonClick(Object object, int position) {
    }
}
