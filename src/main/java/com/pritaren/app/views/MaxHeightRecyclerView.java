/*
 * A RecyclerView that limits its own height: onMeasure replaces the height constraint with an
 * AT_MOST spec of mMaxHeight, so the list grows with its content up to that cap. Every constructor
 * sets the cap to a default of 72 dp, and setMaxHeight changes it and asks for a new layout.
 */
package com.pritaren.app.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaren.app.utils.DensityUtils;

public class MaxHeightRecyclerView extends RecyclerView {

    public Context context;

    public int getMaxHeight() {
        return mMaxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
        requestLayout();
    }

    public MaxHeightRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        mMaxHeight = DensityUtils.Companion.dip2px(context, 72.0F);
    }

    public int mMaxHeight;

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // With a positive cap, the parent's height spec is ignored entirely. With zero or a
        // negative value, the parent's spec is used unchanged.
        int height = mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, height);
    }
}
