/*
 * Shows a home-screen dialog whose image is loaded from info's bg_image_url. Taps on the close
 * icon or on the image are forwarded to OnClickListener before the dialog is dismissed.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.pritaren.app.R
import com.pritaren.app.bean.HelperIconInfo
import com.pritaren.app.utils.GlideUtils

class HolidayDialog(var mContext: Context,
                    var info: HelperIconInfo?,
                    var onClickListener: OnClickListener
) :
    BaseHomeDialog(mContext, R.layout.holiday_layout) {

    interface OnClickListener {
        fun onCloseClick()
        fun onJumpClick()
    }

    init {
        findViewById<ImageView>(R.id.pop_single_cancel)?.setOnClickListener {
            onClickListener.onCloseClick()
            dismiss()
        }

        findViewById<ImageView>(R.id.holiday_bg)?.setOnClickListener {
            onClickListener.onJumpClick()
            dismiss()
        }

        GlideUtils.load(findViewById<ImageView>(R.id.holiday_bg), info?.bg_image_url)
        doShow()
    }


    fun doShow() {
        // Skips showing when the context is not an Activity, when the Activity is destroyed, or
        // when the dialog is already showing.
        if (mContext is Activity && !(mContext as Activity).isDestroyed && !isShowing) {
            show()
        }
    }
}
