/*
 * Builds a centred dialog from an inflated layout, with an optional themed style and cancel flag.
 * Its helper methods then resize the window. Each helper clears the decor padding and writes the
 * window attributes back; the two full-size helpers move the dialog to the bottom and make it as
 * tall as the display. setDialogWH checks for a null window, and the other helpers throw when
 * there is none.
 */
package com.pritaren.app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pritaren.app.R
import com.pritaren.app.utils.DensityUtils

/**
 * The theme id is unwrapped with !!, so passing null throws at construction.
 */
open class BaseCenterDialog(
    context: Context,
    layoutid: Int,
    cancel: Boolean? = true,
    themeResId: Int? = R.style.PictureDialog) :
    Dialog(context, themeResId!!){

    var view: View? = null

    init {
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
        }
        // A null cancel flag leaves the dialog's default cancel behaviour unchanged.
        if (cancel != null) {
            setCanceledOnTouchOutside(cancel)
            setCancelable(cancel)
        }
        // Inflating with a null parent and attachToRoot false returns the layout root itself.
        view = LayoutInflater.from(context).inflate(layoutid, null, false)
        if (view != null){
            setContentView(view!!)
        }
    }


    /**
     * 设置居中弹窗宽度
     */
    fun setDialogWidth(with: Int) {
        //去掉对话框默认样式
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.setGravity(Gravity.CENTER)
        val params = window!!.attributes
        // The width is in pixels, or a LayoutParams constant such as MATCH_PARENT.
        params.width = with
        window!!.attributes = params
    }

    /**
     * 设置居中弹窗的宽高
     */
    fun setDialogWH(with: Int, height: Int) {
        //去掉对话框默认样式
        if (window != null && window?.decorView != null){
            window?.decorView?.setPadding(0, 0, 0, 0)
        }
        // Each call here goes through a safe call, so with no window the method does nothing.
        window?.setGravity(Gravity.CENTER)
        val params = window?.attributes
        params?.width = with
        params?.height = height
        window?.attributes = params
    }

    /**
     * 设置底部弹窗宽高
     */
    fun setDialogFullWH() {
        // Full width, and a height equal to the full display height.
        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = DensityUtils.getDisplayHeight(context)
        //去掉对话框默认样式
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = params
    }

    /**
     * 设置底部弹窗宽
     */
    fun setDialogFullW() {
        // Same result as setDialogFullWH, also setting the height to the display height.
        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = DensityUtils.getDisplayHeight(context)
        //去掉对话框默认样式
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = params
    }
}
