package com.baselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the loudness of a voice being recorded as a column of up to seven bars.
 */
public class WebVoiceRecorderView extends View {

    private static final int MAX_LEVEL = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level;

    public WebVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * Shows the loudness level, from 0 (silent) to 7.
     */
    public void startRecorder(int level) {
        this.level = Math.max(0, Math.min(MAX_LEVEL, level));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barHeight = getHeight() / (MAX_LEVEL * 2f);
        for (int i = 0; i < level; i++) {
            float bottom = getHeight() - i * 2 * barHeight;
            float width = getWidth() * (i + 1) / (float) MAX_LEVEL;
            canvas.drawRect(0, bottom - barHeight, width, bottom, paint);
        }
    }
}
