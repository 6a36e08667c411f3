/*
 * Shows a queue of popup notices one at a time in a centred dialog. setInfo stores the list and
 * calls doInit, which either reports an empty queue through dismissCallBack or renders the head
 * item with doSetInfo and shows the dialog. Type 2 items fill a check layout from JSON held in
 * numberOfPeriods; every other type shows a Glide-loaded image with overlay text sized from the
 * image's proportions. The close, no-remind, today-no-remind and main-button paths all end in
 * onItemRemove. onItemRemove drops the head item, renders the next or dismisses, and reports an
 * operation code to the server on an IO coroutine.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pritaren.app.R
import com.pritaren.app.activity.common.ShowPicActivity2
import com.pritaren.app.adapter.PopAdapter
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.NumControlNewRequestInfo
import com.pritaren.app.bean.PopInfo
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.DismissCallBack
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.ext.gone
import com.pritaren.app.utils.ext.visible
import com.pritaren.app.views.MediumBoldTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import org.json.JSONObject

/**
 * Nothing renders or shows unless mContext is an Activity that has not been destroyed, since both
 * doSetInfo and doShow check this first.
 */
class PopNewDialog(var mContext: Context) :
    BaseCenterDialog(mContext, R.layout.popinfo_new_layout, false) {

    var mAdapter: PopAdapter? = null
    /**
     * Queue of pending popups; index 0 is always the one on screen, and onItemRemove consumes from
     * the front. Null and empty both mean nothing to show.
     */
    var poplist: MutableList<PopInfo>? = null
    /**
     * Invoked when doInit finds no popups and after every doDismiss, so the caller learns the
     * dialog is finished in both cases.
     */
    var dismissCallBack: DismissCallBack? = null
    /**
     * Translates the rank codes in the type 2 JSON fields achieveRank, estimateManager and
     * estimateDirector into labels. Two codes share one label, and a code absent from the map
     * yields null text.
     */
    val rankMap = hashMapOf(
        "C" to "销号",
        "DA" to "销售总监",
        "DB" to "高级销售总监",
        "DC" to "资深销售总监",
        "GA" to "销售经理",
        "GB" to "高级销售经理",
        "GC" to "资深销售经理",
        "N" to "销号",
        "PA" to "合伙人",
        "PB" to "高级合伙人",
        "PC" to "资深合伙人",
        "SB" to "咨询顾问",
        "SC" to "经纪人",
        "SD" to "高级经纪人",
        "SE" to "资深经纪人",
        "TA" to "培训期",
        "TC" to "观察期"
    )

    /**
     * Read once when the dialog is built; both size checks below compare against this stored
     * value.
     */
    var screenHeight = DensityUtils.getDisplayHeight(mContext)
    /**
     * dp100 is the overflow threshold and dp120 the fallback height. For example, at screenHeight
     * 2000 with dp100 = 300 and dp120 = 360, anything taller than 1700 is cut to 1640 tall and 295
     * * 1640 / 448 = 1079 wide.
     */
    var dp100 = DensityUtils.dip2px(mContext, 100f)
    var dp120 = DensityUtils.dip2px(mContext, 120f)


    /**
     * Set this before setInfo, otherwise an empty list passed to setInfo reaches no callback.
     */
    fun initCallBack(dismissCallBack: DismissCallBack) {
        this.dismissCallBack = dismissCallBack
    }

    /**
     * Empties the previously held list in place before taking the new reference, then renders from
     * the new list's head.
     */
    fun setInfo(poplist: MutableList<PopInfo>?) {
        this.poplist?.clear()
        this.poplist = poplist
        doInit()
    }

    /**
     * Null or empty input only fires the callback, and the dialog is never shown.
     */
    fun doInit() {
        if (poplist.isNullOrEmpty()) {
            dismissCallBack?.callBack()
            return
        }
        // The check above guarantees a non-empty list here; only the head is rendered, and later
        // items wait for onItemRemove.
        doSetInfo(poplist!![0])
        doShow()

    }

    /**
     * Rebinds the layout and every click listener for one item, replacing those set for the
     * previous item, and does nothing if the Activity is gone.
     */
    fun doSetInfo(info: PopInfo) {
        if (mContext is Activity && !((mContext as Activity).isDestroyed)) {
            if (info.type == 2) {
                // Type 2 swaps to the check layout and hides the image container.
                findViewById<ConstraintLayout>(R.id.layout_check)?.visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.container_layout)?.visibility = View.GONE
                // Posted so the image width is known after layout. Height becomes width * 220 /
                // 295 and the name's top margin width * 115 / 295; a width of 885 gives height 660
                // and margin 345.
                findViewById<ImageView>(R.id.pop_check_image)?.post {
                    val params = findViewById<ImageView>(R.id.pop_check_image)?.layoutParams
                    if (params != null) {
                        params.height =
                            (findViewById<ImageView>(R.id.pop_check_image).width) * 220 / 295
                        findViewById<ImageView>(R.id.pop_check_image)?.layoutParams = params
                        val nameParams =
                            findViewById<MediumBoldTextView>(R.id.check_name)?.layoutParams
                        (nameParams as? ConstraintLayout.LayoutParams)?.let {
                            it.topMargin =
                                (findViewById<ImageView>(R.id.pop_check_image).width) * 115 / 295
                            findViewById<MediumBoldTextView>(R.id.check_name)?.layoutParams = it
                        }
                    }
                }

                // For type 2, numberOfPeriods must hold a JSON object with an assessType key.
                // JSONObject throws a JSONException on invalid JSON, and get throws one on a
                // missing key.
                val obj = JSONObject(info.numberOfPeriods)
                // Only the string "03" selects the formal images and the first label; any other
                // value, including a number, selects the proposed ones.
                findViewById<ImageView>(R.id.pop_check_image)?.setImageResource(if (obj.get("assessType") == "03"){
                    R.mipmap.check_formal
                }else{
                    R.mipmap.check_proposed
                })
                // centerBtnClick reads this label back: the first label closes the popup with code
                // 3, and any other label triggers the jump.
                findViewById<TextView>(R.id.check_btn)?.text = if (obj.get("assessType") == "03") "我知道了" else "去查看"
                // The greeting name comes from MMKV under the Global.empname key.
                findViewById<MediumBoldTextView>(R.id.check_name)?.text = "${MMKVUtils.decodeString(Global.empname)}伙伴，您好！"
                findViewById<ImageView>(R.id.pop_check_image_bottom)?.setImageResource(if (obj.get("assessType") == "03"){
                    R.mipmap.check_formal_bottom
                }else{
                    R.mipmap.check_proposed_bottom
                })
                // A missing key, a JSON null or an empty string shows "--"; otherwise the code is
                // looked up in rankMap. The same rule repeats for the two fields below.
                if (obj.isNull("achieveRank") || obj.optString("achieveRank") == ""){
                    findViewById<MediumBoldTextView>(R.id.tv_rank)?.text = "--"
                }else{
                    findViewById<MediumBoldTextView>(R.id.tv_rank)?.text = rankMap[obj.get("achieveRank").toString()]
                }
                if (obj.isNull("estimateManager") || obj.optString("estimateManager") == ""){
                    findViewById<MediumBoldTextView>(R.id.tv_estimateManager)?.text = "--"
                }else{
                    findViewById<MediumBoldTextView>(R.id.tv_estimateManager)?.text = rankMap[obj.get("estimateManager").toString()]
                }
                if (obj.isNull("estimateDirector") || obj.optString("estimateDirector") == ""){
                    findViewById<MediumBoldTextView>(R.id.tv_estimateDirector)?.text = "--"
                }else{
                    findViewById<MediumBoldTextView>(R.id.tv_estimateDirector)?.text = rankMap[obj.get("estimateDirector").toString()]
                }
                // The listener passes check_btn itself, so centerBtnClick decides by that button's
                // current text.
                findViewById<TextView>(R.id.check_btn)?.setOnClickListener(object :
                    PreventDoubleClickListener() {
                    override fun onClickListener(v: View?) {
                        centerBtnClick(findViewById<TextView>(R.id.check_btn), info)
                    }
                })
            } else{
                // Every non-2 type uses the image container.
                findViewById<ConstraintLayout>(R.id.layout_check)?.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.container_layout)?.visibility = View.VISIBLE
                // Set before the image loads, so a tap never acts on the previous popup's label.
                findViewById<TextView>(R.id.pop_single_btn)?.text =
                    if (info.type == 1 && info.isFirst == "Y") "我知道了" else "去学习"
                //加载图片
                Glide.with(mContext).asBitmap()
                    .load(info.imgPath)
                    .into(object : CustomTarget<Bitmap>() {
                        // The first load decodes a bitmap only to learn its pixel size. The image
                        // view is then filled by a second load overridden to that size.
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            //获取图片的宽高
                            val width = resource.width
                            val height = resource.height
                            Glide.with(mContext).load(info.imgPath).override(width, height)
                                .into(view!!.findViewById<ImageView>(R.id.pop_single_image))
                            //设置dialog的宽高
                            findViewById<ImageView>(R.id.pop_single_image)?.post {
                            // Posted so the view width is known. Height keeps the image's aspect:
                            // a 590x896 image in an 885-wide view gives 885 * 896 / 590 = 1344.
                            val params =
                                findViewById<ImageView>(R.id.pop_single_image)?.layoutParams
                            if (params != null) {
                                var tempWidth = findViewById<ImageView>(R.id.pop_single_image).width
                                var tempHeight =
                                    (findViewById<ImageView>(R.id.pop_single_image).width) * height / width
                                //图片高度超过屏幕高度
                                if (tempHeight > (screenHeight - dp100)) {
                                    //按照固定比例设置dialog的宽高
                                    tempHeight = (screenHeight - dp120)
                                    // On overflow, the width follows the fixed 295:448 ratio
                                    // rather than the image's own ratio.
                                    tempWidth = ((295 * tempHeight) / 448.0).toInt()
                                }
                                params.width = tempWidth
                                params.height = tempHeight

                                findViewById<ImageView>(R.id.pop_single_image)?.layoutParams = params

                                //判断弹窗类型做不同显示
                                val textParams =
                                    findViewById<TextView>(R.id.pop_single_text)?.layoutParams as? ConstraintLayout.LayoutParams
                                // The text's top offset is a fraction of the final image height.
                                // With height 1344, type 1 gets 1344 * 205 / 448 = 615 and other
                                // types get 1344 * 259 / 448 = 777.
                                val marginTop: Double  //两种弹窗类型的文字距离marginTop值
                                if (info.type == 1) {
                                    marginTop = (params.height * 205.0) / 448
                                    findViewById<TextView>(R.id.pop_single_btn)?.visibility =
                                        View.VISIBLE

                                    findViewById<TextView>(R.id.pop_single_text)?.setTextColor(
                                        Color.parseColor(
                                            "#333333"
                                        )
                                    )
                                    findViewById<TextView>(R.id.pop_single_text)?.setTextSize(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        14f
                                    )
                                    // Exactly three "#"-separated parts are joined, with the
                                    // middle part coloured. For "ab#cd#ef" the span covers indices
                                    // 2 to 4 of "abcdef". Any other count shows the raw string
                                    // with the separators.
                                    val numArray = info.numberOfPeriods.split("#")
                                    if (numArray.isNullOrEmpty() || numArray.size != 3) {
                                        findViewById<TextView>(R.id.pop_single_text)?.text =
                                            info.numberOfPeriods
                                    } else {
                                        val spanStr: SpannableString =
                                            SpannableString(numArray[0] + numArray[1] + numArray[2])
                                        spanStr.setSpan(
                                            ForegroundColorSpan(Color.parseColor("#F04900")),
                                            numArray[0].length,
                                            numArray[0].length + numArray[1].length,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        findViewById<TextView>(R.id.pop_single_text)?.setText(
                                            spanStr
                                        )
                                    }
                                    findViewById<TextView>(R.id.pop_single_text)?.gravity =
                                        Gravity.LEFT
                                    // Left-aligned text with 24dp horizontal padding, so it wraps
                                    // inside the image area.
                                    val dp24 = DensityUtils.dip2px(mContext, 24f)
                                    findViewById<TextView>(R.id.pop_single_text)?.setPadding(
                                        dp24,
                                        0,
                                        dp24,
                                        0
                                    )
                                    textParams?.setMargins(0, marginTop.toInt(), 0, 0)
                                    // Reapplies the same rule as the label set before loading, now
                                    // that the button is made visible.
                                    findViewById<TextView>(R.id.pop_single_btn)?.text =
                                        if (info.isFirst == "Y") "我知道了" else "去学习"
                                } else {
                                    // Other types hide the button, leaving the image tap as the
                                    // only path to centerBtnClick, and show centred, larger text.
                                    marginTop =
                                        (params.height * 259.0) / 448
                                    findViewById<TextView>(R.id.pop_single_btn)?.visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.pop_single_text)?.setTextColor(
                                        Color.parseColor(
                                            "#fff0d187"
                                        )
                                    )
                                    findViewById<TextView>(R.id.pop_single_text)?.setTextSize(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        18f
                                    )
                                    findViewById<TextView>(R.id.pop_single_text)?.text =
                                        info.numberOfPeriods
                                    findViewById<TextView>(R.id.pop_single_text)?.gravity =
                                        Gravity.CENTER
                                }
                                //设置文字距离顶部的高度
                                textParams?.setMargins(0, marginTop.toInt(), 0, 0)
                                findViewById<TextView>(R.id.pop_single_text)?.layoutParams = textParams
                            }
                            }

                            // showMode 2 shows both text and image, 1 shows text only, and any
                            // other value shows the image only. This runs only when the bitmap
                            // loads, so a failed load leaves the visibility unchanged.
                            if (info.showMode == 2) {
                                findViewById<TextView>(R.id.pop_single_text)?.apply {
                                    visible()
                                }
                                findViewById<ImageView>(R.id.pop_single_image)?.apply {
                                    visible()
                                }
                            } else if (info.showMode == 1) {
                                findViewById<TextView>(R.id.pop_single_text)?.apply {
                                    visible()
                                }
                                findViewById<ImageView>(R.id.pop_single_image)?.apply {
                                    gone()
                                }
                            } else {
                                findViewById<TextView>(R.id.pop_single_text)?.apply {
                                    gone()
                                }
                                findViewById<ImageView>(R.id.pop_single_image)?.apply {
                                    visible()
                                }
                            }
                        }

                        // Left empty; the bitmap is only read for its size inside onResourceReady.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })

                //点击跳转
                findViewById<ImageView>(R.id.pop_single_image)?.setOnClickListener(object :
                    PreventDoubleClickListener() {
                    // An image tap uses pop_single_btn's label to choose between closing and
                    // jumping, then records the tap event.
                    override fun onClickListener(v: View?) {
                        centerBtnClick(findViewById<TextView>(R.id.pop_single_btn), info)
                        BuryingPointUtils.uploadSpm(
                            mContext, "100.13.4", "", "普通弹窗",
                            "APP-普通弹窗", info.title, info.id.toString()
                        )
                    }
                })
            }

            // Sizes the scroll view to a 448:295 height-to-width ratio from its laid-out width,
            // falling back to the display width when that is still 0; for example, 885 becomes
            // 1344. The cast requires a RelativeLayout parent, and the overflow clamp matches the
            // image path.
            findViewById<ScrollView>(R.id.scrollView)?.post {
                val params = findViewById<ScrollView>(R.id.scrollView).layoutParams as RelativeLayout.LayoutParams
                var tempWidth = findViewById<ScrollView>(R.id.scrollView).width
                if (tempWidth == 0) {
                    tempWidth = DensityUtils.getDisplayWidth(mContext)
                }
                var tempHeight = (tempWidth * 448.0) / 295
                if (tempHeight > (screenHeight - dp100)) {
                    //按照固定比例设置dialog的宽高
                    tempHeight = (screenHeight - dp120).toDouble()
                    tempWidth = ((295 * tempHeight) / 448.0).toInt()
                }
                params.width = tempWidth
                params.height = tempHeight.toInt()
                findViewById<ScrollView>(R.id.scrollView).layoutParams = params
            }

            //根据popupType决定按钮显隐
            if (info.popupType == 2) {
                // popupType 2 hides all three dismiss controls, so the item leaves the queue only
                // through the main button or the image.
                findViewById<TextView>(R.id.pop_no_remind)?.visibility = View.GONE
                findViewById<ImageView>(R.id.pop_cancel)?.visibility = View.GONE
                findViewById<TextView>(R.id.pop_today_no_remind)?.visibility = View.GONE
            } else if (info.popupType == 3) {
                // popupType 3 keeps only the close icon; every other value shows all three
                // controls.
                findViewById<TextView>(R.id.pop_no_remind)?.visibility = View.GONE
                findViewById<ImageView>(R.id.pop_cancel)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.pop_today_no_remind)?.visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.pop_no_remind)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.pop_cancel)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.pop_today_no_remind)?.visibility = View.VISIBLE
            }
            //不再提醒
            findViewById<TextView>(R.id.pop_no_remind)?.setOnClickListener {
                // Codes sent to the server are 1 for no-remind, 2 for today-no-remind, 3 for close
                // or acknowledge, and 4 after a completed jump.
                onItemRemove(1, info)
                BuryingPointUtils.uploadSpm(
                    mContext,
                    "100.13.4.2",
                    "",
                    "不再提醒",
                    "APP-普通弹窗-不再提醒",
                    info.title,
                    info.id.toString()
                )
            }
            findViewById<ImageView>(R.id.pop_cancel)?.setOnClickListener {
                onItemRemove(3, info)
                BuryingPointUtils.uploadSpm(
                    mContext,
                    "100.13.4.1",
                    "",
                    "关闭",
                    "APP-普通弹窗-关闭",
                    info.title,
                    info.id.toString()
                )
            }
            //今日不再提醒
            findViewById<TextView>(R.id.pop_today_no_remind)?.setOnClickListener {
                onItemRemove(2, info)
                BuryingPointUtils.uploadSpm(
                    mContext,
                    "100.13.4.3",
                    "",
                    "当日不提醒",
                    "APP-普通弹窗-当日不提醒",
                    info.title,
                    info.id.toString()
                )
            }
        }
    }

    //弹窗消耗
    fun onItemRemove(oprType: Int, info: PopInfo) {
        // When a non-2 popup meets an empty queue, the dialog is only dismissed. Otherwise the
        // head is dropped and the next item is rendered in the same dialog, or the dialog
        // dismisses when none remain.
        if ((info.popupType != 2) && (poplist.isNullOrEmpty())) {
            doDismiss()
        } else {
            if (info.popupType != 2) {
                // Records the id as a string in the app-wide popIdList at most once; popupType 2
                // ids are never recorded.
                if (!AppApplication.popIdList.contains(info.id.toString()))
                    AppApplication.popIdList.add(info.id.toString())
            }
            poplist?.run {
                removeAt(0)
                if (isNotEmpty()) {
                    doSetInfo(this[0])
                } else {
                    doDismiss()
                }
            }
        }

        // Sent on every call whichever branch ran, on a new IO scope, with the result ignored.
        CoroutineScope(Dispatchers.IO).launch {
            Repository().systemVisitNumControl(
                NumControlNewRequestInfo(
                    info.id,
                    oprType = oprType
                )
            )
        }
    }

    fun doShow() {
        // Checks that the Activity is alive and the dialog is not already showing, so repeated
        // calls after doSetInfo do not show it twice.
        if (mContext is Activity && !((mContext as Activity).isDestroyed) && !this.isShowing)
            show()
    }

    fun doDismiss() {
        // Dismisses before the callback, so the callback runs after the dialog has closed.
        dismiss()
        if (dismissCallBack != null) {
            dismissCallBack!!.callBack()
        }
    }

    fun centerBtnClick(v: TextView, info: PopInfo) {
        // Compares the button's current text, set in doSetInfo, to the acknowledge label, which
        // consumes the popup with code 3.
        if (v.text == "我知道了") {
            onItemRemove(3, info)
        } else {
            // An empty link, or one FileUtils.isImage2 rejects, goes through JumpUtils with source
            // "POPUP"; the item is consumed with code 4 only when jumpSuccess reports true.
            if (info.appRedirectLink.isNullOrEmpty() || !FileUtils.isImage2(info.appRedirectLink)) {
                JumpUtils.doJump(mContext, info.appRedirectLink, info.urlType,
                    info.jumpBeforeEvent, "POPUP", info.id, "", "", object : JumpUtils.JumpCallBack {
                        override fun jumpSuccess(flag: Boolean) {
                            if (flag){
                                onItemRemove(4, info)
                            }
                        }
                    })
            } else {
                // Image links open in ShowPicActivity2 with url and title extras, and the item is
                // consumed immediately without waiting on the viewer.
                mContext.startActivity<ShowPicActivity2>(
                    "url" to info.appRedirectLink,
                    "title" to info.title
                )
                onItemRemove(4, info)
            }
        }
    }

}
