/*
 * Shows the groups the signed-in user created and joined in one list, with a prefix search box and
 * a running group count. Each time the fragment resumes or becomes visible again,
 * getCreateChatGroupList empties the adapter's list in onBefore and appends the created groups.
 * Its onAfter then starts getJoinChatGroupList, which appends the joined groups after them, so
 * created groups come first. Both requests take the token and id from ImApplication.userInfo.
 * Typing filters mList by name prefix, and tapping a row opens a group chat.
 */
package com.veltera.im.fragment.contacts;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.LogUtil;
import com.veltera.im.Adapter.ChatGrouoListAdpter;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.activity.IMChatActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.FragmentChatGroupListBinding;
import com.veltera.im.fragment.base.BaseFragment;
import com.veltera.im.model.ChatGroupList;
import com.veltera.im.utils.GsonUtils;
import com.veltera.im.utils.ToastUtils;
import com.veltera.im.utils.UnitUtils;
import com.veltera.im.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 功能：群聊列表
 */

public class ChatGroupListFragment extends BaseFragment implements ItemClickListener{

    private static final String TAG = "ChatGroupListFragment";
    private FragmentChatGroupListBinding mBinding;
    private ChatGrouoListAdpter mAdpter;
    /**
     * The list the adapter is built on; the search box filters over it and falls back to it when
     * emptied.
     */
    private List<ChatGroupList.DataBean> mList = new ArrayList<>();
    /**
     * Matches for the current query, rebuilt from scratch on every keystroke.
     */
    private List<ChatGroupList.DataBean> searchList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_group_list, container, false);
        mAdpter = new ChatGrouoListAdpter(getActivity(),mList);
        mAdpter.setOnItemClickListener(this);
        mBinding.groupChatList.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1,
                getResources().getColor(R.color.divide_color));
        // Divider lines start 75dp in from the left edge.
        recycleViewDivider.setLeft(UnitUtils.dip2px(getActivity(),75));
        mBinding.groupChatList.addItemDecoration(recycleViewDivider);
        mBinding.groupChatList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With nested scrolling off, the list does not take part in a scrolling parent's nested
        // scroll.
        mBinding.groupChatList.setNestedScrollingEnabled(false);
        mBinding.groupChatList.setAdapter(mAdpter);
        // At creation the count reflects whatever mList already holds, for example "0个群组" on first
        // show.
        mBinding.groupChatsum.setText(mAdpter.getItemCount()+"个群组");

        // Tapping the search placeholder swaps it for the edit box, focuses the box and opens the
        // keyboard.
        mBinding.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.etSearch.setVisibility(View.VISIBLE);
                mBinding.searchView.setVisibility(View.GONE);
                mBinding.etSearch.requestFocus();
                mBinding.etSearch.setFocusable(true);
                CommonUtil.showKeyboard(v);
            }
        });

        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Cleared first so that each change builds its matches anew instead of adding to
                // the last query's.
                searchList.clear();
                if(sequence != null){
                    String string = sequence.toString();
                    // An emptied box restores the full list.
                    if(sequence.toString().equals("")){
                        mAdpter.refreshData(mList);
                    }else{
                        // With an empty mList the adapter is not refreshed and keeps showing what
                        // it had.
                        if(mList.size() > 0){
                            for(ChatGroupList.DataBean dataBean:mList){
                                // Case-sensitive prefix match: "Te" matches "Team" but not "team"
                                // or "My Team".
                                if(dataBean.getName().startsWith(string)){
                                    searchList.add(dataBean);
                                }
                            }
                            mAdpter.refreshData(searchList);
                        }
                    }
                    // The count follows what the adapter now shows, for example three matches give
                    // "3个群组".
                    mBinding.groupChatsum.setText(mAdpter.getItemCount()+"个群组");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // onResume, which follows at once, starts the created-then-joined request chain, and
        // onHiddenChanged starts it again.
        return mBinding.getRoot();
    }

    /**
     *群组列表
     */
    private void getJoinChatGroupList(){
        SendRequest.getJoinChatGroupList(ImApplication.userInfo.token, ImApplication.userInfo.id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                ChatGroupList chatGroupList = GsonUtils.parseJsonToBean(response, ChatGroupList.class);
                // Only a non-empty result updates the count and redraws.
                if(chatGroupList.getData() != null && chatGroupList.getData().size() > 0){
                    // Appends after the created groups that getCreateChatGroupList put in first.
                    mAdpter.getmList().addAll(chatGroupList.getData());
                    mBinding.groupChatsum.setText(mAdpter.getItemCount()+"个群组");
                    mAdpter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

    /**
     * 我创建的群组列表
     */
    private void getCreateChatGroupList(){
        SendRequest.getCreateChatGroupList(ImApplication.userInfo.token, ImApplication.userInfo.id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onBefore(Request request, int id) {
                // Emptying before the request goes out means each resume starts from a blank list
                // and does not stack a second copy of the groups.
                if(mAdpter != null && mAdpter.getItemCount() != 0){
                    mAdpter.getmList().clear();
                    mAdpter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfter(int id) {
                // Chains the joined-groups request, so the two loads run one after the other in a
                // fixed order.
                getJoinChatGroupList();
            }

            @Override
            public void onResponse(String response, int id) {
                ChatGroupList chatGroupList = GsonUtils.parseJsonToBean(response, ChatGroupList.class);
                if(chatGroupList.getData() != null && chatGroupList.getData().size() > 0){
                    // Created groups go in first, before the joined request starts.
                    mAdpter.getmList().addAll(chatGroupList.getData());
                    mBinding.groupChatsum.setText(mAdpter.getItemCount()+"个群组");
                    mAdpter.notifyDataSetChanged();
                }
            }

        });
    }

    @Override
    public void onItemClick(Object obj, int postion) {
        // Builds a UserInfo holding the group's name, icon and id (as a string) and opens
        // IMChatActivity with chat_type "group".
        ChatGroupList.DataBean dataBean = (ChatGroupList.DataBean)obj;
        UserInfo user= new UserInfo();
        user.setName(dataBean.getName());
        user.setIcon(dataBean.getIcon());
        user.setId(String.valueOf(dataBean.getId()));
        Intent intent = new Intent(getActivity(), IMChatActivity.class);
        intent.putExtra("userInfo", user);
        intent.putExtra("chat_type", "group");
        startActivity(intent);
    }

    @Override
    public void onButtonClick(Object obj, int postion) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume: ");
        // mAdpter is null until onCreateView has run, so no request is sent before the view
        // exists.
        if(mAdpter != null){
            getCreateChatGroupList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i(TAG, "onHiddenChanged: "+hidden);
        // Reloads only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            if(mAdpter != null){
                getCreateChatGroupList();
            }
        }
    }
}
