/*
 * Keeps an id-keyed map and a sorted list of friends that only grow during fetches. onCreateView,
 * onResume and onHiddenChanged(false) each request the list, add unseen ids to both collections,
 * re-sort, and refresh the adapter and sidebar. An EventBus update event clears both collections
 * so the next fetch rebuilds every row. A sticky friend-request message shows the new-friend
 * badge. The scroll listener, smoothMoveToPosition and onTouchingLetterChanged share mToPosition,
 * mShouldScroll and ismmobile to finish jumps and keep the highlighted letter in step with the top
 * row.
 */
package com.veltera.im.fragment.contacts;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.veltera.im.databinding.FragmentChatFriendListBinding;
import com.veltera.im.fragment.base.BaseFragment;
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
 * Friends screen that fetches friends on create, on resume and when shown again, merges them by
 * id, and drives a sidebar index over the sorted list, whose letters jump to their friends.
 */
public class ChatFriendListFragment extends BaseFragment implements SidebarTemp.OnTouchingLetterChangedListener {

    private static final String TAG = "ChatFriendListFragment";
    private FragmentChatFriendListBinding mBinding;
    private MainFriendListAdapter adapter;
    /**
     * The adapter was built with this list object, so it must be changed in place (add, sort,
     * clear) and never reassigned, or the adapter would keep showing the old list.
     */
    private List<UserInfo> list = new ArrayList<>();
    /**
     * Holds the ids already in list so repeated fetches skip duplicates; it must always be cleared
     * together with list.
     */
    private HashMap<String, UserInfo> map = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_friend_list, container, false);
        // EventBus throws if the same subscriber registers twice, so this must run at most once
        // before the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        adapter = new MainFriendListAdapter(getActivity(), list);
        mBinding.FriendList.setAdapter(adapter);
        mBinding.FriendList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.sidebar.setOnTouchingLetterChangedListener(this);
        mBinding.sidebar.setTextView(mBinding.floatingHeader);
        mBinding.sidebar.isSearch(true);


        // Handles two jobs: finishing a two-stage jump to a row below the screen, and syncing the
        // sidebar letter with the first visible row when scrolling stops.
        mBinding.FriendList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A jump from smoothMoveToPosition's third case first scrolls the target into
                // view. When that scroll goes idle, the second call finds the row visible and
                // aligns its top.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mBinding.FriendList, mToPosition);
                } else if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // getSectionForPosition returns the section's character code, cast back to a
                    // char for the sidebar. The letter is updated only while ismmobile is true.
                    int position = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    char c = (char) adapter.getSectionForPosition(position);
                    if (ismmobile)
                        mBinding.sidebar.setChoose("" + c);
                } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    ismmobile = true;
                }
            }
        });

        // Only a UserInfo opens the profile screen, passed as the "user" extra; any other object
        // shows an error toast.
        adapter.setEvents(new AdapterEvents() {
            @Override
            public void Click(Object object) {
                if (object instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) object;
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    intent.putExtra("user", userInfo);
                    startActivity(intent);
                } else {
                    ToastUtils.show("回调参数有问题,请检查");
                }
            }
        });
        mBinding.header.newFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the badge locally and posts a sticky friend_request_read message, so other
                // subscribers, including ones that register later, learn the requests were seen.
                mBinding.header.newFriendPrompt.setVisibility(View.GONE);
                MainMessage mainMessage = new MainMessage();
                mainMessage.setKey("friend_request_read");
                mainMessage.setValue("");
                EventBus.getDefault().postSticky(mainMessage);
                Intent intent = new Intent(getActivity(), AddNewFriendActivity.class);
                // Marks friend notices as read for the logged-in user before opening the request
                // screen.
                IMChatManager.getInstance(getActivity()).UpdataFriendUnreadMsgState(ImApplication.userInfo.getId(), "friends_notice");
                startActivity(intent);
            }
        });
        mBinding.header.group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ChatGroupListActivity.class);
                startActivity(intent);
            }
        });

        // The friends are the data array itself, as in the onResume fetch.
        SendRequest.getFriendsList(ImApplication.userInfo.token, 0, new StringCallback() {
            // Unlike the resume and re-show fetches, this one re-sorts and refreshes whenever the
            // array is non-empty, even if no new ids arrived, and it shows a toast on parse and
            // network errors.
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (!success) {
                        ToastUtils.show(jsonObject.getString("msg"));
                    } else if (success) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        if (array != null) {
                            int length = array.length();
                            Log.i(TAG, "onResponse: " + length);
                            if (length > 0) {
                                for (int i = 0; i < length; i++) {
                                    JSONObject item = array.optJSONObject(i);
                                    UserInfo info = UserInfo.getInstanceFromJson(item);
                                    // Duplicate ids are skipped, so an existing friend keeps its
                                    // first UserInfo. Changed details do not replace it until an
                                    // update event clears the collections.
                                    if (!map.containsKey(info.getId())) {
                                        map.put(info.getId(), info);
                                        list.add(info);
                                    }
                                }
                                // UserInfo itself serves as the Comparator. Sorting before
                                // setdataUseList and notify keeps sidebar sections and adapter
                                // positions consistent.
                                Collections.sort(list, new UserInfo()); // 全部数据
                                mBinding.sidebar.setdataUseList(list);
                                adapter.notifyDataSetChanged();
                                // The count label changes only when the response holds at least
                                // one friend.
                                mBinding.FriendChatsum.setText(list.size() + "个好友");
                            }
                        }
                    } else {
                        ToastUtils.show(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("请求错误");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("请求错误");
            }
        });
        return mBinding.getRoot();
    }

    /**
     * Carry a pending jump from smoothMoveToPosition's third case to the scroll listener's next
     * idle state.
     */
    private int mToPosition;
    private boolean mShouldScroll;

    /**
     * Jumps to the first friend of the touched letter; the top entry goes to the first row.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        ismmobile = false;
        // SidebarTemp.top maps to row 0, and other entries use their first character's section. A
        // result of -1 leaves the list where it is.
        int position = s.equals(SidebarTemp.top) ? 0 : adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            smoothMoveToPosition(mBinding.FriendList, position);
        }
    }

    /**
     * Scrolls so the target row ends up at the top of the list. For example, with rows 10 to 20
     * visible, target 14 gives movePosition 4, and the list scrolls by child 4's top offset.
     * Target 3 lies above the screen and smoothScrollToPosition brings it to the top. Target 30
     * lies below, so smoothScrollToPosition only makes it visible, and the pending jump aligns it
     * once scrolling goes idle.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Keeps getChildAt within the attached children, counting from the first visible one.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            //第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // Set so the listener's idle callback runs the second, aligning pass.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Fetches only when the fragment becomes visible. It adds unseen ids, re-sorts only if
     * something was added, always refreshes the count, and shows nothing on failure.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i(TAG, "onHiddenChanged: " + hidden);
        if (hidden == false) {
            SendRequest.getFriendsList(ImApplication.userInfo.token, 0, new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        if (!success) {
                            ToastUtils.show(jsonObject.getString("msg"));
                        } else if (success) {
                            JSONArray array = jsonObject.optJSONArray("data");
                            if (array != null) {
                                int length = array.length();
                                boolean isr = false;
                                if (length > 0) {
                                    for (int i = 0; i < length; i++) {
                                        JSONObject item = array.optJSONObject(i);
                                        UserInfo info = UserInfo.getInstanceFromJson(item);
                                        if (!map.containsKey(info.getId())) {
                                            map.put(info.getId(), info);
                                            list.add(info);
                                            isr = true;
                                        }
                                    }
                                    if (isr) {
                                        Collections.sort(list, new UserInfo()); // 全部数据
                                        mBinding.sidebar.setdataUseList(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                // The count is refreshed even for an empty array, unlike the
                                // onCreateView fetch.
                                mBinding.FriendChatsum.setText(list.size() + "个好友");
                            }
                        } else {
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        }

    }

    /**
     * Fetches on every resume as well. getJSONArray throws when data is missing or not an array,
     * and that ends in the catch with no toast.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume: ");
        SendRequest.getFriendsList(ImApplication.userInfo.token, 0, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        int length = array.length();
                        boolean isr = false;
                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                JSONObject item = array.optJSONObject(i);
                                UserInfo info = UserInfo.getInstanceFromJson(item);
                                if (!map.containsKey(info.getId())) {
                                    map.put(info.getId(), info);
                                    list.add(info);
                                    isr = true;
                                }
                            }
                            if (isr) {
                                Collections.sort(list, new UserInfo()); // 全部数据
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

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Gates the sidebar letter update on idle. Each sidebar touch clears it, and any scroll
     * entering the settling state sets it again.
     */
    private boolean ismmobile = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so a recreated view can register again without
        // a duplicate.
        EventBus.getDefault().unregister(this);

    }

    //监听列表更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upList(UniteUpdateDataModel model) {
        // Runs on the main thread, where the adapter reads the list. Clearing map and list makes
        // the next fetch rebuild every row from scratch.
        if (model.getKey().equals("更新好友")) {
            if (adapter != null) {
                map.clear();
                list.clear();
                adapter.notifyDataSetChanged();
            }

            // Removes the event in case it was posted sticky, so subscribers registering later are
            // not handed it again.
            EventBus.getDefault().removeStickyEvent(model);
        }
    }

    //监听好友请求
    @Subscribe(priority = 96, sticky = true, threadMode = ThreadMode.MAIN)
    public void getMainMessage(MainMessage data) {
        // Being sticky, this subscriber also receives a friend_request posted before it registered
        // and shows the badge. Removing the event afterwards keeps the badge from reappearing on
        // the next registration. Priority 96 orders this handler among other MainMessage
        // subscribers on the same thread mode.
        if (data.getKey().equals("friend_request")) {
            mBinding.header.newFriendPrompt.setVisibility(View.VISIBLE);
            EventBus.getDefault().removeStickyEvent(data);
        } else if (data.getKey().equals("CHAT_NEW_MESSAGE")) {

        }
    }
}
