/*
 * Reacts to the "type" extra. "logout" shows a dialog saying the account signed in on another
 * device, whose only button opens the re-login page and asks the main page to close. Any other
 * non-blank type goes straight to login in a new, cleared task, and a blank or missing type just
 * closes.
 */
package com.veltera.im.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.baselibrary.MessageBus;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;

import org.greenrobot.eventbus.EventBus;

public class ApplyHintActivity extends FitterBaseActivity {

    /**
     * Together with isBaseOnWidth, returned to the base class for its sizing, based on a width of
     * 375.
     */
    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_hint);
        String type = getIntent().getStringExtra("type");
        if (!CommonUtil.isBlank(type)) {
            if (type.equals("logout")) {
               initLogout();
            } else {
                Intent intent = new Intent(ApplyHintActivity.this, LoginActivity.class);
                // Clearing the task removes the earlier pages, so back cannot return to them after
                // login.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } else {
            finish();
        }
    }

    public void initLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ApplyHintActivity.this);
        // Not cancelable, so back and outside taps cannot close it; only the button leaves.
        builder.setTitle("温馨提示").setMessage("您的账号已在其他设备登录，请注意账号安全。如果不是您的操作，您的密码可能已经泄露，请及时修改密码").setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openWebPageModule("reLogin.html");

                        // Posted after the re-login page (or, the first time, the guide before it) is started, so
                        // the main page is told to close.
                        MessageBus bus = new MessageBus.Builder().codeType("msgId_closeMainPage").build();
                        EventBus.getDefault().post(bus);

                    }
                });

        builder.create().show();
    }
}
