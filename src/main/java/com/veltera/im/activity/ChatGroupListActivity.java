/*
 * Lists the chat groups the signed-in user created and joined, and opens a group chat when one is
 * tapped. onCreate sets up the list, the title bar and the search box, then starts the
 * created-groups request. That request's onAfter callback starts the joined-groups request, so the
 * two loads run one after the other and each appends to the adapter's list. The search box filters
 * mList by name prefix and hands the result to the adapter. The group count label is rewritten
 * after every load and every filter.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.im.Adapter.ChatGrouoListAdpter;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityChatGroupListLayoutBinding;
import com.veltera.im.model.ChatGroupList;
import com.veltera.im.utils.GsonUtils;
import com.veltera.im.utils.ToastUtils;
import com.veltera.im.utils.UnitUtils;
import com.veltera.im.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class ChatGroupListActivity extends FitterBaseActivity implements ItemClickListener {

    private ActivityChatGroupListLayoutBinding mBinding;
    /**
     * Source list given to the adapter at creation; the search filter reads from it, and an empty
     * query hands it back to the adapter.
     */
    private List<ChatGroupList.DataBean> mList = new ArrayList<>();
    /**
     * Scratch list of matches for the current query, cleared on each text change before it is
     * refilled.
     */
    private List<ChatGroupList.DataBean> searchList = new ArrayList<>();
    private ChatGrouoListAdpter mAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_chat_group_list_layout);
        mAdpter = new ChatGrouoListAdpter(this,mList);
        mAdpter.setOnItemClickListener(this);
        mBinding.groupChatList.setLayoutManager(new LinearLayoutManager(this));
        // One-pixel vertical divider in the divide colour, inset 20dp from the left edge of each
        // row.
        RecycleViewDivider mDiver = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.divide_color));
        mDiver.setLeft(UnitUtils.dip2px(this, 20));
        mBinding.groupChatList.addItemDecoration(mDiver);
        mBinding.groupChatList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBinding.groupChatList.setNestedScrollingEnabled(false);
        mBinding.groupChatList.setAdapter(mAdpter);
        // Set before any request returns; each load and each filter rewrites it with the adapter's
        // current count.
        mBinding.groupChatsum.setText(mAdpter.getItemCount() + "个群组");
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
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Cleared first so matches from the previous query never carry over into the new
                // result.
                searchList.clear();
                if(s != null){
                    String name = s.toString();
                    // An empty query hands the full list back instead of building a filtered copy.
                    if(s.toString().equals("")){
                        mAdpter.refreshData(mList);
                    } else {
                        // When mList is empty nothing is refreshed, so the adapter keeps what it
                        // showed before. Matching is a case-sensitive prefix test: the query "Te"
                        // keeps "Team A" but not "team b" or "My Team".
                        if(mList.size() > 0) {
                            for (ChatGroupList.DataBean u : mList) {
                                if (u.getName().startsWith(name)) {
                                    searchList.add(u);
                                }
                            }
                            mAdpter.refreshData(searchList);
                        }
                    }
                    // Recounted from the adapter so the label follows the filtered rows, not the
                    // full list.
                    mBinding.groupChatsum.setText(mAdpter.getItemCount() + "个群组");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        getCreateChatGroupList();

    }

    //获取群聊我加入的
    private void getJoinChatGroupList(){
        // Reads the token and id from ImApplication.userInfo, which must already be set when this
        // screen opens.
        SendRequest.getJoinChatGroupList(ImApplication.userInfo.token, ImApplication.userInfo.id,new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                // Only a non-empty data array changes the view; an empty or absent one leaves the
                // rows from the created-groups load in place.
                ChatGroupList chatGroupList = GsonUtils.parseJsonToBean(response, ChatGroupList.class);
                if(chatGroupList.getData() != null && chatGroupList.getData().size() > 0){
                    // Appends rather than replaces, because the created groups loaded first are
                    // already in this list.
                    mAdpter.getmList().addAll(chatGroupList.getData());
                    mBinding.groupChatsum.setText(mAdpter.getItemCount() + "个群组");
                    mAdpter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

    //获取群聊我创建的
    private void getCreateChatGroupList(){
        // First of the two chained loads; it is started from onCreate and again from onResume.
        SendRequest.getCreateChatGroupList(ImApplication.userInfo.token, ImApplication.userInfo.id,new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                ChatGroupList chatGroupList = GsonUtils.parseJsonToBean(response, ChatGroupList.class);
                if(chatGroupList.getData() != null && chatGroupList.getData().size() > 0){
                    mAdpter.getmList().addAll(chatGroupList.getData());
                    mBinding.groupChatsum.setText(mAdpter.getItemCount() + "个群组");
                    mAdpter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfter(int id) {
                // Chains the joined-groups request from here, so the two loads run in sequence and
                // rows append in created-then-joined order.
                getJoinChatGroupList();
            }

            @Override
            public void onBefore(Request request, int id) {

            }
        });
    }

    @Override
    public void onButtonClick(Object object, int pos) {

    }

    @Override
    public void onItemClick(Object object, int pos) {
        // The tapped item is a group entry. Its name, icon and id are copied into a UserInfo
        // because the chat screen takes the conversation partner as a userInfo extra, with
        // chat_type marking it as a group.
        ChatGroupList.DataBean data = (ChatGroupList.DataBean) object;
        UserInfo userInfo = new UserInfo();
        userInfo.setName(data.getName());
        userInfo.setIcon(data.getIcon());
        // Converted with String.valueOf because setId is given the id as text.
        userInfo.setId(String.valueOf(data.getId()));
        Intent intent = new Intent(this, IMChatActivity.class);
        intent.putExtra("userInfo", userInfo);
        intent.putExtra("chat_type", "group");
        startActivity(intent);
        // Finishing here means that going back from the chat does not return to this list.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, while the adapter is still empty; the guard
        // stops a second request starting on top of the one onCreate began. The loads append, so
        // the groups shown are cleared first.
        if(mAdpter != null && mAdpter.getItemCount() != 0) {
            mAdpter.getmList().clear();
            mAdpter.notifyDataSetChanged();
            getCreateChatGroupList();
        }
    }

}
