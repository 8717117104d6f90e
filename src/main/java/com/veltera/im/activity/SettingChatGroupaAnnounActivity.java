/*
 * Lets a group member view the group notice and lets the group creator edit, publish or clear it.
 * onCreate reads the GroupInfoEntity passed in the launching Intent under "groupInfo" and keeps it
 * in a field that both the creator check and publishNotify rely on. The title bar's right view
 * opens a confirmation dialog and then calls publishNotify. On success, publishNotify posts a
 * sticky EventBus chat message announcing the notice to all members, posts a plain notice-changed
 * event and closes the screen.
 */
package com.veltera.im.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.ToastUtils;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivitySettingChatGroupaAnnounBinding;
import com.veltera.im.manager.DialogManager;
import com.veltera.im.model.GroupInfoEntity;
import com.veltera.im.utils.CommonUtil;
import com.veltera.im.utils.GlideLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingChatGroupaAnnounActivity extends FitterBaseActivity
{
    private ActivitySettingChatGroupaAnnounBinding mBinding;

    /**
     * Set only when the launching Intent carries "groupInfo"; publishNotify reads it for the group
     * id, the creator, the member list and the group name and icon.
     */
    private GroupInfoEntity groupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting_chat_groupa_announ);
        if (!CommonUtil.isBlank(getIntent().getSerializableExtra("groupInfo")))
        {
            groupInfo = (GroupInfoEntity) getIntent().getSerializableExtra("groupInfo");
            // The editor starts with the current notice, and the cursor is moved to its end so the
            // creator can append straight away.
            mBinding.content.setText(groupInfo.getData().getNotice());
            mBinding.content.setSelection(mBinding.content.getText().length());
            // The user id is a String while the creator id is not, so the creator id is
            // concatenated into a String before comparing. Anyone but the creator gets the
            // read-only layout, without the publish button.
            if (!ImApplication.userInfo.id.equals("" + groupInfo.getData().getCreatUser().getId()))
            {
                mBinding.titlebar.getRightView().setVisibility(View.GONE);
                mBinding.content.setVisibility(View.GONE);
                mBinding.container.setVisibility(View.VISIBLE);
                GlideLoader.LoderAvatar(this, groupInfo.getData().getCreatUser().getIcon(), mBinding.userIcon, 100);
                mBinding.userName.setText(groupInfo.getData().getCreatUser().getName());
                // The timestamp shown under the creator's name comes from the creator user's
                // ctime, which Date treats as epoch milliseconds and which is formatted to minute
                // precision.
                Date date = new Date(groupInfo.getData().getCreatUser().getCtime());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                mBinding.time.setText(simpleDateFormat.format(date));
                mBinding.announ.setText(groupInfo.getData().getNotice());
                mBinding.titlebar.getRightView().setText("");
            }
        } else
        {
            finish();
        }
        mBinding.titlebar.getTitleView().setText("群公告");
        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);
        mBinding.titlebar.getLeftView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        mBinding.titlebar.getRightView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The text is trimmed, so input made only of whitespace takes the clear branch
                // below, not the publish branch.
                final String notify = mBinding.content.getText().toString().trim();
                if (!CommonUtil.isBlank(notify))
                {
                    DialogManager.ShowConfirmDialog(SettingChatGroupaAnnounActivity.this, "该公告会通知全部群成员，是否发布？", "取消", "发布", new DialogManager.Listener()
                    {
                        @Override
                        public void onItemLeft()
                        {

                        }

                        @Override
                        public void onItemRight()
                        {
                            publishNotify(notify);
                        }
                    });
                } else
                {
                    // Clearing goes through the same publishNotify call with the empty string, so
                    // the server stores an empty notice and no chat message is sent.
                    DialogManager.ShowConfirmDialog(SettingChatGroupaAnnounActivity.this, "确定清空群公告？", "取消", "清空", new DialogManager.Listener()
                    {
                        @Override
                        public void onItemLeft()
                        {

                        }

                        @Override
                        public void onItemRight()
                        {
                            publishNotify(notify);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the notice text for the group's id to the server and, if the reply reports success,
     * informs the rest of the app through EventBus; an empty notify means the notice is being
     * cleared.
     */
    private void publishNotify(final String notify)
    {
        SendRequest.publishNotify(ImApplication.userInfo.token, String.valueOf(groupInfo.getData().getId()), notify, new StringCallback()
        {
            @Override
            public void onBefore(Request request, int id)
            {
                // The loading dialog is shown for the whole request and removed in onAfter.
                showLoadingDialog("正在保存...");
            }

            @Override
            public void onAfter(int id)
            {
                hideLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id)
            {
                ToastUtils.showShort(SettingChatGroupaAnnounActivity.this.getApplication(), "请求错误");
            }

            @Override
            public void onResponse(String response, int id)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without a boolean "success" field throws JSONException, which is
                    // only printed, so the screen stays open without any message to the user.
                    if (jsonObject.getBoolean("success"))
                    {
                        // The all-members chat announcement is built only when a non-empty notice
                        // was published.
                        if (!CommonUtil.isBlank(notify))
                        {
                            ChatMessage chatMessage = new ChatMessage();
                            chatMessage.setContentType("txt");
                            chatMessage.setContent("@所有人\n" + notify);
                            // The extra field lists the recipient ids as the creator followed by
                            // every member, comma-separated; a creator 7 with members 3 and 9
                            // gives "7,3,9".
                            String idstr = String.valueOf(groupInfo.getData().getCreatUser().getId());
                            int cout = groupInfo.getData().getUserList().size();
                            if (cout > 0)
                                for (int i = 0; i < cout; i++)
                                    idstr += "," + groupInfo.getData().getUserList().get(i).getId();
                            chatMessage.setExtra(idstr);
                            chatMessage.setSendMessagePersonnel(ImApplication.userInfo);//发送者
                            // The receiver is a synthetic group-type user built from the group's
                            // name, icon and id, so the message is addressed to the group
                            // conversation.
                            UserInfo other = new UserInfo();
                            other.setName(groupInfo.getData().getName());
                            other.setIcon(groupInfo.getData().getIcon());
                            other.setId("" + groupInfo.getData().getId());
                            other.setType("group");
                            chatMessage.setReceiveMessagePersonnel(other);//接收者
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String time = formatter.format(new Date());
                            chatMessage.setTime(time);
                            // The client id combines the value CommonUtil.getStringToDate derives
                            // from the send time with a random integer from 0 to 999.
                            chatMessage.setClientId(CommonUtil.getStringToDate(chatMessage.getTime()) + (int) (Math.random() * 1000));
                            chatMessage.setMsgState("read");
                            chatMessage.setProgress("true");
                            chatMessage.setPrompt("false");
                            chatMessage.setSendMsgState("send_chatmessage");

                            UniteUpdateDataModel modelb = new UniteUpdateDataModel();
                            modelb.setKey("send_chatmessage");
                            modelb.setValue(modelb.toJson(chatMessage));
                            // A sticky post is kept by EventBus and delivered to subscribers that
                            // register later, so the chat screen receives the message even if it
                            // is not registered yet.
                            EventBus.getDefault().postSticky(modelb);
                        }
                        // This event is posted whether the notice was published or cleared; its
                        // value is the new notice text, empty after clearing.
                        UniteUpdateDataModel modelc = new UniteUpdateDataModel();
                        modelc.setKey("群公告");
                        modelc.setValue(notify);
                        EventBus.getDefault().post(modelc);
                        finish();
                    } else
                    {
                        // On failure the server's "msg" text is shown and the screen stays open,
                        // so the user can retry.
                        ToastUtils.showShort(SettingChatGroupaAnnounActivity.this.getApplication(), "" + jsonObject.getString("msg"));
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }
}
