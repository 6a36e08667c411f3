/*
 * A horizontally padded LinearLayout holds an inflated container whose MyViewFlipper cycles
 * through one text row per string given to setList. Each setList call stops the flipper and
 * rebuilds its children from scratch. A null or empty list hides the flipper instead. As a
 * LifecycleObserver, the view stops and clears the flipper on ON_DESTROY, but only once a caller
 * registers it with a Lifecycle.
 */
package com.pritaren.app.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.pritaren.app.R
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.PreventDoubleClickListener

class CustScrollerVerticalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) ,LifecycleObserver{
    var mOnClickListener: OnClickListener? = null
    var mContext: Context = context
    /** 点击位置  */
    var position = 0

    /**
     * 控件初始化
     */
    init {
        initView()
    }

    private fun initView() {
        // These params hold when the view is built in code; a parent that adds it with its own
        // params replaces them, margins included.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // The 8dp margin goes through DensityUtils.dip2px so it scales with screen density,
            // and the right margin mirrors the left.
            leftMargin = DensityUtils.dip2px(context, 8F)
            rightMargin = leftMargin
        }
        this.setBackgroundColor(Color.parseColor("#fffff6ea"))
        // Inflating with a null root drops the XML root's layout params, so they are set again
        // before the view is added.
        val rootView = inflate(context, R.layout.item_cust_scroll_container_layout, null)
        rootView?.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        addView(rootView)
    }



    /**
     * 动态更新数据
     * @param list List<String>
     */
    fun setList(list: MutableList<String>?) {
        // Flipping is stopped before the children are rebuilt, so the flipper is not advancing
        // while its views are removed.
        findViewById<MyViewFlipper>(R.id.viewFlipper)?.stopFlipping()

        // 初始化ViewFlipper
        initViewFlipper(list)
    }

    /**
     * This only runs after the view is added as an observer of a Lifecycle.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun destory() {
        findViewById<MyViewFlipper>(R.id.viewFlipper)?.stopFlipping()
        findViewById<MyViewFlipper>(R.id.viewFlipper)?.clearAnimation()
    }

    /**
     * A null or empty title clears the text, and a null TextView is ignored.
     */
    private fun setContetn(tv_pro: TextView?, promotionInfoTitle: String?) {
        if (promotionInfoTitle.isNullOrEmpty()) {
            tv_pro?.text = ""
        } else {
            tv_pro?.text = promotionInfoTitle
        }
    }

    /**
     * viewFliper 添加数据
     */
    private fun initViewFlipper(mDatas: MutableList<String>?) {
        if (!mDatas.isNullOrEmpty()) {
            findViewById<MyViewFlipper>(R.id.viewFlipper)?.visibility = VISIBLE
            // Clearing first makes repeated setList calls replace the rows rather than append to
            // them.
            findViewById<MyViewFlipper>(R.id.viewFlipper)?.removeAllViews()
            findViewById<MyViewFlipper>(R.id.viewFlipper)?.invalidate()

            // 动态添加ViewFlipper
            for (i in mDatas.indices) {
                //传入上下文
                val rootView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_cust_vertical_layout, null, false)
                // Each string gets its own freshly inflated row, created without a parent and
                // added to the flipper below.
                val tv_pro = rootView.findViewById(R.id.item_text) as TextView
                val info: String = mDatas[i]
                tv_pro.text = info
                rootView.setOnClickListener(object : PreventDoubleClickListener() {
                    override fun onClickListener(v: View?) {
                        val clickedInfo = info
                    }
                })
                findViewById<MyViewFlipper>(R.id.viewFlipper)?.addView(rootView)
            }
            // 自启动
            findViewById<MyViewFlipper>(R.id.viewFlipper)?.startFlipping()
        } else {
            // With no data the flipper is hidden rather than left showing old rows, though those
            // rows remain as its children.
            findViewById<MyViewFlipper>(R.id.viewFlipper)?.visibility = GONE
        }
    }

    /**
     * 设置ViewFlipper动画效果
     */
    private fun setViewFlipperAnimation() {
        // The TranslateAnimation values are pixels. The incoming row rises from 100px below to its
        // place, and the outgoing row moves 100px up, each over 1500 ms.
        val inAnimation = TranslateAnimation(0f, 0f, 100f, 0f).apply {
            duration = 1500
        }

        val outAnimation = TranslateAnimation(0f, 0f, 0f, -100f).apply {
            duration = 1500
        }
        findViewById<MyViewFlipper>(R.id.viewFlipper).inAnimation = inAnimation
        findViewById<MyViewFlipper>(R.id.viewFlipper).outAnimation = outAnimation
    }
}
