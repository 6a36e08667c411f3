/*
 * Draws a symmetric row of rounded bars from a short history of volume values. The list holds at
 * most BAR_COUNT values, newest first. It is guarded by its own lock because addVoiceSize and quit
 * may run off the UI thread while onDraw reads it. Both use postInvalidate for the same reason.
 */
package com.pritaren.app.views.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * 录音时的音量波形：addVoiceSize 送入最新音量（0–200，可在录音线程调用），
 * 从中间向两边画一排竖条，越新的越靠中间。quit 后清空并不再接收。
 */
public class WXVoiceButton extends View {

    private static final int BAR_COUNT = 9;
    private final LinkedList<Integer> sizes = new LinkedList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Volatile, so the check in addVoiceSize sees a quit made on another thread without taking the
     * lock.
     */
    private volatile boolean quit = false;

    public WXVoiceButton(Context context) {
        this(context, null);
    }

    public WXVoiceButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WXVoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
    }

    public void addVoiceSize(int size) {
        if (quit) return;
        synchronized (sizes) {
            sizes.addFirst(Math.max(0, Math.min(200, size)));
            while (sizes.size() > BAR_COUNT) sizes.removeLast();
        }
        postInvalidate();
    }

    public void quit() {
        quit = true;
        synchronized (sizes) {
            sizes.clear();
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is split into 36 slots, so bar i sits 2i bar widths from the center; index 0
        // is drawn once and the rest are mirrored, up to 17 bars.
        float barWidth = getWidth() / (BAR_COUNT * 2f * 2f);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float minHeight = barWidth;
        synchronized (sizes) {
            for (int i = 0; i < sizes.size(); i++) {
                // Example: height 100 and width 360 give a bar width of 10, so volume 100 yields
                // 10 + 90 × 0.5 = 55 px.
                float h = minHeight + (getHeight() - minHeight) * sizes.get(i) / 200f;
                float offset = i * barWidth * 2;
                drawBar(canvas, centerX + offset, centerY, barWidth, h);
                if (i > 0) drawBar(canvas, centerX - offset, centerY, barWidth, h);
            }
        }
    }

    private void drawBar(Canvas canvas, float cx, float cy, float w, float h) {
        rect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        canvas.drawRoundRect(rect, w / 2, w / 2, paint);
    }
}
