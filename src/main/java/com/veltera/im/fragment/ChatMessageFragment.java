/*
 * Lists the recent conversations from IMChatManager in a RecyclerView. It reloads them on every
 * resume and whenever an EventBus update with key CHAT_NEW_MESSAGE arrives. Each row resolves the
 * other party through chatUser, and a click either marks friend notices read and opens
 * AddNewFriendActivity or opens IMChatActivity with that party and a chat type. Registering in
 * onCreateView and unregistering in onDestroyView keep the EventBus subscription tied to the
 * view's life.
 */
package com.veltera.im.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.Adapter.BaseRecyclerAdapter;
import com.veltera.im.R;
import com.veltera.im.activity.AddNewFriendActivity;
import com.veltera.im.activity.IMChatActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.FragmentChatMessageLayoutBinding;
import com.veltera.im.databinding.ItemMainMessageLayoutBinding;
import com.veltera.im.fragment.base.FitterBaseFragment;
import com.veltera.im.utils.GlideLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The messages page: the conversations the logged-in user keeps, each with its last message, the
 * newest first, read again when the app has kept a message that arrived. A conversation opens its
 * chat; the friend notices open the friend requests.
 */
public class ChatMessageFragment extends FitterBaseFragment {

    private FragmentChatMessageLayoutBinding mBinding;
    /**
     * Created in onCreateView; showChats assumes it exists, so it must not run before the view is
     * made.
     */
    private ChatListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_message_layout, container, false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChatListAdapter();
        mBinding.recyclerView.setAdapter(adapter);
        // Registration is paired with onDestroyView, because EventBus rejects a second
        // registration of the same subscriber when the view is recreated.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so conversations changed while another screen was in front show
        // up on return.
        showChats();
    }

    /**
     * Delivered on the main thread, so the adapter can be refreshed directly; any other key is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UniteUpdateDataModel model) {
        if ("CHAT_NEW_MESSAGE".equals(model.getKey())) {
            showChats();
        }
    }

    private void showChats() {
        // This needs ImApplication.userInfo to be set; a null user fails here with
        // NullPointerException.
        adapter.refreshData(IMChatManager.getInstance(getActivity()).queryRecentChats(ImApplication.userInfo.getId()));
    }

    /**
     * The other side of the conversation: the group of a group chat, else the user who is not
     * the logged-in one.
     */
    private static UserInfo chatUser(ChatMessage chatMessage) {
        // When the sender object is absent, the raw fromuser field decides whether the logged-in
        // user sent the message.
        UserInfo sender = chatMessage.getSendMessagePersonnel();
        boolean own = sender != null ? ImApplication.userInfo.getId().equals(sender.getId())
                : ImApplication.userInfo.getId().equals(chatMessage.getFromuser());
        // A group message, or one the user sent, points at the receiver. For example, a private
        // message from the user resolves to the recipient, while one received from a friend falls
        // through to the sender.
        if ("group".equals(chatMessage.getType()) || own) {
            if (chatMessage.getReceiveMessagePersonnel() != null) {
                return chatMessage.getReceiveMessagePersonnel();
            }
            // Without a receiver object, one is built from the touser fields with the message's
            // user icon.
            UserInfo userInfo = new UserInfo();
            userInfo.setId(chatMessage.getTouser());
            userInfo.setName(chatMessage.getTousernick());
            userInfo.setIcon(chatMessage.getUserIcon());
            return userInfo;
        }
        if (sender != null) {
            return sender;
        }
        // Without a sender object, one is built from the fromuser fields; both fallbacks take the
        // icon from getUserIcon.
        UserInfo userInfo = new UserInfo();
        userInfo.setId(chatMessage.getFromuser());
        userInfo.setName(chatMessage.getFromusernick());
        userInfo.setIcon(chatMessage.getUserIcon());
        return userInfo;
    }

    private class ChatListAdapter extends BaseRecyclerAdapter<ChatMessage, ItemMainMessageLayoutBinding> {

        ChatListAdapter() {
            super(getActivity());
        }

        @Override
        protected void onBindItem(ItemMainMessageLayoutBinding binding, final ChatMessage chatMessage, int position) {
            // userInfo is final so the click listener can capture it; rebinding a recycled row
            // replaces the previous listener.
            final UserInfo userInfo = chatUser(chatMessage);
            binding.tvName.setText(userInfo.getName());
            binding.tvContent.setText(chatMessage.getContent());
            binding.tvTime.setText(chatMessage.getTime());
            // The final argument 100 is passed through to GlideLoader unchanged.
            GlideLoader.LoderAvatar(mContext, userInfo.getIcon(), binding.ivAvatar, 100);
            binding.viewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Friend notices are marked read before AddNewFriendActivity opens, and the
                    // return keeps them from opening a chat.
                    if ("friends_notice".equals(chatMessage.getType())) {
                        IMChatManager.getInstance(getActivity()).UpdataFriendUnreadMsgState(ImApplication.userInfo.getId(), "friends_notice");
                        startActivity(new Intent(getActivity(), AddNewFriendActivity.class));
                        return;
                    }
                    Intent intent = new Intent(getActivity(), IMChatActivity.class);
                    intent.putExtra("userInfo", userInfo);
                    // Only "group" maps to a group chat; every other type is sent as "friend".
                    intent.putExtra("chat_type", "group".equals(chatMessage.getType()) ? "group" : "friend");
                    startActivity(intent);
                }
            });
        }

        @Override
        protected int getLayoutResId(int viewType) {
            // Every row uses this one layout, whatever viewType is.
            return R.layout.item_main_message_layout;
        }
    }
}
