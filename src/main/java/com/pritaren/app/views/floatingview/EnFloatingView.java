/*
 * Floating icon view that adds a 56 dp image and loads into it the helperIcon from helper info
 * cached as JSON in MMKV.
 */
package com.pritaren.app.views.floatingview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pritaren.app.bean.HelperShowInfo;
import com.pritaren.app.utils.GlideUtils;
import com.pritaren.app.utils.GsonUtils;
import com.pritaren.app.utils.MMKVUtils;

/**
 * 助手悬浮球：显示缓存的助手信息（"HelperTypeNew"）里的形象图 helperIcon。
 */
public class EnFloatingView extends FloatingMagnetView {
    private final ImageView mIcon;

    public EnFloatingView(@NonNull Context context) {
        super(context, null);
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        mIcon = new ImageView(context);
        mIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mIcon, new FrameLayout.LayoutParams(size, size));
        HelperShowInfo info = null;
        try {
            // Parse errors are logged and leave info null; an empty stored string also yields null
            // from Gson, so the icon then stays empty.
            info = new GsonUtils().myGson().fromJson(MMKVUtils.Companion.decodeString("HelperTypeNew", ""), HelperShowInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The literal text "null" is treated like a missing value.
        if (info != null && info.getHelperIcon() != null && !"null".equals(info.getHelperIcon())) {
            GlideUtils.Companion.load(mIcon, info.getHelperIcon());
        }
    }

    public ImageView getIcon() {
        return mIcon;
    }
}
