/*
 * Puts each message of a conversation in one of three layouts. getItemViewType sorts a message
 * into a type, getLayoutResId maps that type to a layout, and onBindItem tells the layouts apart
 * by their binding class to fill them. text builds the shown line for special content types, and a
 * click handler set on every bind reports the message and its position.
 */
package com.veltera.im.Adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.veltera.baseim.model.ChatMessage;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ItemChatListComeLayoutBinding;
import com.veltera.im.databinding.ItemChatListNoticeLayoutBinding;
import com.veltera.im.databinding.ItemChatListOwnLayoutBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The messages of one conversation: the user's own on the right, the others' under the sender's
 * name, notices in the middle. A row click goes to the item click listener.
 */
public class ChatMessageAdapter extends BaseRecyclerAdapter<ChatMessage, ViewDataBinding> {
    /**
     * View types that getItemViewType returns and getLayoutResId turns into layouts; the three
     * values must stay distinct.
     */
    private static final int TYPE_OWN = 0;
    private static final int TYPE_COME = 1;
    private static final int TYPE_NOTICE = 2;
    private ItemClickListener mItemClickListener;

    public ChatMessageAdapter(Context context, List<ChatMessage> list) {
        super(context, list);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * The notice check comes first, so a notice shows in the middle whoever sent it. A message
     * with no sender counts as another user's. Otherwise the sender's id is compared with the
     * logged-in user's id, and ImApplication.userInfo must be set.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessage chatMessage = mList.get(position);
        if ("notice".equals(chatMessage.getContentType())) {
            return TYPE_NOTICE;
        }
        boolean own = chatMessage.getSendMessagePersonnel() != null
                && TextUtils.equals(ImApplication.userInfo.getId(), chatMessage.getSendMessagePersonnel().getId());
        return own ? TYPE_OWN : TYPE_COME;
    }

    @Override
    protected void onBindItem(ViewDataBinding binding, final ChatMessage chatMessage, final int position) {
        // The binding's class follows from the layout getLayoutResId chose for this row's view
        // type, so the casts match.
        if (binding instanceof ItemChatListOwnLayoutBinding) {
            ((ItemChatListOwnLayoutBinding) binding).content.setText(text(chatMessage));
        } else if (binding instanceof ItemChatListComeLayoutBinding) {
            ItemChatListComeLayoutBinding item = (ItemChatListComeLayoutBinding) binding;
            // With no sender, the name is left empty rather than the bind failing.
            item.userName.setText(chatMessage.getSendMessagePersonnel() != null ? chatMessage.getSendMessagePersonnel().getName() : "");
            item.content.setText(text(chatMessage));
        } else {
            ((ItemChatListNoticeLayoutBinding) binding).content.setText(chatMessage.getContent());
        }
        // The listener is on the row's root view, so a click anywhere in the row reports it.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(chatMessage, position);
                }
            }
        });
    }

    /**
     * The text of a row: a name card shows the name it carries, a red packet and a gift their
     * words after a mark.
     */
    private String text(ChatMessage chatMessage) {
        // A name card's text lives in the JSON of extra under content. optString gives "" when
        // that field is absent, so the row shows "[名片] ", and an extra that is not valid JSON
        // shows the mark alone.
        if ("nameCard".equals(chatMessage.getContentType())) {
            try {
                return "[名片] " + new JSONObject(chatMessage.getExtra()).optString("content");
            } catch (JSONException e) {
                return "[名片]";
            }
        } else if ("hongbao".equals(chatMessage.getContentType())) {
            return "[红包] " + chatMessage.getContent();
        } else if ("gift".equals(chatMessage.getContentType())) {
            return "[礼物] " + chatMessage.getContent();
        }
        // Any other content type, plain text included, shows the content unchanged.
        return chatMessage.getContent();
    }

    /**
     * Type 0 gets the own layout and type 1 the come layout; type 2, or any other value, gets the
     * notice layout.
     */
    @Override
    protected int getLayoutResId(int viewType) {
        if (viewType == TYPE_OWN) {
            return R.layout.item_chat_list_own_layout;
        }
        return viewType == TYPE_COME ? R.layout.item_chat_list_come_layout : R.layout.item_chat_list_notice_layout;
    }
}
