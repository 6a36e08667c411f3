/*
 * Turns each touch gesture into either a click or a drag. ACTION_DOWN records the finger's raw
 * screen position and the view's position. A move beyond the system touch slop starts a drag that
 * offsets the view by the finger's travel, kept inside the parent. On release the view either
 * snaps to the nearer side or the release counts as a click. The protected hooks run in this
 * order: canDrag on every event, onDragStart once per drag, onMovedToEdge as the snap animation
 * starts, and onViewClick on a release without a drag.
 */
package com.pritaren.app.views.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.pritaren.app.utils.MMKVUtils;
import com.pritaren.app.utils.PopWindowManager;

/**
 * 可拖动、松手吸附到左右边缘的悬浮 View（助手悬浮球）。没有拖动就是点击，回调 MagnetViewListener.onClick。
 * 拖动时关掉助手气泡并置 PopWindowManager.isMoving，吸边后把所在一侧存为 "IsLeft"（"Y"/"N"），气泡据此开向另一侧。
 * 子类通过 canDrag / onDragStart / onMovedToEdge / onViewClick 换掉这些行为。
 */
public class FloatingMagnetView extends FrameLayout {

    /** 吸边后离屏幕边缘的距离 */
    protected int marginEdge;
    /**
     * Side chosen by the last moveToEdge; it starts as left before any drag has happened.
     */
    protected boolean isNearestLeft = true;
    private MagnetViewListener mMagnetViewListener;
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; deltas are measured from these because
     * view-local coordinates shift as the view itself moves.
     */
    private float mOriginalRawX;
    private float mOriginalRawY;
    /**
     * View position at ACTION_DOWN; during a drag the position is this plus the finger's delta.
     */
    private float mOriginalX;
    private float mOriginalY;
    /**
     * Becomes true once the finger passes touchSlop on either axis, and decides click versus drag
     * on release.
     */
    private boolean moved;
    private final int touchSlop;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 12dp in pixels, e.g. 36px at density 3.
        marginEdge = (int) (12 * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.mMagnetViewListener = magnetViewListener;
    }

    public MagnetViewListener getMagnetViewListener() {
        return mMagnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With dragging off, every event is consumed and any release counts as a click, even if
        // the finger moved.
        if (!canDrag()) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) onViewClick();
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mOriginalRawX = event.getRawX();
                mOriginalRawY = event.getRawY();
                mOriginalX = getX();
                mOriginalY = getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mOriginalRawX;
                float dy = event.getRawY() - mOriginalRawY;
                // Movement up to the slop still ends as a click; the first move past it fires
                // onDragStart once per gesture.
                if (!moved && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    moved = true;
                    onDragStart();
                }
                if (moved) {
                    // Keeps the view inside the parent, e.g. parent 1080 wide and view 150 wide: x
                    // stays within 0..930.
                    setX(clamp(mOriginalX + dx, 0, parentWidth() - getWidth()));
                    setY(clamp(mOriginalY + dy, 0, parentHeight() - getHeight()));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    moveToEdge();
                } else {
                    onViewClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture that never dragged produces neither a snap nor a click.
                if (moved) moveToEdge();
                break;
        }
        return true;
    }

    /** 吸到较近的一边 */
    public void moveToEdge() {
        // Compares the view's centre with the parent's centre, e.g. parent 1080, view 150 at x
        // 400: centre 475 < 540 goes left; at x 600, centre 675 goes right to 1080 - 150 - 36 =
        // 894 at density 3.
        isNearestLeft = getX() + getWidth() / 2f < parentWidth() / 2f;
        float targetX = isNearestLeft ? marginEdge : parentWidth() - getWidth() - marginEdge;
        // Only x is animated, so the vertical position stays where the drag left it; onMovedToEdge
        // runs as the animation starts, before the view reaches targetX.
        animate().x(targetX).setDuration(200).start();
        onMovedToEdge(isNearestLeft);
    }

    protected boolean canDrag() {
        return true;
    }

    protected void onDragStart() {
        PopWindowManager.Companion.setMoving(true);
        PopupWindow helper = PopWindowManager.Companion.getShowingHelper();
        if (helper != null && helper.isShowing()) helper.dismiss();
    }

    protected void onMovedToEdge(boolean isLeft) {
        // FloatingView.getParams reads this key back to choose the starting side the next time the
        // view is built.
        MMKVUtils.Companion.encode("IsLeft", isLeft ? "Y" : "N");
        PopWindowManager.Companion.setMoving(false);
    }

    protected void onViewClick() {
        if (mMagnetViewListener != null) mMagnetViewListener.onClick(this);
    }

    protected int parentWidth() {
        View parent = (View) getParent();
        // Before the view is attached there is no parent, so the screen size in pixels is used.
        return parent != null ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    protected int parentHeight() {
        View parent = (View) getParent();
        return parent != null ? parent.getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    private static float clamp(float value, float min, float max) {
        // When the view is larger than the parent the range is empty and min wins, pinning the
        // view at 0.
        if (max < min) return min;
        return Math.max(min, Math.min(max, value));
    }
}
