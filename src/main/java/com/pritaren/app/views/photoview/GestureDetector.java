/*
 * Takes touch events, reports drag and scale state, and forwards gestures to a listener.
 */
package com.pritaren.app.views.photoview;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);

    boolean onTouchEvent(MotionEvent ev);
}
