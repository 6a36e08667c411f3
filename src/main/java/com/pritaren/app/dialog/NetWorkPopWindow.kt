/*
 * Popup window that sizes itself to its inflated layout and closes on outside touches.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.pritaren.app.R

class NetWorkPopWindow(var context: Context) : PopupWindow() {

    var view: View? = null

    init {
        view = LayoutInflater.from(context).inflate(R.layout.item_net_work_layout, null)
        contentView = view
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        // A spec of 0 is MeasureSpec UNSPECIFIED with size 0, so the view reports its natural
        // size, which then becomes the window width and height.
        view?.measure(0, 0)
        width = view?.measuredWidth!!
        height = view?.measuredHeight!!
    }

    fun doShow(){

    }

    fun doDismiss(){
        dismiss()
    }

}
