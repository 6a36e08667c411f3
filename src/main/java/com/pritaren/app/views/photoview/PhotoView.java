/*
 * Builds the displayed transform from two matrices: baseMatrix fits the drawable into the view,
 * and suppMatrix holds the user's zoom and pan on top of that, in view pixels. Gestures edit only
 * suppMatrix. checkBounds then shifts it so no gap opens at an edge, and applyMatrix combines both
 * matrices into drawMatrix for setImageMatrix. A new drawable or a new view size rebuilds
 * baseMatrix and drops any zoom. Scale is read from suppMatrix, so 1 means the fitted size.
 */
package com.pritaren.app.views.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片：图片先按 FIT_CENTER 放进视图，双指缩放（1 到 maximumScale 倍）、双击在 1 倍和 3 倍间切换、
 * 放大后单指拖动。放大时不让 ViewPager 抢手势，拖到边缘才交还。
 */
public class PhotoView extends AppCompatImageView implements OnGestureListener {

    /**
     * Upper zoom limit relative to the fitted size; a double tap uses at most 3 even if this is
     * larger.
     */
    private float maximumScale = 3f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused for each bounds check instead of allocating a new one on every move.
     */
    private final RectF rect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private android.view.GestureDetector gestureDetector;
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                PhotoView.this.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Anything above 1.01 counts as zoomed and goes back to 1; otherwise it zooms
                // around the tap point to the smaller of 3 and maximumScale, e.g. from 1 to 2 when
                // maximumScale is 2.
                float target = getScale() > 1.01f ? 1f : Math.min(3f, maximumScale);
                PhotoView.this.onScale(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap window has passed, so a double tap does not also
                // click.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Reads only the x scale, since every scale step here scales x and y equally.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造时（布局写了 src）字段还没初始化
        if (suppMatrix != null) resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    private void resetMatrix() {
        Drawable d = getDrawable();
        // Any zoom or pan is dropped when the drawable or the view size changes.
        suppMatrix.reset();
        baseMatrix.reset();
        // With no drawable, a zero-sized view, or a drawable without intrinsic size (such as a
        // plain color), baseMatrix stays identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        // Base is applied first and supp second, so zoom focus points and pan offsets are in view
        // pixels.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * 图片缩放后不留白边：比视图小的方向居中，比视图大的方向不让边缘进入视图。
     */
    private void checkBounds() {
        Drawable d = getDrawable();
        if (d == null) return;
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float dx = 0, dy = 0;
        // E.g. a view 1000 wide with the image mapped to 800 wide at left 50: dx = 100 - 50 = 50,
        // which centres it; a 2000-wide image at left 100 gets -100, and one whose right edge is
        // at 900 gets +100.
        if (rect.width() <= getWidth()) dx = (getWidth() - rect.width()) / 2 - rect.left;
        else if (rect.left > 0) dx = -rect.left;
        else if (rect.right < getWidth()) dx = getWidth() - rect.right;
        if (rect.height() <= getHeight()) dy = (getHeight() - rect.height()) / 2 - rect.top;
        else if (rect.top > 0) dy = -rect.top;
        else if (rect.bottom < getHeight()) dy = getHeight() - rect.bottom;
        // The correction goes into suppMatrix so it persists; callers still call applyMatrix to
        // show it.
        suppMatrix.postTranslate(dx, dy);
    }

    @Override
    public void onDrag(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        checkBounds();
        applyMatrix();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Clamps the result to 1..maximumScale, e.g. scale 2.5 with factor 1.6 would give 4, so it
        // is held at 3 and the post-scale is 3 / 2.5 = 1.2 around the focus.
        float target = Math.max(1f, Math.min(maximumScale, scale * scaleFactor));
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        checkBounds();
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so pinch, double tap and drag are recognized side by
        // side.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        boolean zoomed = getScale() > 1.01f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // When zoomed, the parent is told not to intercept so the pan reaches this view;
                // when not zoomed, a ViewPager parent can still take the swipe for paging.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(zoomed);
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs exactly one finger and no pinch in progress, so a pinch does not
                // also drag.
                if (zoomed && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    float before = currentLeft();
                    onDrag(event.getX() - lastX, event.getY() - lastY);
                    // 横向已拖不动（到边）时交还给 ViewPager 翻页
                    if (before == currentLeft() && getParent() != null && Math.abs(event.getX() - lastX) > Math.abs(event.getY() - lastY)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Moves tracking to a pointer that is still down so the next MOVE does not jump:
                // if index 0 lifted, index 1 is used, otherwise index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        // Consuming every event keeps the following MOVE and UP events coming to this view.
        return true;
    }

    private float currentLeft() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // This is only suppMatrix's translation, not the on-screen left edge, which is enough to
        // tell whether a drag moved the image sideways.
        return values[Matrix.MTRANS_X];
    }
}
