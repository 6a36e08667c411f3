/*
 * Holds one process-wide TextView banner, built from the Application context so it can move
 * between pages. It also keeps a weak reference to the content frame of the page it was last
 * attached to. add builds the banner once and drops it into that frame if one is recorded. attach
 * moves the banner into a page's frame, taking it out of any earlier parent. detach removes it and
 * forgets the frame only when that frame is the recorded one.
 */
package com.pritaren.app.views.floatingview.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritaren.app.utils.DensityUtils;
import com.pritaren.app.views.floatingview.utils.EnContext;

import java.lang.ref.WeakReference;

/**
 * 断网时首页顶部的提示条，全应用共用一个。用法与 BackView 相同：get(context).add() 建出 View，attach(activity) 放进页面，
 * 网络恢复时 detach。
 */
public class NetFloatingView {

    @SuppressLint("StaticFieldLeak")
    private static volatile NetFloatingView mInstance;
    private WeakReference<FrameLayout> mContainer;
    private TextView mView;

    private NetFloatingView() {
    }

    /**
     * The context argument is ignored; double-checked locking on the volatile field creates the
     * instance once.
     */
    public static NetFloatingView get(Context context) {
        if (mInstance == null) {
            synchronized (NetFloatingView.class) {
                if (mInstance == null) {
                    mInstance = new NetFloatingView();
                }
            }
        }
        return mInstance;
    }

    /** 建出提示条（只建一次）；已有页面时直接放进去 */
    public NetFloatingView add() {
        synchronized (this) {
            if (mView != null) return this;
            Context context = EnContext.get();
            mView = new TextView(context);
            mView.setText("当前网络不可用，请检查网络设置");
            mView.setTextColor(Color.WHITE);
            // 14 in the default sp unit, so the text follows the user's font scale.
            mView.setTextSize(14);
            mView.setGravity(Gravity.CENTER);
            // Black at alpha 0xB3, roughly 70% opaque, so the page shows through.
            mView.setBackgroundColor(Color.parseColor("#B3000000"));
            int padding = DensityUtils.Companion.dip2px(context, 10);
            mView.setPadding(padding, padding, padding, padding);
            // Full width at the top of the content frame, pushed down 88dp.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP;
            params.topMargin = DensityUtils.Companion.dip2px(context, 88);
            mView.setLayoutParams(params);
            if (getContainer() != null) getContainer().addView(mView);
        }
        return this;
    }

    public TextView getView() {
        return mView;
    }

    public NetFloatingView attach(Activity activity) {
        FrameLayout container = getActivityRoot(activity);
        // Adding a view that already has a parent throws, so the banner leaves its old page first;
        // nothing happens if it is already in this frame.
        if (container != null && mView != null && mView.getParent() != container) {
            if (mView.getParent() != null) ((ViewGroup) mView.getParent()).removeView(mView);
            container.addView(mView);
        }
        // Recorded even when the frame is null or the banner is not built yet, so a later add
        // lands in this page.
        mContainer = new WeakReference<>(container);
        return this;
    }

    public NetFloatingView detach(Activity activity) {
        FrameLayout container = getActivityRoot(activity);
        if (mView != null && container != null && mView.getParent() == container) {
            container.removeView(mView);
        }
        // A detach from an older page after a newer attach keeps the newer record.
        if (getContainer() == container) mContainer = null;
        return this;
    }

    private FrameLayout getContainer() {
        return mContainer == null ? null : mContainer.get();
    }

    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) return null;
        try {
            return activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
