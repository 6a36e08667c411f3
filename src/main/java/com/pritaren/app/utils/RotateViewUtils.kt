/*
 * Swaps an ImageView's picture with a flip in two quarter turns, then asks the given handler for
 * the next flip five seconds later.
 */
package com.pritaren.app.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.widget.ImageView

class RotateViewUtils {
    companion object{
        fun doRotate(rotateImageView: ImageView?,toImage:Int,handler: Handler,handleWhat:Int){
            // Reset so the first half always turns from 0 to 90 degrees and ends with the view
            // edge-on.
            rotateImageView?.rotationY = 0f
            rotateImageView?.animate()?.rotationY(90f)?.setListener(object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator?) {
                    rotateImageView?.setImageResource(toImage)
                    // At 270 the view is edge-on again, so the new image turns into view over the
                    // last 90 degrees to 360, which looks the same as 0.
                    rotateImageView?.rotationY = 270f
                    rotateImageView?.animate()?.rotationY(360f)?.setListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                super.onAnimationEnd(animation)
                                handler.sendEmptyMessageDelayed(handleWhat,5000)
                            }
                        }
                    )
                }
            })
        }
    }
}
