/*
 * Lists incoming friend requests page by page and lets the user answer them, open the requester's
 * profile, search for users or add phone contacts. friendsNoticePager fetches a page of size
 * entries from a cursor and stores the parsed reply in addFrirndEntity. The reply's hasnext and
 * nextCursor drive onLoadMore, and the loadMore flag decides whether a page is appended or
 * replaces the list. completeView clears that flag and stops both loading indicators after every
 * reply or error. Answering opens a confirm dialog whose buttons send a refusal or acceptance
 * through AnswerCallback, which updates the row's status in place.
 */
package com.veltera.im.fragment.contacts;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.PermissionUtils;
import com.veltera.im.Adapter.AddFrirndListAdapter;
import com.veltera.im.CustomEvents.AdapterEvents;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.activity.AddFriendActivity;
import com.veltera.im.activity.AddNewFriendActivity;
import com.veltera.im.activity.AddPhoneContactsActivity;
import com.veltera.im.activity.UserInfoActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.FragmentChatNewFriendBinding;
import com.veltera.im.fragment.base.BaseFragment;
import com.veltera.im.manager.DialogManager;
import com.veltera.im.model.AddFrirndQequest;
import com.veltera.im.utils.GsonUtils;
import com.veltera.im.utils.ToastUtils;
import com.veltera.im.utils.UnitUtils;
import com.veltera.im.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：新的朋友
 */

public class ChatNewFriendFragment extends BaseFragment implements AdapterEvents,ItemClickListener {

    private FragmentChatNewFriendBinding mBinding;
    private AddFrirndListAdapter mAdapter;
    private List<AddFrirndQequest.DataBean> mlist = new ArrayList<>();
    /**
     * True only while a next-page request is pending; it makes the reply append rather than
     * replace, and completeView resets it.
     */
    private boolean loadMore = false;
    /**
     * Page size, sent as the string "25".
     */
    private int size = 25;
    /**
     * "0" is the first-page cursor; the first load and pull-to-refresh always pass "0".
     */
    private String nextCursor = "0";
    /**
     * The last parsed page; it stays null until the first successful reply.
     */
    private AddFrirndQequest addFrirndEntity;
    /**
     * Request code shared by the permission check and onRequestPermissionsResult, so only the
     * contacts answer is handled there.
     */
    private static final int REQUEST_CONTACTS = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_new_friend, container, false);
        mBinding.addPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contacts screen opens directly only when checkPermissions returns true for
                // the contacts permissions.
                if (checkPermissions(PermissionUtils.CONTACTS,REQUEST_CONTACTS)){
                    Intent intent = new Intent(getActivity(), AddPhoneContactsActivity.class);
                    startActivity(intent);
                }
            }
        });
        mAdapter = new AddFrirndListAdapter(getActivity(), mlist);
        mAdapter.setEvents(this);
        mAdapter.setOnItemClickListener(this);
        mBinding.addRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) mBinding.addRecord.getItemAnimator()).setSupportsChangeAnimations(false);

        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1,
                getResources().getColor(R.color.divide_color));
        recycleViewDivider.setLeft(UnitUtils.dip2px(getActivity(),75));
        mBinding.addRecord.addItemDecoration(recycleViewDivider);
        mBinding.addRecord.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBinding.addRecord.setRefreshProgressStyle(23);
        mBinding.addRecord.setLoadingMoreProgressStyle(23);
        mBinding.addRecord.setFootViewText(getResources().getString(R.string.loading),getResources().getString(R.string.noMore));
        mBinding.addRecord.setAdapter(mAdapter);
        mBinding.addRecord.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reloads from the first page; with loadMore false the reply replaces the list.
                friendsNoticePager(size, "0");
            }

            @Override
            public void onLoadMore() {
                // The cursor comes from the last response. When there are no further pages, or no
                // page has come yet because the loads failed, only the loading indicators are
                // stopped.
                if (addFrirndEntity != null && addFrirndEntity.isHasnext()) {
                    nextCursor = addFrirndEntity.getNextCursor();
                    loadMore = true;
                    friendsNoticePager(size, nextCursor);
                } else {
                    completeView();
                }
            }
        });
        mBinding.searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddFriendActivity.class);
                startActivity(intent);
            }
        });
        // Shows the refresh indicator for the first load; completeView stops it when the reply or
        // error arrives.
        mBinding.addRecord.refresh();
        friendsNoticePager(size,"0");
        return mBinding.getRoot();
    }

    private void completeView() {
        // Resetting here after every reply or error means a later refresh replaces the list
        // instead of appending.
        loadMore = false;
        mBinding.addRecord.refreshComplete();
        mBinding.addRecord.loadMoreComplete();
    }

    private void friendsNoticePager(int size, String cur) {
        SendRequest.friendsNoticePager(ImApplication.userInfo.token, String.valueOf(size), cur, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("请求错误");
                completeView();
            }

            @Override
            public void onResponse(String response, int id) {
                addFrirndEntity = GsonUtils.parseJsonToBean(response, AddFrirndQequest.class);
                // An empty page leaves the shown list untouched, but completeView still runs so
                // the indicators stop.
                if (addFrirndEntity.getData().size() > 0) {
                    if (loadMore) {
                        // For example, with 25 rows shown and a next page of 10, the list grows to
                        // 35.
                        mAdapter.loadMoreData(addFrirndEntity.getData());
                    } else {
                        mAdapter.refreshData(addFrirndEntity.getData());
                    }
                }
                completeView();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CONTACTS){
            boolean allowed = grantResults.length > 0;
            // Every contacts permission asked for must be granted. Any denial, or a
            // cancelled request with no results, sends the user to the app's settings page.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allowed = false;
                    break;
                }
            }
            if (allowed){
                startActivity(new Intent(getActivity(),AddPhoneContactsActivity.class));
            }else{
                PermissionUtils.openAppDetailsInit(getActivity());
            }
        }
    }

    /**
     * A row opens the requester's profile, as AddNewFriendActivity's rows do.
     */
    @Override
    public void Click(Object obj) {
        if (obj instanceof AddFrirndQequest.DataBean) {
            AddFrirndQequest.DataBean dataBean = (AddFrirndQequest.DataBean) obj;
            UserInfo userInfo = new UserInfo();
            // The request's status is carried into the friends field, and the remark is set to the
            // same name as the name.
            userInfo.setFriends(dataBean.getStatus());
            userInfo.setName(dataBean.getSimpleUser().getName());
            userInfo.setRemark(dataBean.getSimpleUser().getName());
            userInfo.setId("" + dataBean.getSimpleUser().getId());
            userInfo.setIcon(dataBean.getSimpleUser().getIcon());
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            intent.putExtra("user", userInfo);
            // The request itself is passed along as well, under "addFriendDataBean".
            intent.putExtra("addFriendDataBean", dataBean);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(Object obj, int postion) {

    }

    /**
     * The answer button: "不同意" refuses the request (status 2), "同意" accepts it (status 1) and
     * sends the new friend the notice.
     */
    @Override
    public void onButtonClick(Object obj, int postion) {
        if (obj instanceof AddFrirndQequest.DataBean) {
            final AddFrirndQequest.DataBean dataBean = (AddFrirndQequest.DataBean) obj;
            DialogManager.ShowConfirmDialog(getActivity(), "加为好友？", "不同意", "同意", new DialogManager.Listener() {
                @Override
                public void onItemLeft() {
                    // Both answers send the request's id as a string and differ only in endpoint,
                    // target status and toast text.
                    SendRequest.disagreeNotice(ImApplication.userInfo.token, String.valueOf(dataBean.getId()), new AnswerCallback(dataBean, 2, "已拒绝申请"));
                }

                @Override
                public void onItemRight() {
                    SendRequest.agreeNotice(ImApplication.userInfo.token, String.valueOf(dataBean.getId()), new AnswerCallback(dataBean, 1, "已加为好友"));
                }
            });
        }
    }

    /**
     * Shows the loading dialog while the answer is sent; on success sets the request's status and
     * toasts done, otherwise toasts the server's msg.
     */
    private class AnswerCallback extends StringCallback {
        /**
         * The row being answered, changed in place on success.
         */
        private final AddFrirndQequest.DataBean bean;
        /**
         * Status written to the row on success: 1 for accepted, 2 for refused.
         */
        private final int status;
        /**
         * Toast text shown on success.
         */
        private final String done;

        AnswerCallback(AddFrirndQequest.DataBean bean, int status, String done) {
            this.bean = bean;
            this.status = status;
            this.done = done;
        }

        @Override
        public void onBefore(Request request, int id) {
            // A loading dialog covers the screen from before the request until onAfter hides it.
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
                // The reply must carry a boolean "success"; a reply without it, or without "msg"
                // on failure, throws JSONException, which is only printed and leaves the row
                // unchanged.
                if (jsonObject.getBoolean("success")) {
                    bean.setStatus(status);
                    // Redraws the whole list so the answered row shows its new status.
                    mAdapter.notifyDataSetChanged();
                    if (status == 1) {
                        // Only an acceptance sends the new friend the notice message.
                        sendNoticeMessage(bean);
                    }
                    ToastUtils.show(done);
                } else {
                    ToastUtils.show(jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendNoticeMessage(final AddFrirndQequest.DataBean bean) {
        // Hands the request to AddNewFriendActivity's static sendNoticeMessage, the same one that
        // screen uses.
        AddNewFriendActivity.sendNoticeMessage(bean);
    }
}
