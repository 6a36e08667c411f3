/*
 * Shows a tip popup beside the floating draggable helper view, with a tappable link that opens
 * MYHelperActivity and a close button. The link and the close button both dismiss the popup, store
 * true under "HelperDragFlag" in MMKV and upload a tracking event. doShow waits for the floating
 * view to lay out, dismisses whichever helper popup PopWindowManager.showingHelper holds, anchors
 * itself to one side of the floating view and registers itself there. Dismissing queues the
 * birthday popup and, after a short delay, may detach the floating view.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pritaren.app.R
import com.pritaren.app.activity.setting.view.MYHelperActivity
import com.pritaren.app.bean.HelperShowInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.PopWindowManager
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.views.floatingview.FloatingMagnetView
import com.pritaren.app.views.floatingview.FloatingView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

class HelperDragGuidePopWindow(
    var context: Context
) : HelperPopWindow() {
    var view: View? = null
    var onClickListener: MyClick? = null
    private val SPAN_FORMAT = "#4682E2"
    private val content =
        "如果需要隐藏我，可以在「我的-设置-\n星河向导」中进行编辑 去设置>"
    private val CONTEN_CLICK_TYPE = "去设置>"

    init {
        // Inflated with no parent, so the popup's size comes from the measure pass below rather
        // than from parent layout params.
        view = LayoutInflater.from(context).inflate(R.layout.item_helper_pop_layout_2, null)
        onClickListener = MyClick()
        view?.findViewById<TextView>(R.id.content_tip)?.text =
            TextUtils.setTextSpecialStyle(
                content, CONTEN_CLICK_TYPE, SPAN_FORMAT, onClickListener
            )
        view?.findViewById<TextView>(R.id.content_tip)?.movementMethod =
            LinkMovementMethod.getInstance()
        view?.findViewById<ImageView>(R.id.helper_close)?.setOnClickListener {
            doDismiss()
            MMKVUtils.encodeBoolean("HelperDragFlag", true)
            BuryingPointUtils.uploadSpm(
                context,
                "100.2.9.14",
                "",
                "拖拽引导关闭",
                "联系我们-拖拽引导关闭"
            )
        }
        contentView = view
        setBackgroundDrawable(null)
        isOutsideTouchable = true

        // measure(0, 0) passes UNSPECIFIED specs, so the popup takes its content's natural size as
        // its fixed width and height.
        view?.measure(0, 0)
        width = view?.measuredWidth!!
        height = view?.measuredHeight!!
        setOnDismissListener {
            // Runs off the main thread. It sleeps 300 ms, then reads the stored helper info, and
            // only types 1 or 2 lead to the detach check, which switches to Main because it
            // touches views.
            CoroutineScope(Dispatchers.IO).launch {
                Thread.sleep(300)
                val helperInfo = GsonUtils().myGson().fromJson(
                    MMKVUtils.decodeString("HelperTypeNew"),
                    HelperShowInfo::class.java
                )
                if (helperInfo?.type == 1 || helperInfo?.type == 2) {
                    // Remove the floating helper once no helper popup is showing any more
                    CoroutineScope(Dispatchers.Main).launch {
                        if (!PopWindowManager.showingHelper?.isShowing!!) {
                            FloatingView.get(PopWindowManager.activity).detach(PopWindowManager.activity)
                        }
                    }
                }
            }
            // Runs at dismiss time, without waiting for the 300 ms delay above.
            PopWindowManager().showBirthdayAfter1s(context)
        }
    }

    override fun doDismiss() {
        dismiss()
    }

    override fun forceDismiss() {
    }

    override fun doShow() {
        super.doShow()
        val imageView =
            FloatingView.get(PopWindowManager.activity).view as FloatingMagnetView?
        imageView?.post {
            if (context is Activity && !(context as Activity).isDestroyed && !isShowing) {
                imageView.measure(0, 0)
                PopWindowManager.showingHelper?.dismiss()
                // Any value other than "N", including null, mirrors the background and places the
                // popup right of the floating view. For a 120x120 floating view and a 400-wide
                // popup, the offsets are (+120, -120) on this branch and (-400, -120) on the
                // other.
                if (MMKVUtils.decodeString("IsLeft") != "N") {
                    view?.findViewById<ImageView>(R.id.helper_bg)?.scaleX = -1f
                    this.showAsDropDown(
                        imageView,
                        imageView.measuredWidth,
                        -imageView.measuredHeight
                    )
                } else {
                    view?.findViewById<ImageView>(R.id.helper_bg)?.scaleX = 1f
                    this.showAsDropDown(
                        imageView,
                        -contentView.measuredWidth,
                        -imageView.measuredHeight
                    )
                }
                // Recorded so the next helper popup's doShow dismisses this one first.
                PopWindowManager.showingHelper = this
            }
        }
    }

    /**
     * Declared inner so it can reach the popup's context and doDismiss.
     */
    inner class MyClick : View.OnClickListener {
        override fun onClick(v: View?) {
            context.startActivity<MYHelperActivity>()
            doDismiss()
            MMKVUtils.encodeBoolean("HelperDragFlag", true)
            BuryingPointUtils.uploadSpm(
                context,
                "100.2.9.8",
                "",
                "拖动小人后跳转",
                "联系我们-拖动小人后跳转"
            )
        }
    }
}
