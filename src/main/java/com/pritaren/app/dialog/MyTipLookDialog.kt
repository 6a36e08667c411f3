/*
 * Shows a centred tip dialog sized to a fixed fraction of the screen width and filled from a
 * MyPageTipInfo. The constructor sizes the dialog and wires its views at once, so doShow can be
 * called right after construction. Text between paired "$" markers is highlighted in orange, and
 * the main button opens info.url in WebViewActivity.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.bean.MyPageTipInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.TextUtils
import kotlinx.android.synthetic.main.my_tip_look_layout.*
import org.jetbrains.anko.startActivity

class MyTipLookDialog(mContext: Context, var info: MyPageTipInfo) :
    BaseCenterDialog(mContext, R.layout.my_tip_look_layout, false) {
    var mContext: Context
    var mPopWidth = 0.0

    init {
        this.mContext = mContext
        // For example, a 1080 px wide display gives 849.6, which toInt below truncates to 849.
        mPopWidth = DensityUtils.getDisplayWidth(mContext) * 0.7866666666666666
        setDialogWidth(mPopWidth.toInt())
        doInit()
    }

    fun doInit() {
        val tip = info.tip
        if (!tip.isNullOrEmpty()) {
            // Splitting on "$" puts marked text at odd indices: "Read $this$ now" gives ["Read ",
            // "this", " now"], so only "this" is collected.
            val split = tip.split("$")
            var c: ArrayList<String> = arrayListOf()
            if (!split.isNullOrEmpty()) {
                split.forEachIndexed { index ,value ->
                    if (index % 2 == 1) {
                        c.add(value)
                    }
                }
            }
            // The markers are dropped from the shown text, and the collected pieces are styled in
            // the given colour within it.
            val newName = tip.replace("$", "")
            tv_content.text =
                TextUtils.setMoreTextSpecialStyle(newName, c, "#FF8C00")
        }
        // type 1 labels the button for studying; any other value labels it for practice questions.
        btn_to_study.text = if (info.type == 1) "去学习" else "查看练习题"
        btn_to_study?.setOnClickListener(object : PreventDoubleClickListener() {
            override fun onClickListener(view: View?) {
                // Passes info.url as the "url" extra, then closes the dialog.
                mContext.startActivity<WebViewActivity>("url" to info.url)
                dismiss()
            }
        })
        btn_close_tip?.setOnClickListener(object : PreventDoubleClickListener() {
            override fun onClickListener(view: View?) {
                dismiss()
            }
        })
    }

    fun doShow() {
        // Skipped silently when the context is not an Activity, when it is destroyed, or when the
        // dialog is already showing.
        if (mContext is Activity) {
            if (!(mContext as Activity).isDestroyed) {
                if (!isShowing) {
                    show()
                }
            }
        }
    }
}
