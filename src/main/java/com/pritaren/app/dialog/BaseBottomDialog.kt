/*
 * Builds a dialog with no title bar, docked to the bottom and as wide as the screen, around an
 * inflated layout. The cancel flag sets both outside-touch and back-button closing.
 */
package com.pritaren.app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.pritaren.app.R

open class BaseBottomDialog(
    context: Context,
    layoutid: Int,
    cancel: Boolean? = true,
    style: Int = R.style.time_dialog
) : Dialog(context, style) {
    var view: View? = null

    /**
     * requestWindowFeature has to run before setContentView, which is why it comes first here.
     */
    init {
        //去标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //外部是否可以点击 true可以点击 false不可以点击
        setCanceledOnTouchOutside(cancel!!)
        //是否可以取消，点击返回键是否消失
        setCancelable(cancel)
        //设置dialog位置
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        // Clearing the decor padding lets MATCH_PARENT reach the screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        val params = window.attributes
        //设置弹窗宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Writing the attributes back applies the new width and height.
        window.attributes = params
        //加载布局
        view = View.inflate(context, layoutid, null)
        // Subclasses can reach the inflated layout through view to find their widgets.
        val layout = view
        if (layout != null) {
            setContentView(layout)
        }
    }
}
