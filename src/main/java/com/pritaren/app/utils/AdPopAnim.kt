/*
 * Runs a three-stage add-to-cart effect. First it shrinks the start view to zero over 200 ms. Then
 * it inflates a temporary 60dp logo view into the activity's decor view and flies it along a
 * quadratic curve toward the cart icon, shrinking and fading it over 600 ms. Last it removes that
 * view and shakes the cart icon. Each stage is started from the previous stage's end listener, so
 * the order is fixed. For type "jump", after the shake it fetches function data on an IO coroutine
 * and passes the a0017 fields to JumpUtils.doJump on the main thread.
 */
package com.pritaren.app.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdPopAnim {
    companion object {
        // 入口函数
        fun startAddToCartAnimation(context: Context, startView: View, cartIcon: View, type: String,img: String) {
            // 第一步：执行小球缩小动画
            val smallBallAnimatorSet = AnimatorSet()

            // Both scale animators run together for 200 ms, and startView is left at scale 0
            // afterwards.
            val smallBallShrinkXAnimator = ObjectAnimator.ofFloat(startView, View.SCALE_X, 0f)
            smallBallShrinkXAnimator.duration = 200

            val smallBallShrinkYAnimator = ObjectAnimator.ofFloat(startView, View.SCALE_Y, 0f)
            smallBallShrinkYAnimator.duration = 200

            smallBallAnimatorSet.playTogether(smallBallShrinkXAnimator, smallBallShrinkYAnimator)

            // The fly stage is built only after the shrink ends, so the cart icon's position is
            // read at that moment.
            smallBallAnimatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {

                    // 第二步：执行小球飞向购物车动画（曲线运动）
                    val screenWidth = DensityUtils.getDisplayWidth(context)
                    val screenHeight = DensityUtils.getDisplayHeight(context)

                    // The temporary ball is a 60dp square, converted to pixels for the layout
                    // params.
                    val dp2px = DensityUtils.dip2px(context, 60f)

                    // 创建临时移动的小球
                    val animBall = View.inflate(context, R.layout.logo_view_layout, null)
                    val params =  ViewGroup.LayoutParams(dp2px, dp2px)
                    animBall.layoutParams = params

                    val toImage = animBall.findViewById<ShapeableImageView>(R.id.logo_image)
                    GlideUtils.load(toImage,img)


                    val screenCenterInt = intArrayOf(0,0)
                    val cartIconInt = intArrayOf(0,0)

                    // The ball's reference point is the horizontal centre, 130dp above the bottom.
                    // For example, a 1080x2340 screen at density 3 gives (540, 2340 - 390 = 1950).
                    screenCenterInt[0] = screenWidth / 2 // 屏幕中心的 X 坐标
                    screenCenterInt[1] = screenHeight - DensityUtils.dip2px(context,130f)// 距屏幕底部 130dp 的 Y 坐标

                    // 获取购物车图标的位置
                    cartIcon.getLocationInWindow(cartIconInt) // 购物车 icon 的位置

                    // 起点
                    val controlX = (screenCenterInt[0].toFloat() - DensityUtils.dip2px(context, 30f))
                    val controlY = screenCenterInt[1].toFloat()

                    // 终点（购物车图标位置）
                    val endX = cartIconInt[0].toFloat() + cartIcon.width / 2f
                    val endY = cartIconInt[1] - cartIcon.height / 2f


                    // 将小球添加到 DecorView 中
                    val rootView = (context as Activity).window.decorView as ViewGroup
                    rootView.addView(animBall)

                    // 设置小球初始位置
                    animBall.x = screenCenterInt[0] - animBall.width / 2f
                    animBall.y = screenCenterInt[1] - animBall.height / 2f


                    // 贝塞尔曲线路径
                    val path = Path().apply {
                        moveTo(controlX, controlY) // 起点
                        // The control point's x is half the start x plus 20dp, and its y is half
                        // the vertical gap. For example, start (450, 1950), end y 200 and density
                        // 3 give (285, 875).
                        quadTo(controlX * 0.5f + DensityUtils.dip2px(context,20f), (controlY - endY)/2, endX, endY) // 控制点
                    }

                    val flyAnimatorSet = AnimatorSet()

                    // 创建小球路径动画
                    val pathAnimator = ObjectAnimator.ofFloat(animBall, View.X, View.Y, path).apply {
                        duration = 600
                        interpolator = AccelerateDecelerateInterpolator()
                    }

                    // 小球缩小动画
                    val ballShrinkXAnimator = ObjectAnimator.ofFloat(animBall, View.SCALE_X, 0f).apply {
                        duration = 600
                    }

                    val ballShrinkYAnimator = ObjectAnimator.ofFloat(animBall, View.SCALE_Y, 0f).apply {
                        duration = 600
                    }

                    // 小球透明度变化动画
                    val ballAlphaAnimator = ObjectAnimator.ofFloat(animBall, View.ALPHA, 1f, 0.5f).apply {
                        duration = 600
                    }

                    // 将路径动画、缩小动画和透明度动画组合在一起
                    flyAnimatorSet.playTogether(pathAnimator, ballShrinkXAnimator, ballShrinkYAnimator, ballAlphaAnimator)

                    flyAnimatorSet.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // 移除临时的小球 View
                            rootView.removeView(animBall)

                            // 等待动画到位后，执行购物车图标的抖动动画
                            startCartShakeAnimation(context, cartIcon, type)
                        }
                    })

                    flyAnimatorSet.start()
                }
            })

            smallBallAnimatorSet.start()
        }

        // 购物车图标抖动动画
        fun startCartShakeAnimation(context: Context, view: View, type: String) {
            // The icon rotates between -15 and 15 degrees around its own centre.
            val rotateAnimation = RotateAnimation(
                -15f, 15f, // 抖动角度范围
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 300
                repeatMode = Animation.REVERSE
                // REVERSE with repeatCount 1 plays forward and then back, 600 ms in total, and
                // CycleInterpolator(2f) makes each pass oscillate twice.
                repeatCount = 1
                interpolator = CycleInterpolator(2f) // 抖动频率
            }
            view.startAnimation(rotateAnimation)
            rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
// 动画结束后在子线程请求数据
                    if(type.equals("jump")){
                        // The network call runs in a new IO-dispatcher scope that is not tied to
                        // the view or activity lifetime.
                        CoroutineScope(Dispatchers.IO).launch {
                            // 请求特殊功能数据
                            val specFunction = Repository().getSpecFunction().data

                            // 切换到主线程处理返回结果
                            CoroutineScope(Dispatchers.Main).launch {
                                // Navigation happens on the main thread and only when the response
                                // data is non-null. The a0017 fields may still be null and are
                                // passed to doJump as they are.
                                val f = specFunction?.a0017
                                // 跳转页面
                                CoroutineScope(Dispatchers.Main).launch {
                                    if (specFunction != null) {
                                        JumpUtils.doJump(context, f?.returnUrl, f?.urlType, f?.jumpBeforeEvent,"FUNCTION",f?.id,f?.functionCode) // 跳转到目标页面
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
        }
    }
}
