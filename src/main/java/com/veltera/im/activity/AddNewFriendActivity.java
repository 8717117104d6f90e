/*
 * Shows the incoming friend requests page by page from the server and lets the user accept or
 * reject each one. onCreate wires the title bar, the search field, the contacts button and the
 * XRecyclerView, then asks for the first page. friendsNoticePager fetches one page by size and
 * cursor, and the loadMore flag decides whether the adapter's rows are replaced or appended;
 * completeView then clears that flag and stops both indicators. Accept and reject go through a
 * confirm dialog and change the row's status in place, and an accept also posts a sticky friend
 * notice through sendNoticeMessage. Leaving the page posts a "friend" MessageBus event.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.baselibrary.MessageBus;
import com.hjq.bar.OnTitleBarListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.PermissionUtils;
import com.veltera.im.Adapter.AddFrirndListAdapter;
import com.veltera.im.CustomEvents.AdapterEvents;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityAddNewFriendLayoutBinding;
import com.veltera.im.manager.DialogManager;
import com.veltera.im.model.AddFrirndQequest;
import com.veltera.im.utils.GsonUtils;
import com.veltera.im.utils.ToastUtils;
import com.veltera.im.utils.UnitUtils;
import com.veltera.im.view.RecycleViewDivider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewFriendActivity extends FitterBaseActivity implements AdapterEvents, ItemClickListener {

    private ActivityAddNewFriendLayoutBinding mBinding;
    /**
     * Row list handed to the adapter at construction; the adapter's refreshData and loadMoreData
     * change what is shown.
     */
    private List<AddFrirndQequest.DataBean> mlist = new ArrayList<>();
    private AddFrirndListAdapter mAdapter;
    /**
     * Most recent parsed page. It stays null until the first response arrives, and onLoadMore
     * reads its has-next flag and next cursor from it.
     */
    private AddFrirndQequest addFrirndEntity;
    private static final int REQUEST_CONTACTS = 100;
    /**
     * True only while a load-more request is in flight. onLoadMore sets it before sending,
     * onResponse reads it to append rather than replace, and completeView clears it.
     */
    private boolean loadMore = false;
    /**
     * Page size, sent to the server as the string "25".
     */
    private int size = 25;
    /**
     * Cursor of the page last asked for by load more; refresh and the first load always send "0"
     * instead.
     */
    private String nextCursor = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(AddNewFriendActivity.this, R.layout.activity_add_new_friend_layout);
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
                Intent intent = new Intent(AddNewFriendActivity.this, AddFriendActivity.class);
                startActivity(intent);
            }
        });

        mBinding.addPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // REQUEST_CONTACTS is the same code that onRequestPermissionsResult matches in
                // order to open the contacts page after a grant.
                if (checkPermissions(PermissionUtils.CONTACTS, REQUEST_CONTACTS)) {
                    Intent intent = new Intent(AddNewFriendActivity.this, AddPhoneContactsActivity.class);
                    startActivity(intent);
                }
            }
        });
        mAdapter = new AddFrirndListAdapter(AddNewFriendActivity.this, mlist);
        mAdapter.setEvents(this);
        mAdapter.setOnItemClickListener(this);
        mBinding.addRecord.setLayoutManager(new LinearLayoutManager(AddNewFriendActivity.this));

        ((SimpleItemAnimator) mBinding.addRecord.getItemAnimator()).setSupportsChangeAnimations(false);
        RecycleViewDivider divider = new RecycleViewDivider(AddNewFriendActivity.this,
                LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.divide_color));
        // Insets the divider 76dp from the left, converted to pixels for this screen.
        divider.setLeft(UnitUtils.dip2px(AddNewFriendActivity.this, 76));
        mBinding.addRecord.addItemDecoration(divider);
        mBinding.addRecord.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBinding.addRecord.setRefreshProgressStyle(23);
        mBinding.addRecord.setLoadingMoreProgressStyle(23);
        mBinding.addRecord.setFootViewText(getResources().getString(R.string.loading), getResources().getString(R.string.noMore));
        mBinding.addRecord.setAdapter(mAdapter);
        mBinding.addRecord.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh leaves loadMore false and restarts at cursor "0", so the
                // response replaces every row.
                friendsNoticePager(size,"0");
            }

            @Override
            public void onLoadMore() {

                // Uses the paging state of the most recent response. If there is no next page, or
                // no page has come yet, it only stops the indicators.
                if (addFrirndEntity != null && addFrirndEntity.isHasnext()) {
                    nextCursor = addFrirndEntity.getNextCursor();
                    loadMore = true;
                    friendsNoticePager(size,nextCursor);
                } else {
                    completeView();
                }
            }
        });

        mBinding.searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddNewFriendActivity.this, AddFriendActivity.class);
                startActivity(intent);
            }
        });

        // Shows the refresh indicator while the first page, cursor "0", is fetched; completeView
        // hides it when the reply or error comes back.
        mBinding.addRecord.refresh();
        friendsNoticePager(size,"0");
    }

    @Override
    public void onItemClick(Object object, int position) {

    }

    @Override
    protected void onDestroy() {
        // 退出此页面时发送好友消息通知
        MessageBus bus = new MessageBus.Builder().codeType("friend").build();
        EventBus.getDefault().post(bus);

        super.onDestroy();
    }

    /**
     * Runs after every response and every error, and when onLoadMore has no next page, so the
     * indicators never stay spinning.
     */
    private void completeView() {
        loadMore = false;
        mBinding.addRecord.refreshComplete();
        mBinding.addRecord.loadMoreComplete();
    }

    /**
     * The size and cursor parameters hide the fields of the same names; the token comes from the
     * logged-in user in ImApplication.
     */
    private void friendsNoticePager(int size, String cour) {
        SendRequest.friendsNoticePager(ImApplication.userInfo.token, String.valueOf(size), cour, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the rows stay as they were; only a toast is shown and the indicators
                // stop.
                ToastUtils.show("请求错误");
                completeView();
            }

            @Override
            public void onResponse(String response, int id) {

                // Stored before the rows are updated so the next onLoadMore sees this page's
                // has-next flag and cursor. For example, a first page that reports a next cursor
                // makes the next scroll to the bottom send that cursor with size 25.
                addFrirndEntity = GsonUtils.parseJsonToBean(response, AddFrirndQequest.class);
                // An empty first page clears the rows; an empty page on load more leaves them.
                if (!loadMore || addFrirndEntity.getData().size() > 0) {
                    if (loadMore) {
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

        // Starts true only when results exist, so an empty results array counts as not granted.
        boolean isAllGranted = grantResults.length > 0;
        switch (requestCode) {
            case REQUEST_CONTACTS:
                // Every permission in PermissionUtils.contacts must be granted. Any denial, or an
                // interrupted request with no results, sends the user to the app details screen
                // instead of the contacts page.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    Intent intent = new Intent(AddNewFriendActivity.this, AddPhoneContactsActivity.class);
                    startActivity(intent);
                } else {
                    PermissionUtils.openAppDetailsInit(AddNewFriendActivity.this);
                }
                break;
        }
    }

    @Override
    public void Click(Object object) {
        if (object instanceof AddFrirndQequest.DataBean) {
            AddFrirndQequest.DataBean dataBean = (AddFrirndQequest.DataBean) object;
            Intent intent = new Intent(AddNewFriendActivity.this, UserInfoActivity.class);
            UserInfo userInfo = new UserInfo();
            userInfo.setFriends(dataBean.getStatus());
            userInfo.setName(dataBean.getSimpleUser().getName());
            userInfo.setRemark(dataBean.getSimpleUser().getName());
            userInfo.setId("" + dataBean.getSimpleUser().getId());
            userInfo.setIcon(dataBean.getSimpleUser().getIcon());
            intent.putExtra("user", userInfo);
            intent.putExtra("addFriendDataBean", dataBean);
            startActivity(intent);
        }
    }

    @Override
    public void onButtonClick(Object object, int position) {
        if (object instanceof AddFrirndQequest.DataBean) {
            final AddFrirndQequest.DataBean dataBean = (AddFrirndQequest.DataBean) object;
            DialogManager.ShowConfirmDialog(AddNewFriendActivity.this, "加为好友？", "不同意", "同意", new DialogManager.Listener() {
                @Override
                public void onItemLeft() {
                    SendRequest.disagreeNotice(ImApplication.userInfo.token, String.valueOf(dataBean.getId()), new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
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

                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                                // getBoolean throws when "success" is absent; the catch below then
                                // only prints the trace and shows no toast.
                                if (jsonObject.getBoolean("success")) {
                                    // Status 2 marks the request as rejected; the bean is the
                                    // adapter's own row object, so a redraw is enough.
                                    dataBean.setStatus(2);
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtils.show("已拒绝申请");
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
                public void onItemRight() {

                    SendRequest.agreeNotice(ImApplication.userInfo.token, String.valueOf(dataBean.getId()), new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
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
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                                if (jsonObject.getBoolean("success")) {
                                    // Status 1 marks the request as accepted, and the local friend
                                    // notice is sent only after the server confirms.
                                    dataBean.setStatus(1);
                                    mAdapter.notifyDataSetChanged();
                                    sendNoticeMessage(dataBean);
                                    ToastUtils.show("已加为好友");
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }

    }

    /**
     * Builds a local "friend"/"notice" chat message announcing the new friendship and hands it on
     * through EventBus. ChatNewFriendFragment sends the same notice.
     */
    public static void sendNoticeMessage(AddFrirndQequest.DataBean dataBean) {

        try {
            ChatMessage chatMessage = new ChatMessage();

            // The current user is the sender; the new friend is the receiver.
            chatMessage.setSendMessagePersonnel(ImApplication.userInfo);

            chatMessage.setTouser(dataBean.getSimpleUser().getId() + "");

            chatMessage.setTousernick(dataBean.getSimpleUser().getName());

            chatMessage.setTouserremark(dataBean.getSimpleUser().getName());

            chatMessage.setUserIcon(dataBean.getSimpleUser().getIcon());

            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            chatMessage.setTime(time);

            // Derived from the time string just set, so setTime has to come before this call. The
            // id therefore changes only once per second.
            long clientId = CommonUtil.getStringToDate(chatMessage.getTime());
            chatMessage.setClientId(clientId);

            chatMessage.setType("friend");
            chatMessage.setContentType("notice");
            chatMessage.setMsgState("read");
            chatMessage.setProgress("true");
            chatMessage.setPrompt("false");
            chatMessage.setContent(ImApplication.userInfo.getName() + "已添加了" + dataBean.getSimpleUser().getName() + "，现在可以聊天了。");

            // 同意好友的通知内容
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObjectChile = new JSONObject();
            // Produces extra like {"type":"9","extra":"{\"title\":\"…\"}"}: the inner object is
            // stored as a string, not as a nested object.
            jsonObjectChile.put("title", chatMessage.getContent());
            jsonObject.put("type", "9");
            jsonObject.put("extra", jsonObjectChile.toString());
            chatMessage.setExtra(jsonObject.toString());
            chatMessage.setSendMsgState("send_chatmessage");

            // Wrapped under the key "send_chatmessage" with the message as JSON. postSticky keeps
            // the latest one so a subscriber that registers later still receives it.
            UniteUpdateDataModel model = new UniteUpdateDataModel();
            model.setKey("send_chatmessage");
            model.setValue(model.toJson(chatMessage));
            EventBus.getDefault().postSticky(model);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
