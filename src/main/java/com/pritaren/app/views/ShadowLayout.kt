/*
 * FrameLayout that draws a rounded card with a shadow behind its children, inside padding that
 * leaves room for the shadow.
 */
package com.pritaren.app.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 带阴影的卡片容器：在子 View 后面画一块圆角白底和它的阴影。
 * 阴影要占位置，所以四周至少留出 shadowRadius 的内边距（布局里写的更大内边距保持不变）。
 */
open class ShadowLayout : FrameLayout {

    var shadowColor = Color.parseColor("#1A000000")
    var shadowRadius = dp(6f)
    var cornerRadius = dp(8f)
    var shadowDx = 0f
    var shadowDy = dp(1f)
    var cardColor = Color.WHITE

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // ViewGroup 默认不走 onDraw；阴影层要软件绘制才生效
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // The minimum padding uses shadowRadius as it is at construction; later changes to
        // shadowRadius do not adjust it. Example: 6 dp at density 2.625 is 15.75, rounded up to 16
        // px.
        val min = Math.ceil(shadowRadius.toDouble()).toInt()
        setPadding(
            Math.max(paddingLeft, min), Math.max(paddingTop, min),
            Math.max(paddingRight, min), Math.max(paddingBottom, min)
        )
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = cardColor
        // The fields are read on each draw, but setting them does not invalidate the view.
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        // The card fills the content area, so the shadow blurs outward into the padding; children
        // are drawn after onDraw and sit on top of the card.
        rect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        super.onDraw(canvas)
    }

    private fun dp(value: Float): Float = value * resources.displayMetrics.density
}
