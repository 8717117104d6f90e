/*
 * Lists the user's friends and groups together in one sorted list. After the user confirms a pick,
 * it sends the share into that chat through IMChatActivity.send and closes. Friends come from one
 * request and groups from two more, created and joined, which share one callback. Each reply adds
 * its entries one at a time through show, so the list fills in as the replies arrive, in any
 * order. Groups are turned into UserInfo entries of type group, so friends and groups go through
 * the same adapter, the same sort and the same click handler.
 */
package com.veltera.im.activity.share;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.Adapter.ChoiceFriendListAdpter;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.activity.IMChatActivity;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityShareChatListBinding;
import com.veltera.im.manager.DialogManager;
import com.veltera.im.model.ChatGroupList;
import com.veltera.im.utils.CommonUtil;
import com.veltera.im.utils.GsonUtils;
import com.veltera.im.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares into a chat the user picks among their friends and groups: with "type" type_zhuanfa the
 * "ChatMessage" it is handed (a name card), with type_share a text of the page's "title" and
 * "url".
 */
public class ShareChatListAvtivity extends FitterBaseActivity implements ItemClickListener {

    private ActivityShareChatListBinding mBinding;
    /**
     * The one list shown, with friends and groups mixed; only show adds to it, and the adapter is
     * refreshed with it after each addition.
     */
    private List<UserInfo> list = new ArrayList<>();
    private ChoiceFriendListAdpter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityShareChatListBinding) getViewData(this, R.layout.activity_share_chat_list);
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
        mAdapter = new ChoiceFriendListAdpter(this, list);
        // Check mode is off; a tap on an entry reaches onItemClick, which is registered on the
        // next line.
        mAdapter.setCheck(false);
        mAdapter.setOnItemClickListener(this);
        mBinding.chatList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.chatList.setAdapter(mAdapter);

        // Requests the friend list, with the 0 passed as it stands. A failed request or a reply
        // without success adds nothing, and a malformed reply is only logged.
        SendRequest.getFriendsList(ImApplication.userInfo.token, 0, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            // Each friend goes through show on its own, so the whole list is
                            // sorted again once per friend.
                            show(UserInfo.getInstanceFromJson(array.optJSONObject(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Both group requests use this callback, so created and joined groups land in the same
        // list; show adds every entry it gets, so a group that appears in both replies is listed
        // twice.
        StringCallback groups = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // A reply without a data array adds no groups.
                ChatGroupList chatGroupList = GsonUtils.parseJsonToBean(response, ChatGroupList.class);
                if (chatGroupList.getData() != null) {
                    for (ChatGroupList.DataBean data : chatGroupList.getData()) {
                        UserInfo group = new UserInfo();
                        // The numeric group id is stored as a string in the shared UserInfo shape,
                        // and type group is what onItemClick later checks to choose the chat type.
                        group.setId(String.valueOf(data.getId()));
                        group.setName(data.getName());
                        group.setIcon(data.getIcon());
                        group.setType("group");
                        show(group);
                    }
                }
            }
        };
        SendRequest.getCreateChatGroupList(ImApplication.userInfo.token, ImApplication.userInfo.id, groups);
        SendRequest.getJoinChatGroupList(ImApplication.userInfo.token, ImApplication.userInfo.id, groups);
    }

    /**
     * Sets the entry's initial letter before the sort, which uses a UserInfo as its comparator;
     * the whole list is then handed to the adapter again.
     */
    private void show(UserInfo chat) {
        CommonUtil.setUserInitialLetter(chat);
        list.add(chat);
        Collections.sort(list, new UserInfo());
        mAdapter.refreshData(list);
    }

    @Override
    public void onItemClick(Object object, int position) {
        final UserInfo chat = (UserInfo) object;
        DialogManager.ShowConfirmDialog(this, "发送给" + chat.getName() + "？", "取消", "发送", new DialogManager.Listener() {
            @Override
            public void onItemLeft() {
            }

            @Override
            public void onItemRight() {
                // Any entry not marked group is sent as a friend chat.
                String chatType = "group".equals(chat.getType()) ? "group" : "friend";
                // type_zhuanfa forwards the handed ChatMessage's content type, content and extra
                // unchanged. Any other type sends a txt message with the title and url on two
                // lines; for example, title News and url u give News, then u on the next line. A
                // missing extra appears as the text null.
                if ("type_zhuanfa".equals(getIntent().getStringExtra("type"))) {
                    ChatMessage card = (ChatMessage) getIntent().getSerializableExtra("ChatMessage");
                    IMChatActivity.send(chat, chatType, card.getContentType(), card.getContent(), card.getExtra());
                } else {
                    IMChatActivity.send(chat, chatType, "txt", getIntent().getStringExtra("title") + "\n" + getIntent().getStringExtra("url"), "");
                }
                // The toast and finish follow straight after send and do not wait for any result
                // from it.
                ToastUtils.show("已发送");
                finish();
            }
        });
    }

    @Override
    public void onButtonClick(Object object, int position) {
    }
}
