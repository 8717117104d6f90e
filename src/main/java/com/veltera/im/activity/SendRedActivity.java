package com.veltera.im.activity;

import android.os.Bundle;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.CustomEvents.CustomClickEvents;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.databinding.ActivitySendRedLayoutBinding;
import com.veltera.im.utils.CommonUtil;
import com.veltera.im.utils.ToastUtils;
import com.veltera.im.view.RedPayPassword;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts a red packet into a chat ("userInfo", "chat_type"): the amount, for a group how many may
 * open it, and a greeting. RedPayPassword checks the pay password first; then the red packet
 * goes into the chat as a "hongbao" message.
 */
public class SendRedActivity extends FitterBaseActivity {

    private ActivitySendRedLayoutBinding mBinding;
    private UserInfo chatUser;
    private String chatType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivitySendRedLayoutBinding) getViewData(this, R.layout.activity_send_red_layout);
        chatUser = (UserInfo) getIntent().getSerializableExtra("userInfo");
        chatType = getIntent().getStringExtra("chat_type");
        if ("group".equals(chatType)) {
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
                final BigDecimal count = "group".equals(chatType) ? number(mBinding.count.getText().toString()) : BigDecimal.ONE;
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
                        send(amount, count);
                    }
                });
                redPayPassword.show();
            }
        });
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private void send(BigDecimal amount, BigDecimal count) {
        String greeting = mBinding.greeting.getText().toString().trim();
        JSONObject extra = new JSONObject();
        try {
            extra.put("amount", amount.movePointRight(2).intValue());
            extra.put("count", count.intValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IMChatActivity.send(chatUser, chatType, "hongbao", CommonUtil.isBlank(greeting) ? mBinding.greeting.getHint().toString() : greeting, extra.toString());
        finish();
    }
}
