/*
 * Image view that is grayed and dimmed, or restored, through one boolean switch.
 */
package com.pritaren.app.views

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 底部导航的图标。招募人员（saletype 4）用节日图标时，不可用的 Tab 图标置灰变淡（setZhaoMu(true)）。
 */
class MyImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setZhaoMu(zhaoMu: Boolean) {
        if (zhaoMu) {
            colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            // 128 of 255 draws the image at about half opacity on top of the grayscale filter; 255
            // below restores full opacity.
            imageAlpha = 128
        } else {
            clearColorFilter()
            imageAlpha = 255
        }
    }
}
