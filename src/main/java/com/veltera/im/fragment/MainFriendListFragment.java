/*
 * Shows the signed-in user's friends in an alphabetically sorted RecyclerView with a letter
 * sidebar, header shortcuts and a tab pager. onCreateView inflates the binding, registers with
 * EventBus, wires the listeners and fetches the friend list; onResume and onHiddenChanged fetch
 * again and merge in only friends whose id is not yet known. All fetches share list and map: map
 * keys friends by id so each one enters list once, and list is the adapter's data, so it is sorted
 * and handed to the sidebar before notifyDataSetChanged. An "更新好友" event clears both collections
 * so the next fetch rebuilds them, while sidebar touches and the scroll listener share
 * mShouldScroll and mToPosition to finish scrolls whose target starts off-screen.
 */
package com.veltera.im.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.MainMessage;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.LogUtil;
import com.veltera.im.Adapter.ContactsPagerAdapter;
import com.veltera.im.Adapter.MainFriendListAdapter;
import com.veltera.im.CustomEvents.AdapterEvents;
import com.veltera.im.R;
import com.veltera.im.activity.AddFriendActivity;
import com.veltera.im.activity.AddNewFriendActivity;
import com.veltera.im.activity.ChatGroupListActivity;
import com.veltera.im.activity.UserInfoActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.FragmentMainFriendListLayoutBinding;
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
 * 好友列表
 */
public class MainFriendListFragment extends FitterBaseFragment implements SidebarTemp.OnTouchingLetterChangedListener {

    private static final String TAG = "MainFriendListFragment";
    private FragmentMainFriendListLayoutBinding mBinding;
    private MainFriendListAdapter adapter;
    /**
     * Set by smoothMoveToPosition when the target lies below the visible rows; the scroll listener
     * clears it at the next idle state and makes a second move.
     */
    private boolean mShouldScroll;//是否滑动
    /**
     * Adapter position for that second move; it is only read while mShouldScroll is true.
     */
    private int mToPosition;//记录目标项位置

    /**
     * Data behind the adapter, filled by the fetch callbacks and kept sorted with the UserInfo
     * comparator after each merge.
     */
    private List<UserInfo> list = new ArrayList<>();
    /**
     * Friends keyed by id, checked before adding to list so repeated fetches of the same friends
     * add nothing.
     */
    private HashMap<String, UserInfo> map = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_friend_list_layout, container, false);
        // This comes after mBinding is inflated because sticky MainMessage events are delivered
        // during register, and getMainMessage touches mBinding. It is paired with unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);

        // The adapter is built over the same list that the fetch callbacks fill and sort before
        // calling notifyDataSetChanged.
        adapter = new MainFriendListAdapter(getActivity(), list);
        mBinding.FriendList.setAdapter(adapter);
        mBinding.FriendList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.sidebar.setOnTouchingLetterChangedListener(this);
        // The sidebar shows the letter being touched in floatingHeader.
        mBinding.sidebar.setTextView(mBinding.floatingHeader);
        mBinding.sidebar.isSearch(true);

        mBinding.FriendList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The first smoothScrollToPosition toward a lower target stops once that target is
                // in view, usually at the bottom; at idle the second call finds it inside the
                // visible range and scrolls by its top offset, so it ends at the top.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mBinding.FriendList, mToPosition);
                } else if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // On a plain idle, the first visible child's position maps to a section, cast
                    // to char as its letter, and that letter is highlighted unless ismmobile was
                    // cleared by a sidebar touch.
                    int firstviewposition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));

                    int section = adapter.getSectionForPosition(firstviewposition);
                    char c = (char) section;
                    if (ismmobile) {
                        mBinding.sidebar.setChoose(c + "");
                    }
                } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    // Entering SETTLING turns sidebar highlighting back on after a letter touch
                    // turned it off.
                    ismmobile = true;
                }
            }
        });

        adapter.setEvents(new AdapterEvents() {
            @Override
            public void Click(Object object) {
                if (object instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) object;
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    intent.putExtra("user", userInfo);
                    startActivity(intent);
                } else {
                    // Any payload that is not a UserInfo only shows a toast and opens nothing.
                    ToastUtils.show("回调参数有问题,请检查");
                }
            }
        });

        mBinding.header.newFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is hidden here, and the "friend_request_read" message is posted
                // sticky so subscribers that register later still receive it.
                mBinding.header.newFriendPrompt.setVisibility(View.GONE);
                MainMessage mainMessage = new MainMessage();
                mainMessage.setKey("friend_request_read");
                mainMessage.setValue("");
                EventBus.getDefault().postSticky(mainMessage);

                Intent intent = new Intent(getActivity(), AddNewFriendActivity.class);
                // Marks the "friends_notice" unread state for the current user id before the
                // new-friends screen opens.
                IMChatManager.getInstance(getActivity()).UpdataFriendUnreadMsgState(ImApplication.userInfo.getId(), "friends_notice");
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

        // First load; onError is empty, so a failed request leaves the list and the count label
        // unchanged.
        SendRequest.getFriendsList(ImApplication.userInfo.token, 0, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    // getBoolean throws JSONException when "success" is absent, and the catch
                    // below then skips the whole update; on false the server's msg is toasted and
                    // the data is ignored.
                    boolean flag = responseJson.getBoolean("success");
                    if (flag) {
                        flag = true;
                    } else {
                        ToastUtils.show(responseJson.getString("msg"));
                    }
                    if (flag) {
                        JSONArray ja = responseJson.optJSONArray("data");
                        // A missing or empty data array changes nothing. Example: map holds A and
                        // B and the response has B and C, so only C is added and the label reads
                        // 3.
                        if (ja != null) {
                            int len = ja.length();
                            if (len > 0) {
                                for (int i = 0; i < len; i++) {
                                    UserInfo userInfo = UserInfo.getInstanceFromJson(ja.optJSONObject(i));
                                    if (!map.containsKey(userInfo.getId())) {
                                        map.put(userInfo.getId(), userInfo);
                                        list.add(userInfo);
                                    }
                                }
                                // Sorting comes before setdataUseList and notifyDataSetChanged so
                                // the sidebar letters and the adapter positions follow the same
                                // order.
                                Collections.sort(list, new UserInfo());
                                mBinding.sidebar.setdataUseList(list);
                                adapter.notifyDataSetChanged();
                                mBinding.FriendChatsum.setText(list.size() + "个好友");
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        mBinding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent(getActivity(), AddFriendActivity.class);
                startActivity(intent);
            }
        });


        List<String> titles = new ArrayList<>();
        titles.add("新的朋友");
        titles.add("家人");
        titles.add("朋友");
        titles.add("群聊");
        // This local adapter shadows the field of the same name only within this method; the
        // friend-list adapter field is untouched.
        ContactsPagerAdapter adapter = new ContactsPagerAdapter(getChildFragmentManager(), titles);
        mBinding.viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current tab alive.
        mBinding.viewPager.setOffscreenPageLimit(1);
        mBinding.viewPager.setCurrentItem(0);
        mBinding.friendTabLayout.setupWithViewPager(mBinding.viewPager);

        return mBinding.getRoot();
    }

    /**
     * Cleared by each sidebar letter touch and set again when the list starts settling; the idle
     * branch of the scroll listener highlights a letter only while it is true.
     */
    private boolean ismmobile = true;

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置

        ismmobile = false;
        if (s.equals(SidebarTemp.top)) {
            ismmobile = false;
            // The sidebar's SidebarTemp.top entry always scrolls to the very top.
            smoothMoveToPosition(mBinding.FriendList, 0);
        } else if (s.equals(SidebarTemp.last)) {
            ismmobile = false;
        }

        // Every letter, the top entry included, falls through to this lookup;
        // getPositionForSection returns -1 when no friend is filed under that letter, and then no
        // scroll happens.
        int position = adapter.getPositionForSection(s.charAt(0));
        int firstposition = mBinding.FriendList.getChildLayoutPosition(mBinding.FriendList.getChildAt(0));
        int lastposition = mBinding.FriendList.getChildLayoutPosition(mBinding.FriendList.getChildAt(mBinding.FriendList.getChildCount() - 1));

        // Targets already on screen are left alone. Example: rows 10 to 20 visible, a letter
        // starting at 15 returns here, while one at 40 goes to smoothMoveToPosition.
        if (position >= firstposition && position <= lastposition) {
            return;
        } else {
            if (position != -1) {
                smoothMoveToPosition(mBinding.FriendList, position);
            }
        }
    }

    // 实现平滑移动RecyclerView到指定位置
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // firstItem and lastItem give the visible adapter range used to pick one of three ways to
        // scroll.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // 然后区分情况

        if (position < firstItem) {
            // 当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 当要置顶的项已经在屏幕上显示时
            int movePosition = position - firstItem;
            // Example: rows 5 to 12 visible and target 8 give movePosition 3, and scrolling by
            // child 3's top lands row 8 at the top.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.smoothScrollToPosition(position);
            // 这里这个变量是用在RecyclerView滚动监听里面的
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i(TAG, "onHiddenChanged: " + hidden);
        // Runs when the fragment is shown again, and fetches again to pick up friends added while
        // it was hidden.
        if (!hidden) {
            SendRequest.getFriendsList(ImApplication.userInfo.token, 0, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject responseJson = new JSONObject(response);
                        boolean flag = responseJson.getBoolean("success");
                        if (flag) {
                            flag = true;
                        } else {
                            ToastUtils.show(responseJson.getString("msg"));
                        }
                        if (flag) {
                            JSONArray ja = responseJson.optJSONArray("data");
                            if (ja != null) {
                                int len = ja.length();
                                if (len > 0) {
                                    // Stays false when every returned id is already in map, which
                                    // skips the sort and the adapter refresh.
                                    boolean isUpdata = false;
                                    for (int i = 0; i < len; i++) {
                                        UserInfo userInfo = UserInfo.getInstanceFromJson(ja.optJSONObject(i));
                                        if (!map.containsKey(userInfo.getId())) {
                                            map.put(userInfo.getId(), userInfo);
                                            list.add(userInfo);
                                            isUpdata = true;
                                        }
                                    }
                                    if (isUpdata) {
                                        Collections.sort(list, new UserInfo());
                                        mBinding.sidebar.setdataUseList(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                // The count is rewritten whenever a data array arrives, even an
                                // empty one.
                                mBinding.FriendChatsum.setText(list.size() + "个好友");
                            }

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
        // Same merge as in onHiddenChanged; both may run for one return to this screen, and map
        // keeps the second response from adding duplicates.
        SendRequest.getFriendsList(ImApplication.userInfo.token, 0, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    boolean flag = responseJson.getBoolean("success");
                    if (flag) {
                        flag = true;
                    } else {
                        ToastUtils.show(responseJson.getString("msg"));
                    }
                    if (flag) {
                        JSONArray ja = responseJson.optJSONArray("data");
                        if (ja != null) {
                            int len = ja.length();
                            if (len > 0) {
                                boolean isUpdata = false;
                                for (int i = 0; i < len; i++) {
                                    UserInfo userInfo = UserInfo.getInstanceFromJson(ja.optJSONObject(i));
                                    if (!map.containsKey(userInfo.getId())) {
                                        map.put(userInfo.getId(), userInfo);
                                        list.add(userInfo);
                                        isUpdata = true;
                                    }
                                }
                                if (isUpdata) {
                                    Collections.sort(list, new UserInfo());
                                    mBinding.sidebar.setdataUseList(list);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            mBinding.FriendChatsum.setText(list.size() + "个好友");
                        }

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
        // Pairs with the register call in onCreateView, so events stop once the binding's views
        // are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, where the adapter reads the list. Clearing both collections lets
     * the next fetch rebuild the list from scratch, dropping friends the server no longer returns.
     * Removing the sticky copy stops it being redelivered on a later register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upList(UniteUpdateDataModel updataUIModel) {
        // Events with any other key are left as they are.
        if (updataUIModel.getKey().equals("更新好友")) {
            // Sticky events delivered during register in onCreateView arrive before the adapter
            // exists, and then only the sticky copy is removed.
            if (adapter != null) {
                map.clear();
                list.clear();
                adapter.notifyDataSetChanged();
            }
            EventBus.getDefault().removeStickyEvent(updataUIModel);
        }
    }


    @Subscribe(priority = 96, sticky = true, threadMode = ThreadMode.MAIN)
    public void getMainMessage(MainMessage mainMessage) {
        if (mainMessage.getKey().equals("friend_request")) {
            mBinding.header.newFriendPrompt.setVisibility(View.VISIBLE);
            // Removing the sticky copy stops the prompt from reappearing when the view is created
            // again and re-registers.
            EventBus.getDefault().removeStickyEvent(mainMessage);
        } else if (mainMessage.getKey().equals("CHAT_NEW_MESSAGE")) {
        }
    }

}
