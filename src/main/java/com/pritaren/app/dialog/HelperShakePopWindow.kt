/*
 * Shows a speech-bubble popup next to the floating helper view, with a greeting that rotates on
 * each call and a five-second countdown that closes it. doShow picks the greeting from
 * PopWindowManager.vibratorNum, sizes the popup, and posts the show onto the floating magnet view
 * so it can be anchored there. The timer, the close button and outside touches all end in
 * dismiss(). The dismiss listener then resets the changeable flag, stops the timer and schedules
 * follow-up work. Callers learn of show and close through OnDismissCallBack.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pritaren.app.R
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

class HelperShakePopWindow(
    var context: Context,
    var onDismissCallBack: OnDismissCallBack?
) :
    HelperPopWindow() {

    /**
     * Picked by vibratorNum modulo the list size, so with five entries a count of 7 selects index
     * 2.
     */
    var list = mutableListOf(
        "Hello~", "Hi~", "有什么可以帮助您~", "我在呢~", "又见面了~"
    )
    var text = ""
    /**
     * While false, doShow does nothing, which blocks a second show during the countdown; it is set
     * back to true on timer finish and in the dismiss listener.
     */
    var changeable = true
    var view:View?=null
    var downtimer: CountDownTimer = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Example: 4999 ms left gives 4999/1000 = 4, plus 1, so "(5s)" is shown.
            setCountDown(millisUntilFinished.toInt() / 1000 + 1)
            changeable = false
        }

        override fun onFinish() {
            // Calling dismiss() here also runs the dismiss listener set in init.
            doDismiss()
            onDismissCallBack?.doDismiss()
            changeable = true
        }
    }

    init {
        view = LayoutInflater.from(context).inflate(R.layout.item_helper_pop_layout_3, null)
        contentView = view
        setBackgroundDrawable(null)
        isOutsideTouchable = true

        view?.apply {
            findViewById<ImageView>(R.id.helper_close)?.setOnClickListener {
                doDismiss()
                // The timer is cancelled so that a later onFinish does not notify the callback a
                // second time.
                downtimer.cancel()
                onDismissCallBack?.doDismiss()
                BuryingPointUtils.uploadSpm(
                    this@HelperShakePopWindow.context, "100.2.9.4", "", "摇一摇状态下点击关闭", "联系我们-摇一摇状态下点击关闭"
                )
            }
        }
        // Runs on every dismissal path, including outside touches, which do not call
        // onDismissCallBack.
        setOnDismissListener {
            changeable = true
            downtimer.cancel()

            // After a 300 ms delay, it reads the JSON stored under "HelperTypeNew". If the type is
            // 1 and the helper is not being dragged, the floating view is detached on the main
            // thread, but only when the registered helper popup is no longer showing.
            CoroutineScope(Dispatchers.IO).launch {
                Thread.sleep(300)
                val info = GsonUtils().myGson()
                    .fromJson(MMKVUtils.decodeString("HelperTypeNew"), HelperShowInfo::class.java)
                if (info?.type == 1 && !PopWindowManager.isMoving) {
                    CoroutineScope(Dispatchers.Main).launch {
                        if (!PopWindowManager.showingHelper?.isShowing!!) {
                            FloatingView.get(PopWindowManager.activity)
                                .detach(PopWindowManager.activity)
                        }
                    }
                }
            }
            // The birthday popup is scheduled whether or not the floating view was detached.
            PopWindowManager().showBirthdayAfter1s(context)
        }

    }

    override fun doShow() {
        super.doShow()
        if (changeable) {
            onDismissCallBack?.onShow()
            changeable = false
            val i = PopWindowManager.vibratorNum % list.size
            // Index 2 uses the middle background and every other index uses the short one.
            view?.findViewById<ImageView>(R.id.helper_bg)?.setImageResource(if(i==2) R.mipmap.helper_single_middle else R.mipmap.helper_single_short)
            PopWindowManager.vibratorNum++
            text = list[i]
            view?.findViewById<TextView>(R.id.content_tip)?.text = "$text (5s)"
            // Measuring with UNSPECIFIED lets width and height wrap the greeting text before the
            // popup is placed.
            view?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            width = view?.measuredWidth!!
            height = view?.measuredHeight!!

            (FloatingView.get(PopWindowManager.activity).view as FloatingMagnetView?)?.apply {
                measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                // Show once the floating view has been laid out
                post {
                    // Skips showing when the activity is destroyed or when this popup is already
                    // up. Before showing, it closes any other helper popup.
                    if (this@HelperShakePopWindow.context is Activity && !(this@HelperShakePopWindow.context as Activity).isDestroyed && !isShowing) {
                        PopWindowManager.showingHelper?.dismiss()
                        // Unless "IsLeft" is "N", the bubble is mirrored and placed to the right
                        // of the anchor. Otherwise it is placed left of the anchor, shifted by its
                        // own width. In both cases it is raised by the anchor's height.
                        if (MMKVUtils.decodeString("IsLeft") != "N") {
                            view?.findViewById<ImageView>(R.id.helper_bg)?.scaleX = -1f
                            showAsDropDown(this, measuredWidth, -measuredHeight)
                        } else {
                            view?.findViewById<ImageView>(R.id.helper_bg)?.scaleX = 1f
                            showAsDropDown(this, -contentView.measuredWidth, -measuredHeight)
                        }
                        PopWindowManager.showingHelper = this@HelperShakePopWindow
                        downtimer.start()
                        BuryingPointUtils.uploadSpm(
                            this@HelperShakePopWindow.context,
                            "100.2.9.3",
                            "",
                            "摇一摇唤醒小人",
                            "联系我们-摇一摇唤醒小人"
                        )
                    }
                }
            }

        }
    }


    override fun doDismiss() {
        dismiss()
    }

    /**
     * Only the "(Ns)" suffix is styled, with the colour #888888. The greeting keeps its default
     * look.
     */
    fun setCountDown(time: Int) {
        val content = "$text ($time" + "s)"
        view?.findViewById<TextView>(R.id.content_tip)?.text =
            TextUtils.setTextSpecialStyle(content, "($time" + "s)", "#888888")
    }

    override fun forceDismiss() {

    }

    /**
     * onShow fires when a show begins. doDismiss fires on timer finish and on the close button.
     */
    interface OnDismissCallBack {
        fun doDismiss()
        fun onShow()
    }

}
