/*
 * Shows the signed-in user's friends in a letter-indexed RecyclerView, with a header offering
 * new-friend requests and the group list. Friends are fetched from the server when the view is
 * created, on resume, when the fragment is unhidden and on a "friend" MessageBus event. Each
 * response is merged into list and map by user id, then sorted and pushed to the sidebar and
 * adapter. Sidebar touches and scroll-state changes share mToPosition, mShouldScroll and IsRIGHT
 * to run a two-stage scroll and keep the sidebar highlight in step with the top row. EventBus
 * registration in onCreateView is undone in onDestroyView.
 */
package com.veltera.im.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baselibrary.MessageBus;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.MainMessage;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.LogUtil;
import com.veltera.im.Adapter.MainFriendListAdapter;
import com.veltera.im.CustomEvents.AdapterEvents;
import com.veltera.im.R;
import com.veltera.im.activity.AddNewFriendActivity;
import com.veltera.im.activity.ChatGroupListActivity;
import com.veltera.im.activity.UserInfoActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.FragmentChatFriendsLayoutBinding;
import com.veltera.im.fragment.base.FitterBaseFragment;
import com.veltera.im.utils.ToastUtils;
import com.veltera.im.view.SidebarTemp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives sidebar letter touches through onTouchingLetterChanged and turns them into list
 * scrolls.
 */
public class ChatFriendsFragment extends FitterBaseFragment implements SidebarTemp.OnTouchingLetterChangedListener {

    private static final String TAG = "MainFriendListFragment";
    private FragmentChatFriendsLayoutBinding mBinding;
    private MainFriendListAdapter adapter;
    /**
     * Backing list shared by reference with the adapter and handed to the sidebar, so it is
     * changed in place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<UserInfo> list = new ArrayList<>();
    /**
     * Ids already present in list, used to skip friends returned again by later fetches; always
     * cleared together with list.
     */
    private HashMap<String, UserInfo> map = new HashMap<>();
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_friends_layout, container,false);
        // The binding must exist before registering, because EventBus delivers stored sticky
        // events during register() and getMainMessage reads mBinding.header. Registering before
        // the early return also gives onDestroyView a registration to undo.
        EventBus.getDefault().register(this);
        LogUtil.i(TAG, "onCreateView: ");
        // With no signed-in user the bare layout is returned: no adapter, listeners or fetch are
        // set up and adapter stays null, which upList checks.
        if(ImApplication.userInfo == null) {
            return mBinding.getRoot();
        }
        adapter = new MainFriendListAdapter(getActivity(),list);
        mBinding.FriendList.setAdapter(adapter);
        mBinding.FriendList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.sidebar.setOnTouchingLetterChangedListener(this);
        // The sidebar shows the touched letter in floatingHeader while it is pressed.
        mBinding.sidebar.setTextView(mBinding.floatingHeader);
        mBinding.sidebar.isSearch(true);
        mBinding.FriendList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 在这里进行第二次滚动（最后的100米）
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mBinding.FriendList, mToPosition);
                }else if (newState == RecyclerView.SCROLL_STATE_IDLE){

                    // Adapter position of the first attached child, i.e. the top visible row.
                    int firstVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));

                    // Sections are character codes, so the cast recovers the letter; for example,
                    // a top row in section 66 highlights "B".
                    char section = (char)adapter.getSectionForPosition(firstVisibleItemPosition);
                    // A sidebar touch clears IsRIGHT so its own highlight is not overwritten;
                    // entering SETTLING sets it again.
                    if(IsRIGHT){
                        mBinding.sidebar.setChoose(""+section);
                    }
                }else if(RecyclerView.SCROLL_STATE_SETTLING == newState){
                    IsRIGHT = true;
                }
            }
        });
        adapter.setEvents(new AdapterEvents() {
            @Override
            public void Click(Object o) {
                // Only a UserInfo payload opens the profile screen, passed under the "user" extra;
                // anything else only shows a toast.
                if(o instanceof UserInfo){
                    UserInfo userInfo = (UserInfo) o;
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    intent.putExtra("user",userInfo);
                    startActivity(intent);
                }else{
                    ToastUtils.show("回调参数有问题,请检查");
                }
            }
        });
        mBinding.header.newFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the prompt at once and posts a sticky "friend_request_read" MainMessage.
                // EventBus keeps one sticky event per class, so this replaces a stored
                // "friend_request" and a recreated view no longer shows the prompt. The current
                // user's "friends_notice" unread state is updated before the request screen opens.
                mBinding.header.newFriendPrompt.setVisibility(View.GONE);
                MainMessage mainMessage = new MainMessage();
                mainMessage.setKey("friend_request_read");
                mainMessage.setValue("");
                EventBus.getDefault().postSticky(mainMessage);
                Intent intent = new Intent(getActivity(), AddNewFriendActivity.class);
                IMChatManager.getInstance(getActivity()).UpdataFriendUnreadMsgState(ImApplication.userInfo.getId(),"friends_notice");
                startActivity(intent);
            }
        });
        mBinding.header.group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChatGroupListActivity.class);
                startActivity(intent);
            }
        });
        // Initial fetch. The list and the count label change only when data is non-empty, so an
        // empty result leaves the label as laid out; an unsuccessful response shows nothing, and a
        // transport error shows a toast.
        SendRequest.getFriendsList(ImApplication.userInfo.token, 0, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        int length = jsonArray.length();
                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                JSONObject itemObject = jsonArray.optJSONObject(i);
                                UserInfo userInfo = UserInfo.getInstanceFromJson(itemObject);
                                // Merge by id: a known friend keeps its existing UserInfo even if
                                // server fields changed. For example, with A and B loaded, a
                                // response of A, B, C appends only C.
                                if(!map.containsKey(userInfo.getId())){
                                    map.put(userInfo.getId(),userInfo);
                                    list.add(userInfo);
                                }
                            }

                            // A new UserInfo serves as the Comparator. Sorting before
                            // setdataUseList and notifyDataSetChanged keeps sidebar letters and
                            // adapter sections in row order.
                            Collections.sort(list, new UserInfo());
                            mBinding.sidebar.setdataUseList(list);
                            adapter.notifyDataSetChanged();
                            // For example, 3 friends shows "3个好友".
                            mBinding.FriendChatsum.setText(list.size() + "个好友");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return mBinding.getRoot();
    }
    // 使用这个参数判断是否进行了第二次滚动
    private int mToPosition;
    private boolean mShouldScroll;

    @Override
    public void onTouchingLetterChanged(String s) {
        IsRIGHT = false;
        // SidebarTemp.top scrolls to row 0 without returning, so the section lookup below still
        // runs for its first character.
        if (s.equals(SidebarTemp.top)) {
            IsRIGHT = false;
            smoothMoveToPosition(mBinding.FriendList, 0);
         } else if (s.equals(SidebarTemp.last)) {
            IsRIGHT = false;
        }
        // getPositionForSection takes the letter's character code and yields -1 when no friend
        // falls in that section, which the check below skips.
        int position = adapter.getPositionForSection((int) s.charAt(0));
        int firstItem = mBinding.FriendList.getChildLayoutPosition(mBinding.FriendList.getChildAt(0));
        int lastItem = mBinding.FriendList.getChildLayoutPosition(mBinding.FriendList.getChildAt(mBinding.FriendList.getChildCount()-1));

        // A target already on screen needs no scroll.
        if(position>=firstItem && position<=lastItem){
            return;
        }
        if (position != -1) {
            smoothMoveToPosition(mBinding.FriendList,position);
        }
    }
    /**
     * 滑动到指定位置
     */
    private void smoothMoveToPosition(RecyclerView rv, int position) {
        //直接将指定position显示到顶部。
        int firstItem = rv.getChildLayoutPosition(rv.getChildAt(0));
        // firstItem and lastItem are the adapter positions of the first and last attached
        // children.
        int lastItem = rv.getChildLayoutPosition(rv.getChildAt( rv.getChildCount()-1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前,
            //使用smoothScrollToPosition
            rv.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            //并且在最后一个可见项之前
            //获得要显示的顶部项的top
            int movePosition = position - firstItem;
            // movePosition indexes attached children; that child's top is its distance from the
            // list top, so scrolling by it puts the row at the top. For example, firstItem 10 and
            // position 13 use child 3.
            if(movePosition >= 0 && movePosition < rv.getChildCount()){
                //调用RecyclerView的scrollBy的重载方法
                rv.smoothScrollBy(0, rv.getChildAt(movePosition).getTop());
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后,
            //则使用smoothScrollToPosition
            //再通过onScrollListener来定位
            rv.smoothScrollToPosition(position);
            // Saved for the onScrollStateChanged listener, which finishes the move once this
            // scroll stops.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i(TAG, "onHiddenChanged: "+hidden);
        if(ImApplication.userInfo == null) {
            return;
        }
        // Refetches only when the fragment becomes visible. Unlike the first fetch, the count
        // updates on any success, a server "msg" is shown on failure and transport errors are
        // ignored.
        if(!hidden){
            SendRequest.getFriendsList(ImApplication.userInfo.token, 0, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("success")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            int length = jsonArray.length();
                            boolean isShuaxin = false;
                            if (length > 0) {
                                for (int i = 0; i < length; i++) {
                                    JSONObject itemObject = jsonArray.optJSONObject(i);
                                    UserInfo userInfo = UserInfo.getInstanceFromJson(itemObject);
                                    if(!map.containsKey(userInfo.getId())){
                                        map.put(userInfo.getId(),userInfo);
                                        list.add(userInfo);
                                        isShuaxin = true;
                                    }
                                }
                                // isShuaxin is true only if at least one new id was added, so an
                                // unchanged list is not resorted or redrawn.
                                if(isShuaxin){
                                    Collections.sort(list, new UserInfo());
                                    mBinding.sidebar.setdataUseList(list);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            mBinding.FriendChatsum.setText(list.size() + "个好友");
                        } else {
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume: ");
        if(ImApplication.userInfo == null) {
            return;
        }
        // Runs on every resume with the same merge as onHiddenChanged; a repeated response adds
        // nothing because known ids are skipped.
        SendRequest.getFriendsList(ImApplication.userInfo.token, 0, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        int length = jsonArray.length();
                        boolean isShuaxin = false;
                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                JSONObject itemObject = jsonArray.optJSONObject(i);
                                UserInfo userInfo = UserInfo.getInstanceFromJson(itemObject);
                                if(!map.containsKey(userInfo.getId())){
                                    map.put(userInfo.getId(),userInfo);
                                    list.add(userInfo);
                                    isShuaxin = true;
                                }
                            }
                            if(isShuaxin){
                                Collections.sort(list, new UserInfo());
                                mBinding.sidebar.setdataUseList(list);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        mBinding.FriendChatsum.setText(list.size() + "个好友");
                    } else {
                        ToastUtils.show(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, which runs even when no user is signed in.
        EventBus.getDefault().unregister(ChatFriendsFragment.this);
    }

    /**
     * Only the "friend" code type triggers a refetch; other MessageBus codes are logged and
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageBus event) {
        Log.i(TAG, "onEvent: " + event.getCodeType());
        String codeType = event.getCodeType();
        if(codeType.equals("friend")) {
            if(ImApplication.userInfo == null) {
                return;
            }
            SendRequest.getFriendsList(ImApplication.userInfo.token, 0, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("success")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            int length = jsonArray.length();
                            boolean isShuaxin = false;
                            if (length > 0) {
                                for (int i = 0; i < length; i++) {
                                    JSONObject itemObject = jsonArray.optJSONObject(i);
                                    UserInfo userInfo = UserInfo.getInstanceFromJson(itemObject);
                                    if(!map.containsKey(userInfo.getId())){
                                        isShuaxin = true;
                                        map.put(userInfo.getId(),userInfo);
                                        list.add(userInfo);
                                    }
                                }
                                if(isShuaxin){
                                    Collections.sort(list, new UserInfo());
                                    mBinding.sidebar.setdataUseList(list);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            mBinding.FriendChatsum.setText(list.size() + "个好友");
                        } else {
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upList(UniteUpdateDataModel m) {
        // This runs on the main thread, where the adapter reads the list. Clearing map and list
        // makes the next fetch rebuild every friend from scratch. The sticky event is removed so
        // it is not delivered again on the next registration.
        if (m.getKey().equals("更新好友")) {
            // adapter is null when the view was built without a signed-in user; the sticky event
            // is still removed. The sidebar and count label keep their old values until the next
            // fetch refills the list.
            if(adapter != null){
                map.clear();
                list.clear();
                adapter.notifyDataSetChanged();
            }
            EventBus.getDefault().removeStickyEvent(m);
        }
    }

    /**
     * Whether an idle scroll may move the sidebar highlight.
     */
    private boolean IsRIGHT = true;
    /**
     * Being sticky, the last MainMessage posted before this view registered is delivered during
     * register(). Only "friend_request" has an effect, showing the new-friend prompt; the
     * "CHAT_NEW_MESSAGE" branches do nothing.
     */
    @Subscribe(priority = 96, sticky = true, threadMode = ThreadMode.MAIN)
    public void getMainMessage(final MainMessage message) {
        if (message.getKey().equals("friend_request")) {
            mBinding.header.newFriendPrompt.setVisibility(View.VISIBLE);
        } else if (message.getKey().equals("CHAT_NEW_MESSAGE")) {

        }  else if (message.getKey().equals("CHAT_NEW_MESSAGE")) {

        }
    }


}
