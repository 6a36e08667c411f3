/*
 * Full-screen loading dialog that starts its Lottie animation when constructed and stops it on
 * dismiss.
 */
package com.pritaren.app.dialog

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.pritaren.app.R

class LoadingDialog(context: Context) :
    BaseCenterDialog(context, R.layout.layout_loading, true, R.style.loading_dialog) {

    init {
        setDialogFullWH()
        findViewById<LottieAnimationView>(R.id.loadingView)?.playAnimation()
    }

    /*
    * 加载中弹框关闭
    * */
    override fun dismiss() {
        // Cancels the animation only if the view exists and is still running, then always
        // dismisses.
        if (findViewById<LottieAnimationView>(R.id.loadingView) != null &&
            findViewById<LottieAnimationView>(R.id.loadingView)?.isAnimating == true
        ) {
            findViewById<LottieAnimationView>(R.id.loadingView)?.cancelAnimation()
        }
        super.dismiss()
    }
}
