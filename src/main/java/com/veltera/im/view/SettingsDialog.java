/*
 * The binding inflated in the constructor is kept so that setTitle can reach the layout's title
 * view later. setEvents may be called any time before a click; a click with no events set only
 * closes the dialog.
 */
package com.veltera.im.view;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.veltera.im.CustomEvents.CustomClickEvents;
import com.veltera.im.R;
import com.veltera.im.databinding.DialogSettingLayoutBinding;

/**
 * A question with 取消 and 确认. Either button closes the dialog and is passed, with its text, to
 * the events.
 */
public class SettingsDialog extends Dialog implements View.OnClickListener {
    private DialogSettingLayoutBinding mBinding;
    private CustomClickEvents events;

    public SettingsDialog(Context context) {
        super(context, R.style.MyMiddleDialogStyle);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_setting_layout, null, false);
        mBinding.cancel.setOnClickListener(this);
        mBinding.confirm.setOnClickListener(this);
        setContentView(mBinding.getRoot());
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog's window title, so the text goes into the layout's own title view
        // instead.
        mBinding.title.setText(title);
    }

    public void setEvents(CustomClickEvents events) {
        this.events = events;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (events != null) {
            // The clicked view is cast to TextView to read its label, so the receiver gets the
            // button's text, 取消 or 确认.
            events.Click(v, ((TextView) v).getText().toString());
        }
    }
}
