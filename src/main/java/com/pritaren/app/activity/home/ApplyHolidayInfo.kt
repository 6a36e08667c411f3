/*
 * Applies a helper-icon response to the home screen. With data, it caches the four image URLs in
 * MMKV, loads the background image, sets the floating view's icon and then shows the holiday view.
 * A success with no data hides the floating view instead.
 */
package com.pritaren.app.activity.home

import android.view.View
import android.widget.ImageView
import com.pritaren.app.R
import com.pritaren.app.bean.HelperIconInfo
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.MMKVUtils

internal fun HomePageActivity.applyHolidayInfo(response: ApiResponse<HelperIconInfo>) {
    if (200 != response.code) {
        return;
    }
    // A non-200 code returns before this line and keeps the previous helperIconInfo. A 200
    // response replaces it, even with null.
    helperIconInfo = response.data;

    if (null == helperIconInfo) {
        floatingView?.visibility = View.GONE;

    } else {
        MMKVUtils.encode("right_image_url", helperIconInfo?.right_image_url)
        MMKVUtils.encode("left_image_url", helperIconInfo?.left_image_url)
        MMKVUtils.encode("drag_image_url", helperIconInfo?.drag_image_url)
        MMKVUtils.encode("bg_image_url", helperIconInfo?.bg_image_url)
        val holidayIsLeft = MMKVUtils.decodeString("HolidayIsLeft")
        GlideUtils.load(findViewById<ImageView>(R.id.holiday_bg), helperIconInfo?.bg_image_url)
        floatingView?.setIconImage(
            if (holidayIsLeft == "N") {
                helperIconInfo?.right_image_url
            } else {
                helperIconInfo?.left_image_url
            }
        );

        doShowHolidayView();
    }
}
