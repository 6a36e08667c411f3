package com.pritaren.app.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * position is the page's offset from the centered page: 0 is centered, -1 is one page to the left,
 * 1 is one page to the right.
 */
public class NewScaleInTransformer implements ViewPager2.PageTransformer {
    /**
     * 核心代码都在 {@link #transformPage(View, float)} 中
     */
    public static final float DEFAULT_CENTER = 0.5f;
    private static final float DEFAULT_MIN_SCALE = 0.85f;
    private float mMinScale = DEFAULT_MIN_SCALE;

    @Override
    public void transformPage(@NonNull View view, float position) {
        int pageWidth = view.getWidth();
        view.setPivotY(view.getHeight() / 2);
        view.setPivotX(pageWidth / 2);


        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            view.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            if (position < 0) {
                // With mMinScale 0.85, position -0.5 gives scale 0.925 and pivotX at 0.75 of the
                // width, so the page shrinks toward its right edge. At -1 this equals the
                // off-screen branch: 0.85, pivot at the full width.
                float scaleFactor = mMinScale + (1 - mMinScale) * (1 + position);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (DEFAULT_CENTER + ((1 - DEFAULT_CENTER) * -position)));
            } else {
                float scaleFactor = mMinScale + (1 - mMinScale) * (1 - position);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // Mirror case: position 0.5 gives pivotX at 0.25 of the width. At 1 the pivot
                // reaches 0, matching the right-hand branch.
                view.setPivotX(pageWidth * (DEFAULT_CENTER + ((1 - DEFAULT_CENTER) * -position)));
            }

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setPivotX(0);
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
        }


    }
}
