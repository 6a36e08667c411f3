/*
 * Can draw itself and all its children in grayscale through a hardware layer.
 */
package com.pritaren.app.views

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 哀悼日（isSadDay）时整块内容变为灰色的 ConstraintLayout。
 */
class MyConstraintLayout : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setIsSadDay(isSadDay: Boolean) {
        if (isSadDay) {
            val paint = Paint()
            // Saturation 0 turns every color gray, and the paint's filter applies to the whole
            // layer, so children are grayed as well.
            paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            setLayerType(LAYER_TYPE_HARDWARE, paint)
        } else {
            // Dropping the layer also drops its paint, which restores normal colors.
            setLayerType(LAYER_TYPE_NONE, null)
        }
    }
}
