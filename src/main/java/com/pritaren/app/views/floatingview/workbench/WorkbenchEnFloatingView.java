/*
 * A floating magnet view that inflates a layout into itself and shows an icon image, loaded
 * through GlideUtils from a drawable resource id.
 */
package com.pritaren.app.views.floatingview.workbench;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.pritaren.app.R;
import com.pritaren.app.utils.GlideUtils;

/**
 * 悬浮窗View
 */
public class WorkbenchEnFloatingView extends WorkbenchFloatingMagnetView {
    private final ImageView mIcon;

    public WorkbenchEnFloatingView(@NonNull Context context) {
        this(context, R.layout.workbench_floating_view);
    }

    public WorkbenchEnFloatingView(@NonNull Context context, @LayoutRes int resource) {
        super(context, null);
        // Inflating with this view as root attaches the layout's children to it, so the
        // findViewById on the next line can find the icon.
        FrameLayout.inflate(context, resource, this);
        mIcon = (ImageView) findViewById(R.id.icon);
    }

    public void setIconImage(@DrawableRes int resId) {
        // mIcon is null when the inflated layout has no view with R.id.icon, so the load is
        // skipped.
        if (mIcon != null) {
            GlideUtils.Companion.load(mIcon, Integer.valueOf(resId));
        }
    }
}
