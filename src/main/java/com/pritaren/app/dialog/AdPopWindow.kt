/*
 * Shows a home-page ad popup with up to five category tabs over a shared image, and closes it with
 * an animation. setData fills the tabs from a PopInfo list, selects the first one and starts a
 * 3-second timer. Tapping a tab swaps the image, raises that tab and restarts the timer. When the
 * timer ends, or the user taps the close button or the image, doAnimation runs. The flags
 * downTimerFinish and clickDismiss record why the popup is closing, so the dismiss listener
 * cancels the timer only for other dismissals.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.PopInfo
import com.pritaren.app.fragment.HomeFragment
import com.pritaren.app.fragment.HomeSceneFragment
import com.pritaren.app.utils.AdPopAnim
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils

/**
 * 首页广告弹窗
 */
class AdPopWindow(var context: Context) : PopupWindow() {
    /**
     * Tab views in layout order, from item_text_1 to item_text_5; setData replaces this with a
     * subList view, so a second call can only keep or shrink the tab count.
     */
    var listView: MutableList<TextView?> = mutableListOf()
    var downTimerFinish = false//是否已经倒计时结束
    var clickDismiss = false//手动点击x关闭
    var img = ""
    /**
     * 3000 ms total with a 1000 ms tick; only onFinish does anything, and it starts the same close
     * animation the close button starts.
     */
    var countDownTimer: CountDownTimer = object : CountDownTimer(3000, 1000){
        override fun onTick(o: Long) {
        }
        override fun onFinish() {
            downTimerFinish = true
            doAnimation("")
        }
    }
    var view:View? = null

    init {
        this.view = LayoutInflater.from(context).inflate(R.layout.item_home_ad_pop_layout, null)
        listView.add(view?.findViewById(R.id.item_text_1))
        listView.add(view?.findViewById(R.id.item_text_2))
        listView.add(view?.findViewById(R.id.item_text_3))
        listView.add(view?.findViewById(R.id.item_text_4))
        listView.add(view?.findViewById(R.id.item_text_5))
        setContentView(view)
        setBackgroundDrawable(null)
        isOutsideTouchable = true

        view?.findViewById<ImageView>(R.id.ad_pop_cancel)?.setOnClickListener {
            clickDismiss = true
            doAnimation("")
        }
        view?.findViewById<ShapeableImageView>(R.id.ad_item_image)?.apply {
            setOnClickListener {
                clickDismiss = true
                doAnimation("jump")
            }
            // Keeps the image at a 351:98 ratio to screen width, e.g. 1080 px wide gives 1080 * 98
            // / 351.0 = 301.5, truncated to 301 px.
            layoutParams.height = (DensityUtils.getDisplayWidth(context) * 98 / 351.0).toInt()
        }

        setOnDismissListener {
            // A closing path that went through doAnimation has already cancelled the timer; any
            // other dismissal, such as an outside touch, cancels it here.
            if (!downTimerFinish && !clickDismiss){
                countDownTimer.cancel()
            }
        }
    }

    fun doAnimation(type: String) {
        // The cast throws unless the popup was built with a HomePageActivity context.
        val activity = context as HomePageActivity
        val homePageFragment = activity.listFragment[0] as? HomeSceneFragment
        // A null scene fragment also fails this check, so that case takes the first branch; with
        // no move target it only cancels the timer.
        if (homePageFragment?.getCurrentIndex() != 1) {
            val fragment = homePageFragment?.listFragment?.get(0) as? HomeFragment
            val moveView = fragment?.getMessageLayout()
            if (moveView != null && view != null){
                // Animates the popup view toward the message layout, passing the type and the
                // image of the selected tab.
                AdPopAnim.startAddToCartAnimation(context, view!!, moveView, type, img)
            }
            countDownTimer.cancel()
        } else {
            countDownTimer.cancel()
            dismiss()
        }
    }

    fun setData(list: List<PopInfo>?) {
        // The flag is cleared before the null check, so it is cleared even when there is nothing
        // to show.
        AppApplication.setAdFloatFlag(false)
        if (list == null){
            return
        }
        val size = list.size
        // Keeps one tab per entry, capped at five; an empty list leaves no tabs.
        listView = listView.subList(0, if (size > 5) 5 else size)
        var i = 0
        listView.forEach {
            val currentIndex = i
            i += 1
            it?.apply {
                text = list[currentIndex].popCategory
            }
            it?.visibility = View.VISIBLE
            // A tab tap loads its image, resets every tab's depth and selection, lifts this tab to
            // 20dp and restarts the 3-second countdown.
            it?.setOnClickListener {
                img = list[currentIndex].appFloatImg
                GlideUtils.load(view?.findViewById<ShapeableImageView>(R.id.ad_item_image), img)
                initLayout()
                it.translationZ = DensityUtils.dip2px(context, 20f).toFloat()
                it.isSelected = true
                countDownTimer.cancel()
                countDownTimer.start()
            }
            // Selects the first tab at once, so its image is shown when the popup opens.
            if (i == 1){
                it?.performClick()
            }
        }

        // An unspecified measure gives the content height; the width is forced to the full display
        // width.
        view?.measure(0, 0)
        width = DensityUtils.getDisplayWidth(context)
        height = view!!.measuredHeight
        countDownTimer.start()
    }

    /**
     * Gives earlier tabs a higher depth: the first tab gets 10dp and the fifth 6dp, so tabs
     * overlap in order; a tab click then lifts the chosen tab above all of them.
     */
    fun initLayout(){
        for ((index, it) in listView.withIndex()){
            it?.translationZ = DensityUtils.dip2px(context, 10f - index).toFloat()
            it?.isSelected = false
        }
    }
}
