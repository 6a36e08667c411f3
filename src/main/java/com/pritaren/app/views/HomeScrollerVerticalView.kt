/*
 * A rounded LinearLayout card that inflates a row container and fills its MyViewFlipper with one
 * row per home notification, each with a type icon, a title and a date, then starts flipping
 * through them. setList stops any running flip before initViewFlipper rebuilds the rows, so
 * repeated calls replace the content rather than add to it. A null or empty list hides the flipper
 * and shows the no-data layout instead. Tapping a row opens the notice link and records analytics
 * events. The ON_DESTROY cleanup runs only if the host registers this view as an observer of a
 * Lifecycle.
 */
package com.pritaren.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.pritaren.app.R
import com.pritaren.app.bean.HomeNotificationInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.PermissionCenterTokenUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.umeng.analytics.MobclickAgent

class HomeScrollerVerticalView @JvmOverloads constructor(var mContext: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0) : LinearLayout(mContext, attrs, defStyleAttr), LifecycleObserver {
    var mOnClickListener: View.OnClickListener? = null
    var position = 0


    /**
     * Maps noticeType codes to icon resources; a type that is not a key here leaves the row's
     * layout-default image in place.
     */
    var map = mapOf<String,Int>("01" to R.mipmap.home_notice,
            "02" to R.mipmap.home_news,
            "03" to R.mipmap.home_luntan)

    init {
        initView()
    }

    fun initView() {
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // 8dp is converted to pixels for the left margin, and the right margin copies it so the
        // card is inset equally on both sides.
        layoutParams.leftMargin = DensityUtils.dip2px(context, 8f)
        layoutParams.rightMargin = layoutParams.leftMargin
        this.layoutParams = layoutParams
        setBackgroundResource(R.drawable.shape_home_scroll_bg)
        // With a null root the inflated view gets no layout params of its own, which is why the
        // next line sets them explicitly.
        val inflate = inflate(context, R.layout.item_row_container_layout, null)
        inflate?.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        this.addView(inflate)
    }


    fun setList(list: List<HomeNotificationInfo>?){
        // Stops the current flip cycle before its children are removed and rebuilt.
        findViewById<MyViewFlipper>(R.id.viewFlipper)?.stopFlipping()
        initViewFlipper(list)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destory() {
        findViewById<MyViewFlipper>(R.id.viewFlipper)?.stopFlipping()
        findViewById<MyViewFlipper>(R.id.viewFlipper)?.clearAnimation()
    }


    /**
     * A null or empty value sets the text to "" so that no stale text is left behind.
     */
    fun setContetn(tv: TextView?, content: String?) {
        if (content.isNullOrEmpty()) {
            tv?.let {
                tv.text = ""
            }
        } else {
            tv?.text = content
        }
    }

    /**
     * 初始化图片相关
     */
    fun initViewFlipper(list: List<HomeNotificationInfo>?) {
        if (list.isNullOrEmpty()) {
            findViewById<MyViewFlipper>(R.id.viewFlipper)?.visibility = GONE
            findViewById<LinearLayout>(R.id.viewNoData)?.visibility = VISIBLE
        } else {
            findViewById<MyViewFlipper>(R.id.viewFlipper)?.visibility = VISIBLE
            findViewById<LinearLayout>(R.id.viewNoData)?.visibility = GONE
            // Clears earlier rows so a second setList call does not stack new rows after the old
            // ones.
            findViewById<MyViewFlipper>(R.id.viewFlipper)?.removeAllViews() // 每次先清空view
            findViewById<MyViewFlipper>(R.id.viewFlipper)?.invalidate()

            list?.forEach({item ->
                val from = LayoutInflater.from(mContext)
                val view = from.inflate(R.layout.item_home_vertical_layout, null, false);
               // Checks the lookup first so the !! below cannot throw for an unmapped noticeType.
               if (map[item.noticeType] !=null&&view!=null){
                   view?.findViewById<ImageView>(R.id.item_home_vertical_img)?.setImageResource(map[item.noticeType]!!)
               }
                setContetn(view?.findViewById<TextView>(R.id.item_home_vertical_text), item.noticeName)
                // effectTime is passed through DateUtils with the "yyyy-MM-dd" pattern, and an
                // empty result leaves the time text blank.
                setContetn(view?.findViewById<TextView>(R.id.item_home_vertical_time), DateUtils.getFormattedTime(item.effectTime, "yyyy-MM-dd"))
                view.setOnClickListener(object : PreventDoubleClickListener() {
                    override fun onClickListener(v: View?) {
                        if (item.noticeType == "03") {
                            //判断是否是论坛的，是的需要加一个wps_token参数
                            PermissionCenterTokenUtils.checkToken(object : PermissionCenterTokenUtils.PermissionCenterCallBack {
                                override fun token(token: String?) {
                                    // The forum jump happens only when checkToken calls token()
                                    // back, with the token appended to the link as a wps_token
                                    // query parameter.
                                    JumpUtils.doJump(context, item.noticeLink + "&wps_token=" + token, 1, -1,"", Global.specialId6, "")
                                }
                            })
                        } else {
                            JumpUtils.doJump(context, item.noticeLink, 1, -1,"", Global.specialId6, "")
                        }
                        // Both analytics calls run on every tap, in either branch, independently
                        // of when the token callback fires.
                        BuryingPointUtils.uploadSpm(context, "100.2.8", "", "公告",
                                "APP-首页-公告", item.noticeName, item.noticeId)
                        MobclickAgent.onEvent(context, "0077");
                    }
                })

                findViewById<MyViewFlipper>(R.id.viewFlipper)?.addView(view)
            })

            // Flipping starts only after every row has been added.
            findViewById<MyViewFlipper>(R.id.viewFlipper)?.startFlipping()
        }
    }

    // 轮播图动画效果
    fun setViewFlipperAnimation() {
        // TranslateAnimation values are in pixels, so the incoming row slides up from 100px below
        // and the outgoing row slides from 0 to 100px above, each over 1500 ms; the !! throws if
        // the inflated layout has no R.id.viewFlipper.
        val start = TranslateAnimation(0.0f, 0.0f, 100f, 0.0f)
        start.setDuration(1500)
        val end = TranslateAnimation(0.0f, 0.0f, 0.0f, -100f)
        end.setDuration(1500)
        findViewById<MyViewFlipper>(R.id.viewFlipper)!!.inAnimation = start
        findViewById<MyViewFlipper>(R.id.viewFlipper)!!.outAnimation = end
    }
}
