package com.baselibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog with a spinning wheel and a line of text telling how far a task has come. The text can
 * be updated from any thread.
 */
public class ProgressView extends Dialog {

    private final TextView progressText;

    public ProgressView(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        progressText = new TextView(context);
        progressText.setGravity(Gravity.CENTER);
        layout.addView(progressText);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public void updateProgress(final String text) {
        progressText.post(new Runnable() {
            @Override
            public void run() {
                progressText.setText(text);
            }
        });
    }
}
