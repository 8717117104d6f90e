/*
 * Reads the amount and, for a group, the count from the form as BigDecimal, and rejects zero,
 * negative or unparsable values. Only then does it open RedPayPassword with the amount. The
 * dialog's click hands the entered password, taken from the clicked view's tag, to send(). send()
 * converts the amount to whole cents and the count to an int before calling sendEnvelope. On
 * success the red packet goes into the chat through IMChatActivity.send, and the screen closes.
 */
package com.veltera.im.activity;

import android.os.Bundle;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.CustomEvents.CustomClickEvents;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivitySendRedLayoutBinding;
import com.veltera.im.utils.CommonUtil;
import com.veltera.im.utils.ToastUtils;
import com.veltera.im.view.RedPayPassword;

import java.math.BigDecimal;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts a red packet into a chat ("userInfo", "chat_type"): the amount, for a group how many may
 * open it, and a greeting. RedPayPassword checks the pay password first; then the server makes
 * the red packet, paid with that password, and it goes into the chat as a "hongbao" message
 * carrying its id (rid).
 */
public class SendRedActivity extends FitterBaseActivity {

    private ActivitySendRedLayoutBinding mBinding;
    /**
     * The chat's peer, a user or a group; its id is sent to the server as the target.
     */
    private UserInfo chatUser;
    private String chatType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivitySendRedLayoutBinding) getViewData(this, R.layout.activity_send_red_layout);
        chatUser = (UserInfo) getIntent().getSerializableExtra("userInfo");
        chatType = getIntent().getStringExtra("chat_type");
        if ("group".equals(chatType)) {
            // The count field is shown only for a group, since a private chat always sends one red
            // packet.
            mBinding.count.setVisibility(View.VISIBLE);
        }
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
        mBinding.sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BigDecimal amount = number(mBinding.amount.getText().toString());
                // Outside a group the count field is never read, and BigDecimal.ONE is used
                // instead.
                final BigDecimal count = "group".equals(chatType) ? number(mBinding.count.getText().toString()) : BigDecimal.ONE;
                // signum rejects both negative amounts and empty or unparsable input, which
                // number() turns into zero.
                if (amount.signum() <= 0) {
                    ToastUtils.show("请输入金额");
                    return;
                }
                if (count.signum() <= 0) {
                    ToastUtils.show("请输入红包个数");
                    return;
                }
                RedPayPassword redPayPassword = new RedPayPassword(SendRedActivity.this);
                redPayPassword.setMethod(amount);
                redPayPassword.setCustomClickEvents(new CustomClickEvents() {
                    @Override
                    public void Click(View v, String btnText) {
                        // The cast expects the clicked view's tag to be a String holding the
                        // entered password.
                        send(amount, count, (String) v.getTag());
                    }
                });
                redPayPassword.show();
            }
        });
    }

    /**
     * Blank or malformed text gives ZERO instead of throwing, so the callers' signum checks reject
     * it; "12.5" gives 12.5.
     */
    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * A refusal shows the server's msg and sends nothing.
     */
    private void send(BigDecimal amount, BigDecimal count, String payPassword) {
        String text = mBinding.greeting.getText().toString().trim();
        // An empty greeting falls back to the field's hint text, so the hint is what gets sent and
        // shown in the chat.
        final String greeting = CommonUtil.isBlank(text) ? mBinding.greeting.getHint().toString() : text;
        // movePointRight(2) multiplies by 100 and intValue drops the fraction: 12.345 becomes
        // 1234.5, then 1234.
        final int cents = amount.movePointRight(2).intValue();
        // intValue drops any fraction, so a count of 2.7 becomes 2.
        final int people = count.intValue();
        SendRequest.sendEnvelope(ImApplication.userInfo.token, payPassword, cents, people, greeting, chatType, chatUser.getId(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (!object.getBoolean("success")) {
                        ToastUtils.show(object.getString("msg"));
                        return;
                    }
                    JSONObject extra = new JSONObject();
                    // The red packet's id comes from the server's data; amount and count go with
                    // it as sent, in cents and as a whole number.
                    extra.put("rid", object.getJSONObject("data").getString("id"));
                    extra.put("amount", cents);
                    extra.put("count", people);
                    // The chat message is sent only after the server has accepted the red packet.
                    IMChatActivity.send(chatUser, chatType, "hongbao", greeting, extra.toString());
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
