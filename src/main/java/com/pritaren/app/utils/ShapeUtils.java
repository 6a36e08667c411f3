/*
 * Builds GradientDrawable and StateListDrawable backgrounds in code: rounded solid shapes, a
 * selector for the pressed, enabled and fallback states, and rectangles with a stroke. Each
 * getShapeDrawable overload converts its colors into ColorStateLists and forwards to the
 * six-argument one. That method uses per-state colors on API 21 and above and default colors below
 * it.
 */
package com.pritaren.app.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import androidx.annotation.ColorInt;

public class ShapeUtils {

    /**
     * StateListDrawable uses the first entry whose state spec matches, so order matters. A pressed
     * view shows pressedColor even when enabled, and an enabled unpressed view shows normalColor.
     * The empty spec matches everything else, such as a disabled view, which shows enabledColor.
     */
    public static  Drawable getPressedSelector(int enabledColor, int normalColor,int pressedColor,int radius){
        GradientDrawable gd_normal = createShape(normalColor, radius);
        GradientDrawable gd_pressed = createShape(pressedColor, radius);
        GradientDrawable gd_unable = createShape(enabledColor, radius);
        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[] { android.R.attr.state_pressed }, gd_pressed);
        sld.addState(new int[] { android.R.attr.state_enabled }, gd_normal);
        sld.addState(new int[] { }, gd_unable);
        return sld;
    }

    public static GradientDrawable createShape(int colorValue, int radius) {
        GradientDrawable gd = new GradientDrawable();
        // The radius is in pixels as passed; the int is widened to float.
        gd.setCornerRadius(radius);
        gd.setColor(colorValue);
        return gd;
    }

    /**
     * Get the shape drawable.
     */
    public static Drawable getShapeDrawable(String backgroundColor, String strokeColor,
                                            int strokeWidth, int cornerRadii) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // '#12'. Passing 0 for dashWidth and dashGap gives a solid stroke.
        return getShapeDrawable(ColorStateList.valueOf(Color.parseColor(backgroundColor)),
                ColorStateList.valueOf(Color.parseColor(strokeColor)), strokeWidth, 0, 0, cornerRadii);
    }

    /**
     * Get the shape drawable.
     */
    public static Drawable getShapeDrawable(@ColorInt int backgroundColor,
                                            @ColorInt int strokeColor, int strokeWidth, float cornerRadii) {
        return getShapeDrawable(ColorStateList.valueOf(backgroundColor),
                ColorStateList.valueOf(strokeColor), strokeWidth, 0, 0, cornerRadii);
    }

    /**
     * Get the shape drawable.
     */
    public static Drawable getShapeDrawable(@ColorInt int backgroundColor,
                                            @ColorInt int strokeColor, int strokeWidth, float dashWidth, float dashGap,
                                            float cornerRadii) {
        return getShapeDrawable(ColorStateList.valueOf(backgroundColor),
                ColorStateList.valueOf(strokeColor), strokeWidth, dashWidth, dashGap, cornerRadii);
    }

    /**
     * Get the shape drawable.
     */
    public static Drawable getShapeDrawable(ColorStateList backgroundColorStateList,
                                            ColorStateList strokeColorStateList, int strokeWidth, float dashWidth, float dashGap,
                                            float cornerRadii) {
        GradientDrawable gradientDrawable = new GradientDrawable();

        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(cornerRadii);
        // GradientDrawable's ColorStateList setters exist only from API 21, so older versions get
        // each list's default color and lose the state-dependent colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            gradientDrawable.setColor(backgroundColorStateList);
            gradientDrawable.setStroke(strokeWidth, strokeColorStateList, dashWidth, dashGap);
        } else {
            gradientDrawable.setColor(backgroundColorStateList.getDefaultColor());
            gradientDrawable.setStroke(strokeWidth,
                    strokeColorStateList.getDefaultColor(), dashWidth, dashGap);
        }
        return gradientDrawable;
    }
}
