/*
 * Multi-line variant of the text watermark. A singleton holds a list of labels plus color, size
 * and rotation. Each show() attaches a new full-size FrameLayout whose background
 * WatermarkDrawable draws every label stacked and tiled across the view. Labels are read from the
 * outer instance at draw time, so setMultiLine() after show() changes the next redraw. Color, size
 * and rotation are copied into the drawable when it is shown.
 */
package com.pritaren.app.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class Watermarks {
    public static Watermarks sInstance = null;

    public Activity activity;
    public List<String> labels;
    /**
     * The color int is ARGB, so the 0x19 alpha keeps the default text faint; this layout gets no
     * extra alpha.
     */
    public int mTextColor = 0x19333333;
    public float mTextSize = 12;
    public float mRotation = -30;

    public static Watermarks getInstance() {
        if (null == sInstance) {
            synchronized (Watermarks.class) {
                sInstance = new Watermarks();
            }
        }
        return sInstance;
    }

    public Watermarks setMultiLine(List<String> labels) {
        this.labels = labels;
        return sInstance;
    }

    public Watermarks setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        return sInstance;
    }

    public Watermarks setTextSize(float mTextSize) {
        this.mTextSize = mTextSize;
        return sInstance;
    }

    public Watermarks setRotation(float mRotation) {
        this.mRotation = mRotation;
        return sInstance;
    }

    /**
     * 将水印添加到Activity的Content View
     */
    public void show(Activity activity) {
        show(activity, -1);
    }

    /**
     * 将水印添加到某个界面（Activity）上
     */

    public void show(Activity activity, int viewId) {
        this.activity = activity;
        // Every call builds a fresh drawable and layout and adds it, and earlier overlays on the
        // same root stay, so repeated calls stack them.
        WatermarkDrawable drawable = new WatermarkDrawable();
        drawable.mTextColor = mTextColor;
        drawable.mTextSize = mTextSize;
        drawable.mRotation = mRotation;

        ViewGroup root = (ViewGroup) activity.findViewById(viewId == -1 ? android.R.id.content : viewId);
        FrameLayout layout = new FrameLayout(activity);
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackground(drawable);
        root.addView(layout);
    }

    /**
     * 自定义Drawable可以自由的调用底层提供的Canvas API实现各种效果。
     */
    public class WatermarkDrawable extends Drawable {
        public Paint mPaint = new Paint();
        public int mTextColor;
        public float mTextSize;
        public float mRotation;

        @Override
        public void draw(@NonNull Canvas canvas) {
            // With no labels, nothing is drawn and the layout stays transparent.
            if (labels != null && labels.size() > 0) {
                int width = getBounds().right;
                int height = getBounds().bottom;
                canvas.drawColor(Color.TRANSPARENT);
                mPaint.setColor(mTextColor);
                mPaint.setAntiAlias(true);
                mPaint.setTextSize(DensityUtils.Companion.dip2px(activity, mTextSize));
                canvas.save();
                canvas.rotate(mRotation);
                float textWidth = 0;
                // The widest label sets the column spacing of 1.5 widths, so labels in one column
                // never reach the next column.
                for (int i = 0; i < labels.size(); i++) {
                    if (textWidth < mPaint.measureText(labels.get(i))) {
                        textWidth = mPaint.measureText(labels.get(i));
                    }
                }
                int index = 0;
                int lineHeight = 20;
                // Rows stop at the view height, not the diagonal. For example, height 1000 with
                // two labels gives a step of 200 + 200 = 400, so rows fall at y 20, 420 and 820.
                while (lineHeight <= height) {
                    float x = -width + (index++ % 2) * textWidth;
                    for (; x < width; x += 1.5 * textWidth) {
                        int lineOffset = 0;
                        for (String s : labels) {
                            canvas.drawText(s, x, lineHeight + lineOffset, mPaint);
                            // Within a block, each label sits size*50 px below the previous one,
                            // so two labels are 100 px apart.
                            lineOffset += (labels.size() * 50);
                        }
                    }
                    lineHeight = lineHeight + (height / 5) + (labels.size() * 100);
                }
                // Restoring undoes the rotation saved above, so later drawing on this canvas is
                // unrotated.
                canvas.restore();
            }
        }

        @Override
        public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

}
