/*
 * Turns an activity's whole window gray, or back to color, by drawing its decor view through a
 * hardware layer whose paint carries a grayscale color filter; gray must be called again with
 * false to remove it.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

class GrayThemeUtil {
    companion object{
        fun gray(activity: Activity,grayTheme:Boolean){
            // 1.  创建画笔
            val paint = Paint()
            // 2.  创建颜色矩阵对象,图片饱和度处理
            val colorMatrix = ColorMatrix()
            // 3.  设置饱和度,将饱和度设置为0
            colorMatrix.setSaturation(0f)

            // 设置一个颜色缩放的矩阵  红 绿 蓝 透明度
            val filterMatrix = ColorMatrix()
            val rate = 0.99f
            filterMatrix.setScale(rate, rate, rate, 1f)
            // 核心就是把两个矩阵相乘
            val finalMatrix = ColorMatrix()
            // postConcat applies saturation 0 first, then scales red, green and blue by 0.99 with
            // alpha unchanged.
            finalMatrix.postConcat(colorMatrix) // 相乘
            finalMatrix.postConcat(filterMatrix)

            paint.colorFilter = ColorMatrixColorFilter(finalMatrix)
            // 4.  给当前屏幕设置画笔，画出灰色图片
            // 硬件加速, 如果是关闭的，即不是灰色主题，则画笔传入为null
            activity.window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, if (grayTheme) paint else null)
        }
    }
}
