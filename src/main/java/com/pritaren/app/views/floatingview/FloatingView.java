/*
 * Keeps one process-wide holder for a single EnFloatingView built from the Application context, so
 * the same view can be moved from page to page. The container is the Activity's
 * android.R.id.content frame, held weakly. add, attach and detach can come in either order: add
 * drops a new view into a recorded container, and attach moves an existing view. The starting side
 * comes from the "IsLeft" value that FloatingMagnetView writes after a snap.
 */
package com.pritaren.app.views.floatingview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.pritaren.app.utils.DensityUtils;
import com.pritaren.app.utils.MMKVUtils;
import com.pritaren.app.views.floatingview.utils.EnContext;

import java.lang.ref.WeakReference;

/**
 * 全应用共用一个助手悬浮球（EnFloatingView），随页面 attach 到当前 Activity 的内容区、离开时 detach。
 * 用法与 BackView 相同：get(context).add() 建出 View，attach(activity) 放进页面，listener 设点击回调。
 */
public class FloatingView {

    @SuppressLint("StaticFieldLeak")
    private static volatile FloatingView mInstance;
    /**
     * Weak, so a recorded page is not kept reachable through this process-wide instance.
     */
    private WeakReference<FrameLayout> mContainer;
    private EnFloatingView mEnFloatingView;
    private MagnetViewListener mListener;

    private FloatingView() {
    }

    /** context 不用：悬浮球用应用 Context 建，以便在页面间移动 */
    public static FloatingView get(Context context) {
        // Double-checked locking on the volatile field creates the instance once; the context
        // argument is not used.
        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) {
                    mInstance = new FloatingView();
                }
            }
        }
        return mInstance;
    }

    public FloatingView remove() {
        final EnFloatingView view;
        // The field is cleared under the lock so a later add builds a fresh view, while taking the
        // old one out of the page is posted to the main thread.
        synchronized (this) {
            view = mEnFloatingView;
            mEnFloatingView = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (view == null) return;
            if (ViewCompat.isAttachedToWindow(view) && getContainer() != null) {
                getContainer().removeView(view);
            }
            // onRemove fires even when the view was not attached, but not when there was no view
            // to remove.
            if (mListener != null) mListener.onRemove(view);
        });
        return this;
    }

    /** 建出悬浮球（只建一次）；已有页面时直接放进去 */
    public FloatingView add() {
        synchronized (this) {
            // A second add keeps the existing view and its current position.
            if (mEnFloatingView != null) return this;
            mEnFloatingView = new EnFloatingView(EnContext.get());
            mEnFloatingView.setLayoutParams(getParams());
            // The listener may have been set before add, and this carries it onto the new view.
            mEnFloatingView.setMagnetViewListener(mListener);
            if (getContainer() != null) getContainer().addView(mEnFloatingView);
        }
        return this;
    }

    public EnFloatingView getView() {
        return mEnFloatingView;
    }

    public FloatingView listener(MagnetViewListener magnetViewListener) {
        mListener = magnetViewListener;
        if (mEnFloatingView != null) mEnFloatingView.setMagnetViewListener(magnetViewListener);
        return this;
    }

    public FloatingView attach(Activity activity) {
        return attach(getActivityRoot(activity));
    }

    public FloatingView attach(FrameLayout container) {
        if (container != null && mEnFloatingView != null) {
            // Already in this container: returns without updating the recorded container.
            if (mEnFloatingView.getParent() == container) return this;
            // A view can have only one parent and addView throws otherwise, so the view is taken
            // out of the previous page first.
            if (mEnFloatingView.getParent() != null) {
                ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
            }
            container.addView(mEnFloatingView);
        }
        // A null container is recorded too, which makes getContainer return null.
        mContainer = new WeakReference<>(container);
        return this;
    }

    public FloatingView detach(Activity activity) {
        return detach(getActivityRoot(activity));
    }

    public FloatingView detach(FrameLayout container) {
        if (mEnFloatingView != null && container != null && mEnFloatingView.getParent() == container) {
            container.removeView(mEnFloatingView);
        }
        // Forgets the container only if it is the recorded one, so detaching an older page after a
        // newer one was attached keeps the newer record.
        if (getContainer() == container) mContainer = null;
        return this;
    }

    private FrameLayout getContainer() {
        return mContainer == null ? null : mContainer.get();
    }

    /**
     * 56dp 见方，靠上次吸附的一边（默认左边），离底部 160dp。
     */
    private FrameLayout.LayoutParams getParams() {
        int size = DensityUtils.Companion.dip2px(EnContext.get(), 56);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        // Only a stored "N" puts the ball on the right; "Y", a missing value or anything else puts
        // it on the left.
        boolean right = "N".equals(MMKVUtils.Companion.decodeString("IsLeft", ""));
        params.gravity = Gravity.BOTTOM | (right ? Gravity.RIGHT : Gravity.LEFT);
        int margin = DensityUtils.Companion.dip2px(EnContext.get(), 12);
        // 12dp on the sides, the same gap marginEdge keeps after a snap, and 160dp above the
        // bottom edge.
        params.setMargins(margin, 0, margin, DensityUtils.Companion.dip2px(EnContext.get(), 160));
        return params;
    }

    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) return null;
        try {
            // The content frame under the decor view; any failure is logged and null is returned,
            // which attach and detach treat as no container.
            return activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
