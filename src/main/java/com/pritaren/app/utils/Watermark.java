/*
 * Overlays a repeated, rotated text watermark on an Activity. A shared singleton holds the text,
 * color, size and rotation set through chained setters. show() copies them into one reusable
 * WatermarkDrawable and sets it as the background of a full-size FrameLayout at 10% alpha.
 * updateWater(), doHideWater() and doShowWater() then change or toggle that background, and they
 * do nothing before show() has created the layout.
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

public class Watermark {
    public static Watermark sInstance = null;

    public Activity activity;
    public String mText = "";
    public int mTextColor = 0xFF000000;
    public float mTextSize = 12;
    public float mRotation = -30;

    public static Watermark getInstance() {
        if (null == sInstance) {
            synchronized (Watermark.class) {
                sInstance = new Watermark();
            }
        }
        return sInstance;
    }

    /**
     * Setters return the shared instance rather than this, so chaining works when the object came
     * from getInstance().
     */
    public Watermark setText(String mText) {
        this.mText = mText;
        return sInstance;
    }

    public Watermark setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        return sInstance;
    }

    public Watermark setTextSize(float mTextSize) {
        this.mTextSize = mTextSize;
        return sInstance;
    }

    public Watermark setRotation(float mRotation) {
        this.mRotation = mRotation;
        return sInstance;
    }

    public void show(Activity activity) {
        show(activity, -1);
    }

    public WatermarkDrawable drawable;
    public FrameLayout layout;

    /**
     * 将水印添加到某个界面（Activity）上
     */
    public void show(Activity activity, int viewId) {
        this.activity = activity;
        // The drawable is created once and reused, so each show() and updateWater() repaints the
        // same object with fresh values.
        if (drawable == null) {
            drawable = new WatermarkDrawable();
        }

        drawable.mText = mText;
        drawable.mTextColor = mTextColor;
        drawable.mTextSize = mTextSize;
        drawable.mRotation = mRotation;
        //获取Activity的根View。
        ViewGroup root = (ViewGroup) activity.findViewById(viewId == -1 ? android.R.id.content : viewId);
        // If no view matches, nothing is attached and the earlier layout stays where it was.
        if (null != root) {
            if (layout != null && layout.getParent() == root) {
                root.removeView(layout);
            }
            layout = new FrameLayout(activity);
            layout.setAlpha(0.1f);
            layout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            //设置FrameLayout的背景为水印绘制类。这里采用的是Drawable绘制。
            layout.setBackground(drawable);
            // Added last, so it is drawn above the root's existing children. A layout left on
            // the same root by an earlier call is removed first, and the field keeps the newest.
            root.addView(layout);
        }
    }

    public void updateWater(String text) {
        if (layout != null) {
            if (drawable == null) {
                drawable = new WatermarkDrawable();
            }

            // Only the drawable gets the new text; mText is unchanged, so a later show() draws the
            // old setText() value again.
            drawable.mText = text;
            drawable.mTextColor = mTextColor;
            drawable.mTextSize = mTextSize;
            drawable.mRotation = mRotation;
            layout.setBackground(drawable);
            layout.invalidate();
        }
    }

    public void doShowWater() {
        if (layout != null) {
            layout.setBackground(drawable);
        }
    }

    public void doHideWater() {
        if (layout != null) {
            // Clearing the background hides the text but leaves the layout in the view tree, so
            // doShowWater() can restore the same drawable.
            layout.setBackground(null);
        }
    }

    /**
     * 自定义Drawable可以自由的调用底层提供的Canvas API实现各种效果。
     */
    public class WatermarkDrawable extends Drawable {
        public Paint mPaint = new Paint();
        public String mText;
        public int mTextColor;
        public float mTextSize;
        public float mRotation;

        @Override
        public void draw(@NonNull Canvas canvas) {
            int width = getBounds().right;
            int height = getBounds().bottom;

            // Rows run up to the diagonal because the canvas is rotated about its top-left corner.
            // For example, 300x400 bounds give max 500, with rows at y 20, 120, 220, 320 and 420.
            int max = (int) Math.sqrt(width * width + height * height);
            mPaint.setColor(mTextColor);
            mPaint.setTextSize(DensityUtils.Companion.dip2px(activity, mTextSize));
            mPaint.setAntiAlias(true);

            float textWidth = mPaint.measureText(mText);
            // Empty text measures 0, so nothing is drawn.
            if (textWidth <= 0) {
                return;
            }
            int index = 0;
            int lineHeight = 20;
            int count = 0;

            canvas.drawColor(Color.TRANSPARENT);
            canvas.rotate(mRotation);
            while (lineHeight <= max) {
                // Odd rows start one text width further right, and texts in a row are two widths
                // apart, so the rows stagger.
                float x = -width + (index++ % 2) * textWidth;


                count += 1;

                for (; x < width; x += 2 * textWidth) {
                    float x1 = x;

                    // Only rows two to four get extra horizontal shifts: +200 px, then +half a
                    // text width, then half a width left and 200 px right. Later rows use the
                    // plain staggered x.
                    if (count == 2) {
                        x1 += 200;
                    }
                    if (count == 3) {
                        x1 += textWidth * 0.5;
                    }
                    if (count == 4) {
                        x1 -= textWidth*0.5-200;

                    }

                    canvas.drawText(mText, x1, lineHeight, mPaint);

                }

                lineHeight = lineHeight + max/5;
            }

            canvas.save();
            canvas.restore();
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
