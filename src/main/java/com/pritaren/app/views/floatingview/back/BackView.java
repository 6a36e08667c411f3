/*
 * A process-wide singleton that manages one floating EnBackView with back and cancel buttons,
 * placed in an activity's content FrameLayout. Callers attach a container, which is held weakly,
 * then call add() to create the view once and add it to that container. attach and detach move the
 * view between activities. remove() drops the view and takes it out of its container on the main
 * thread. listener() only reaches a view that already exists, so it must follow add().
 */
package com.pritaren.app.views.floatingview.back;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.core.view.ViewCompat;

import com.pritaren.app.R;
import com.pritaren.app.utils.DensityUtils;
import com.pritaren.app.views.floatingview.utils.EnContext;

import java.lang.ref.WeakReference;

public class BackView implements IBackView {

    @SuppressLint("StaticFieldLeak")
    public static volatile BackView mInstance;
    /**
     * Weak so this singleton does not keep an activity's view tree reachable.
     */
    public WeakReference<FrameLayout> mContainer;

    public ViewGroup.LayoutParams mLayoutParams;
    public EnBackView mEnBackView;
    public Context context;
    public @LayoutRes
    int mLayoutId = R.layout.en_back_view;


    public BackView(Context context) {
        this.context = context;
        this.mLayoutParams = getParams(context);
    }

    /**
     * Only the context from the first call is stored; later calls with other contexts get the same
     * instance.
     */
    public static BackView get(Context context) {
        if (mInstance == null) {
            synchronized (BackView.class) {
                if (mInstance == null) {
                    mInstance = new BackView(context);
                }
            }
        }
        return mInstance;
    }


    @Override
    public BackView remove() {
        // Posted to the main looper so it may be called from any thread. The view reference is
        // dropped at once, even if it was never attached, so an add() right after builds a new one.
        final EnBackView view;
        synchronized (this) {
            view = mEnBackView;
            mEnBackView = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                if (ViewCompat.isAttachedToWindow(view)) {
                    if (getContainer() != null) getContainer().removeView(view);
                }
            }
        });
        return this;
    }

    public void ensureFloatingView() {
        synchronized (this) {
            if (this.mEnBackView != null) return;
            // Inflated with EnContext.get() rather than the stored context, and created at most
            // once until remove() clears it.
            mEnBackView = new EnBackView(EnContext.get(), mLayoutId);
            mEnBackView.setLayoutParams(mLayoutParams);
            // If no container is attached yet, the view stays unparented until a later
            // attach(FrameLayout) adds it.
            addViewToWindow(mEnBackView);
        }
    }

    @Override
    public BackView layoutParams(ViewGroup.LayoutParams params) {
        // Stored so that a view created later by add() also gets these params.
        mLayoutParams = params;
        if (mEnBackView != null) {
            mEnBackView.setLayoutParams(params);
        }
        return this;
    }

    @Override
    public EnBackView getView() {
        return mEnBackView;
    }

    @Override
    public BackView listener(BackViewListener magnetViewListener) {
        // The listener is not stored here, so calling this before add() has no effect.
        if (mEnBackView != null) {
            mEnBackView.setListener(magnetViewListener);
        }
        return this;
    }

    @Override
    public BackView add() {
        ensureFloatingView();
        return this;
    }

    @Override
    public BackView attach(Activity activity) {
        attach(getActivityRoot(activity));
        return this;
    }


    @Override
    public BackView detach(FrameLayout container) {
        if (this.mEnBackView != null && container != null) {
            if (ViewCompat.isAttachedToWindow(mEnBackView)) {
                container.removeView(mEnBackView);
            }
        }
        // The stored container is cleared only when it is the one being detached, so detaching a
        // different activity keeps the current container.
        if (this.getContainer() == container) {
            this.mContainer = null;
        }
        return this;
    }

    @Override
    public BackView attach(FrameLayout container) {
        if (container != null && mEnBackView != null) {
            // The view is already in this container, so nothing changes.
            if (this.mEnBackView.getParent() == container)
                return this;
            // The view is removed from its old parent first, because a View can have only one
            // parent and addView throws otherwise.
            if (this.mEnBackView.getParent() != null) {
                ((ViewGroup) this.mEnBackView.getParent()).removeView(mEnBackView);
            }
            mContainer = new WeakReference<>(container);
            if (!ViewCompat.isAttachedToWindow(this.mEnBackView)) container.addView(mEnBackView);
            return this;
        }
        // With no view yet, or a null container, only the reference is stored, so a later add()
        // places the view there; a null container makes getContainer return null.
        mContainer = new WeakReference<>(container);
        return this;
    }


    /**
     * 添加到 view
     *
     * @param view View
     */
    public void addViewToWindow(View view) {
        if (this.getContainer() == null) return;
        getContainer().addView(view);
    }

    public FrameLayout getContainer() {
        if (mContainer == null) {
            return null;
        }
        return mContainer.get();
    }

    @Override
    public BackView detach(Activity activity) {
        detach(getActivityRoot(activity));
        return this;
    }


    public FrameLayout.LayoutParams getParams(Context contex){
        // Converts from dp: 32 wide, 106 high, an 8 left margin and an 80 bottom margin.
        int size = DensityUtils.Companion.dip2px(contex, 32);
        int h = DensityUtils.Companion.dip2px(contex, 106);
        int by = DensityUtils.Companion.dip2px(contex, 80);
        int margin = DensityUtils.Companion.dip2px(contex, 8);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, h);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        layoutParams.setMargins(margin,0,0,by);

        return layoutParams;
    }


    public FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) return null;
        FrameLayout parent = null;
        try {
            // android.R.id.content is the activity's content FrameLayout. Any exception is printed
            // and null is returned, which attach and detach treat as having no container.
            parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parent;
    }
}
