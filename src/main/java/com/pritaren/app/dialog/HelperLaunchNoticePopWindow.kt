/*
 * A popup shows a notice next to the floating helper view, with a tappable link that opens
 * MYHelperActivity and a close button. Either action dismisses the popup, updates the guide record
 * through Repository on an IO coroutine, and uploads a tracking event. The constructor inflates
 * and measures the content so the window size is fixed before doShow runs. doShow then places the
 * popup to the left or right of the helper. On dismiss it may detach the floating view, then asks
 * PopWindowManager to show the birthday popup.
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
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.HelperShowInfo
import com.pritaren.app.network.Repository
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

import org.jetbrains.anko.internals.AnkoInternals

class HelperLaunchNoticePopWindow(var context: Context) : HelperPopWindow() {
    var view: View? = null

    init {
        val inflater = LayoutInflater.from(context)
        view = inflater.inflate(R.layout.item_helper_pop_layout_0, null)
        view?.findViewById<TextView>(R.id.content_tip)?.run {
            text = TextUtils.setTextSpecialStyle(
                "Hi~小助手新上线了隐藏功能，可以在\n「我的」-「设置」中进行编辑！查看>",
                "查看>",
                "#4682E2"
            ) {
                AnkoInternals.internalStartActivity(this@HelperLaunchNoticePopWindow.context, MYHelperActivity::class.java, emptyArray())
                doDismiss()
                // The update runs in a new IO scope that is not tied to the popup, so it continues
                // after the window is gone.
                CoroutineScope(Dispatchers.IO).launch {
                    Repository().updateGuideRecord()
                }
                BuryingPointUtils.uploadSpm(
                    this@HelperLaunchNoticePopWindow.context, "100.2.9.12", "",
                    "上线通知查看", "联系我们-上线通知查看"
                )
            }
        }
        view?.findViewById<ImageView>(R.id.helper_close)?.setOnClickListener {
            doDismiss()
            CoroutineScope(Dispatchers.IO).launch {
                Repository().updateGuideRecord()
            }
            BuryingPointUtils.uploadSpm(
                this@HelperLaunchNoticePopWindow.context, "100.2.9.13", "",
                "上线通知关闭", "联系我们-上线通知关闭"
            )
        }
        // LinkMovementMethod lets clickable spans in this TextView respond to taps.
        view?.findViewById<TextView>(R.id.content_tip)?.movementMethod = LinkMovementMethod.getInstance()
        contentView = view
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        // Measuring with UNSPECIFIED gives the content's natural size, which becomes the window's
        // fixed width and height. doShow also uses contentView.measuredWidth for the left-side
        // offset.
        view?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = view?.measuredWidth!!
        height = view?.measuredHeight!!

        setOnDismissListener {
            // Detach the floating helper for type 2 when it is not being moved and no helper popup is showing
            val type = GsonUtils().myGson().fromJson(MMKVUtils.decodeString("HelperTypeNew"), HelperShowInfo::class.java)?.type

            if (type == 2 && PopWindowManager.isMoving.not() && PopWindowManager.showingHelper?.isShowing!!.not()) {
                FloatingView.get(PopWindowManager.activity).detach(PopWindowManager.activity)
            }
            // This runs on every dismissal, whether it came from the link, the close button or an
            // outside touch.
            PopWindowManager().showBirthdayAfter1s(this@HelperLaunchNoticePopWindow.context)
        }
    }

    override fun doShow() {
        super.doShow()
        if (PopWindowManager.activity is BaseFloatingActivity) {
            (PopWindowManager.activity as BaseFloatingActivity).showFloatingView()
        }
        val helper = FloatingView.get(PopWindowManager.activity).view as FloatingMagnetView?
        helper?.post {
            if (context is Activity && (context as Activity).isDestroyed.not() && isShowing.not()) {
                helper.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                // Any IsLeft value other than "N" puts the popup to the right of the helper with
                // the background mirrored. With "N" the popup shifts left by its own width.
                // Example: helper 100×100 and popup 300 wide give offsets (100, -100) or (-300,
                // -100).
                if (MMKVUtils.decodeString("IsLeft") != "N") {
                    view?.findViewById<ImageView>(R.id.helper_bg)?.scaleX = -1f
                    showAsDropDown(helper, helper.measuredWidth, -helper.measuredHeight)
                }else {
                    view?.findViewById<ImageView>(R.id.helper_bg)?.scaleX = 1f
                    showAsDropDown(helper, -contentView.measuredWidth , -helper.measuredHeight)
                }

                // The dismiss listener reads this to decide whether to detach the floating view.
                PopWindowManager.showingHelper = this
            }
        }


    }

    override fun doDismiss() {
        super.doDismiss()
        dismiss()
    }

    override fun forceDismiss() {
        // Unlike doDismiss, this closes the window without calling super.doDismiss.
        dismiss()
    }
}
