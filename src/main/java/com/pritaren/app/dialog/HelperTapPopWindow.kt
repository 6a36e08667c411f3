/*
 * Shows a small tip popup next to the floating helper view, with a five-second countdown in its
 * text. Each tap goes through doShow and callBackList. When clickable is false, the tap opens the
 * popup, provided the context Activity is still alive. When clickable is true, the tap goes to the
 * registered HelperHandle instead. The close button, the timer's finish and close all end in
 * doDismiss, and the dismiss listener then stops the timer and calls PopWindowManager's
 * showBirthdayAfter1s.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.pritaren.app.R
import com.pritaren.app.bean.HelperShowInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.PopWindowManager
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.views.floatingview.FloatingMagnetView
import com.pritaren.app.views.floatingview.FloatingView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HelperTapPopWindow(
    var context: Context //上下文
) : HelperPopWindow() {

    var view: View? = null
    var downtimer: CountDownTimer
    /**
     * Set to true when the popup opens and back to false when the timer finishes or the popup is
     * closed; while it is true, a tap is handed to helperHandle instead of opening the popup
     * again.
     */
    var clickable: Boolean = false
    var helperHandle: HelperHandle? = null

    init {
        val inflater = LayoutInflater.from(context)
        view = inflater.inflate(R.layout.item_helper_pop_layout_1, null)
        view?.findViewById<ImageView>(R.id.helper_close)?.setOnClickListener {
            close()
            BuryingPointUtils.uploadSpm(
                context,
                "100.2.9.2",
                "", "固定时点击关闭", "联系我们-固定时点击关闭"
            )
        }

        // Runs five seconds with one-second ticks; onTick shows the whole seconds left plus one,
        // so with 3998 ms left the text reads (4s).
        downtimer = object : CountDownTimer(5 * 1000, 1000) {

            override fun onFinish() {
                clickable = false
                doDismiss()
            }

            override fun onTick(time: Long) {
                val i = (time / 1000).toInt()
                setCountDown(i + 1)
                clickable = true
            }
        }
        // Fills in (5s) before the first tick arrives.
        setCountDown(5)

        contentView = view
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        // Measuring with zero specs, which means unspecified, sizes the window to the layout's own
        // content.
        view?.measure(0, 0)
        width = view!!.measuredWidth
        height = view!!.measuredHeight

        setOnDismissListener {
            downtimer.cancel()
            // After 300 ms, clickable is cleared only if the popup has not been shown again in the
            // meantime.
            CoroutineScope(Dispatchers.IO).launch {
                Thread.sleep(300)
                if (!isShowing) clickable = false
            }
            PopWindowManager().showBirthdayAfter1s(context)
        }
    }

    fun setOnHelperClick(helperHandle: HelperHandle) {
        this.helperHandle = helperHandle
    }

    fun close() {
        clickable = false
        downtimer.cancel()
        doDismiss()
    }

    fun setCountDown(count: Int) {
        val title: TextView? = view?.findViewById(R.id.content_tip)
        title?.text = TextUtils.setTextSpecialStyle(
            "可以再次点击我获取帮助哦~ " + "(${count}s)",
            "(${count}s)",
            "#888888"
        )
    }

    override fun doShow() {
        super.doShow()
        callBackList(helperHandle)
    }

    fun callBackList(helperHandle: HelperHandle?) {
        BuryingPointUtils.uploadSpm(context, "100.2.9.1", "", "固定时点击", "联系我们-固定时点击")
        // Opening is posted to the floating view, and it runs only if the Activity is not
        // destroyed and this popup is not already showing.
        if (!clickable) {
            val floatingView = FloatingView.get(PopWindowManager.activity).view as FloatingMagnetView?
            floatingView?.post {
                //确保Activity没有被销毁
                if (context is Activity && !(context as Activity).isDestroyed) {
                    //确保没在显示
                    if (!isShowing) {
                        downtimer.start()
                        clickable = true
                        // Only one helper popup stays open, because the previous one is dismissed
                        // before this one is recorded as showingHelper.
                        PopWindowManager.showingHelper?.dismiss()
                        floatingView.measure(0, 0)
                        // A missing value also counts as not "N", so by default the background is
                        // mirrored and the popup opens to the right of the floating view, aligned
                        // with its top; "N" shifts it left by the popup's own width.
                        if (MMKVUtils.decodeString("IsLeft") != "N"){
                            var imageView: ImageView? = view?.findViewById(R.id.helper_bg)
                            imageView?.scaleX = -1f
                            showAsDropDown(floatingView, floatingView.measuredWidth, -floatingView.measuredHeight)
                        }else{
                            var imageView: ImageView? = view?.findViewById(R.id.helper_bg)
                            imageView?.scaleX = 1f
                            showAsDropDown(floatingView, -contentView.measuredWidth, -floatingView.measuredHeight)
                        }
                        PopWindowManager.showingHelper = this
                    }
                }
            }
        } else {
            if (helperHandle!= null) {
                helperHandle.helperClick()
            }
        }
    }

    override fun forceDismiss() {}

    override fun doDismiss() {
        super.doDismiss()
        dismiss()
        // The floating view is detached only when the stored HelperTypeNew JSON has type 1 and the
        // view is not being moved; missing JSON parses to null and skips this step.
        val heloerShowInfo =Gson().fromJson(MMKVUtils.decodeString("HelperTypeNew"), HelperShowInfo::class.java)
        if (heloerShowInfo?.type == 1) {
            if (!PopWindowManager.isMoving)
                FloatingView.get(PopWindowManager.activity).detach(PopWindowManager.activity)
        }
    }

    interface HelperHandle {
        fun helperClick()
    }
}
