/*
 * Fills a HolidayFloatingMagnetView with a single ImageView that matches its size. The ImageView
 * is scaled FIT_CENTER so the picture keeps its proportions. setIconImage hands a URL to
 * GlideUtils to show in that ImageView.
 */
package com.pritaren.app.views.floatingview.holiday;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pritaren.app.utils.GlideUtils;

/**
 * 节日小助手形象图，铺满整个 View（大小由调用方的 LayoutParams 定）。
 */
public class HolidayEnFloatingView extends HolidayFloatingMagnetView {
    private final ImageView mIcon;

    public HolidayEnFloatingView(@NonNull Context context) {
        super(context, null);
        mIcon = new ImageView(context);
        mIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mIcon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setIconImage(String url) {
        GlideUtils.Companion.load(mIcon, url);
    }
}
