/*
 * Shows a fixed-size popup with two actions, transform and delete. Each item forwards the tap to
 * an optional listener and then always dismisses. Focusable and outside-touchable settings let a
 * tap outside close it.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.pritaren.app.R
import com.pritaren.app.utils.DensityUtils

class SellBackAudioPopWindow(context: Context) : PopupWindow() {

    var context=context
    var view : View?=null
    /**
     * May stay null; taps then only close the popup.
     */
    var onItemClickListener: SellBackAudioPopWindow.OnItemClickListener? = null

    init {
        view = LayoutInflater.from(context).inflate(R.layout.item_sell_back_audio_pop_layout,null)
        view?.apply {
            findViewById<View>(R.id.item_pop_audio_transform)?.setOnClickListener {
                if (onItemClickListener != null) {
                    onItemClickListener!!.onItemTransform()
                }
                dismiss()
            }
        }

        view?.apply {
            findViewById<View>(R.id.item_pop_audio_del)?.setOnClickListener {
                if (onItemClickListener != null) {
                    onItemClickListener!!.onItemDelete()
                }
                dismiss()
            }
        }

        contentView = view
        isOutsideTouchable = true
        isFocusable = true
        // A null background leaves the look of the popup to the inflated layout.
        setBackgroundDrawable(null)
        val contentView = view
        contentView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Width and height are fixed at 194 by 72 dp, converted to pixels, instead of the size of
        // the measured content.
        width = DensityUtils.dip2px(this.context, 194f)
        height = DensityUtils.dip2px(this.context, 72f)
    }


    fun doSetOnRowItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemDelete()
        fun onItemTransform()
    }
}
