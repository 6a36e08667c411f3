/*
 * Draws a filled triangle pointing down inside its bounds: a full-width top edge with the apex at
 * the bottom center, painted with an anti-aliased single color. Alpha and color filter changes are
 * forwarded to the paint.
 */
package com.pritaren.app.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class TriangleDrawable extends Drawable {
    public Paint paint;
    public Path path;

    public TriangleDrawable(int color) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        path = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The path is rebuilt on every draw, so it follows any change to the bounds.
        path.reset();
        path.moveTo(bounds.centerX(), bounds.bottom);
        path.lineTo(bounds.right, bounds.top);
        path.lineTo(bounds.left, bounds.top);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners outside the triangle are left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
