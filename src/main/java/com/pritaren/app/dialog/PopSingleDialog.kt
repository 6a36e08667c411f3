/*
 * Shows a queue of popups one at a time in a centered dialog, always working on the head of
 * singleList. setInfo stores the list and runs doInit, which loads the head item's image through
 * Glide and, once the bitmap arrives, sizes the image and lays out the text, then sets the image
 * and close click handlers. Closing goes through doGetSingleList: it dismisses, calls
 * visitNumControl with the head's id off the main thread, then on the main thread records the id
 * in AppApplication.popIdList, drops the head, and either shows the next item or calls goOn.
 * Callers call setInfo before doShow, since doShow only calls show().
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.activity.common.ShowPicActivity2
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.NumControlRequestInfo
import com.pritaren.app.bean.PopInfo
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.ext.gone
import com.pritaren.app.utils.ext.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

class PopSingleDialog(mContext: Context) :
    BaseCenterDialog(mContext, R.layout.single_popinfo_layout, false) {

    var mContext = mContext
    var singleList: MutableList<PopInfo>? = null
    /**
     * Dialog and image width is a fixed share of the display width, for example 1080 px gives
     * 849.6, which becomes 849 px after toInt.
     */
    var mPopWidth = DensityUtils.getDisplayWidth(mContext) * 0.7866666666666666

    init {
        setDialogWidth(mPopWidth.toInt())
    }

    fun setInfo(list: MutableList<PopInfo>?) {
        singleList = list
        doInit()
    }

    fun doInit() {

        // A null or empty list returns before any loading or click handlers are set, so handlers
        // from an earlier call stay in place.
        if (singleList.isNullOrEmpty()) return

        // The head item is captured once, and every callback below closes over this same item.
        val info = singleList?.get(0)

        // Glide runs only for a live Activity; otherwise no image loads and onResourceReady never
        // runs, so the text, visibility and close icon settings below are not applied.
        if (mContext is Activity && !(mContext as Activity).isDestroyed) {
            val builder = Glide.with(mContext)
                .asBitmap()
            builder.load(info?.imgPath)
                .apply(
                    RequestOptions.bitmapTransform(
                    RoundedCorners(DensityUtils.dip2px(mContext, 10F))))
                .listener(object : RequestListener<Bitmap?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failure handling to Glide; none of the layout
                        // work in onResourceReady happens for a failed load.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        val vWidth = resource?.width
                        val vHeight = resource?.height

                        if (vWidth == null || vHeight == null) return false

                        var layoutParam = findViewById<ShapeableImageView>(R.id.pop_single_image).layoutParams
                        layoutParam.width = mPopWidth.toInt()
                        // Height keeps the bitmap's aspect ratio, for example width 849 and a
                        // 600x800 bitmap gives 849 * 800 / 600 = 1132.
                        layoutParam.height = (mPopWidth * vHeight / vWidth).toInt()
                        findViewById<ShapeableImageView>(R.id.pop_single_image).layoutParams = layoutParam
                        var text_MarginRate = 0.0

                        val param =
                            findViewById<TextView>(R.id.pop_single_text)?.layoutParams as? ConstraintLayout.LayoutParams

                        // The text's top margin is a fixed share of the scaled image height
                        if (info?.type == 1) {
                            // For type 1 the text sits at 205/448 of the image height, for example
                            // 1132 * 205 / 448 = 517.99, which becomes 517 px.
                            text_MarginRate = layoutParam.height * 205.0 / 448
                            findViewById<TextView>(R.id.pop_single_btn)?.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.pop_single_text)?.setTextColor(
                                Color.parseColor("#333333"))
                            findViewById<TextView>(R.id.pop_single_text)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F)
                            // Only a string with exactly two # separators is split; the separators
                            // are removed and the middle part is colored, for example "A#B#C"
                            // becomes "ABC" with the span over indices 1 to 2.
                            if (info.numberOfPeriods.split("#").isNotEmpty() && info.numberOfPeriods.split("#").size==3) {
                                val arrTemp = info.numberOfPeriods.split("#")
                                val strAll = arrTemp[0]+arrTemp[1]+arrTemp[2]
                                val spannableString = SpannableString(strAll)

                                val startIndex = arrTemp[0].length

                                val endIndex = arrTemp[0].length + arrTemp[1].length

                                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#F04900")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                                findViewById<TextView>(R.id.pop_single_text)?.text =  spannableString
                            }else findViewById<TextView>(R.id.pop_single_text)?.text = info.numberOfPeriods

                            findViewById<TextView>(R.id.pop_single_text)?.gravity = Gravity.LEFT

                            findViewById<TextView>(R.id.pop_single_text)?.setPadding(DensityUtils.dip2px(mContext, 24F), 0, DensityUtils.dip2px(mContext, 24F), 0)
                            // The same margin is set again after the branch, so both types end up
                            // with their computed top margin.
                            param?.setMargins(0,text_MarginRate.toInt(), 0, 0)
                            findViewById<TextView>(R.id.pop_single_btn)?.text =
                                if (info.isFirst.equals("Y")) "我知道了" else "去学习"
                        } else {
                            // Other types place the text lower, for example 1132 * 259 / 448 =
                            // 654.4, which becomes 654 px, and they hide the button.
                            text_MarginRate = layoutParam.height * 259.0 / 448

                            findViewById<TextView>(R.id.pop_single_btn)?.visibility = View.GONE
                            findViewById<TextView>(R.id.pop_single_text)?.setTextColor(
                                Color.parseColor("#fff0d187"))
                            findViewById<TextView>(R.id.pop_single_text)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F)
                            findViewById<TextView>(R.id.pop_single_text)?.text = info?.numberOfPeriods
                            findViewById<TextView>(R.id.pop_single_text)?.gravity = Gravity.CENTER
                        }

                        param?.setMargins(0,text_MarginRate.toInt(), 0, 0)

                        findViewById<TextView>(R.id.pop_single_text)?.setLayoutParams(param)

                        // showMode 2 shows text and image, 1 shows text only, and any other value
                        // shows the image only.
                        if (info?.showMode == 2) {
                            findViewById<TextView>(R.id.pop_single_text)?.visible()
                            findViewById<ShapeableImageView>(R.id.pop_single_image)?.visible()
                        }else if(info?.showMode == 1){
                            findViewById<TextView>(R.id.pop_single_text)?.visible()
                            findViewById<ShapeableImageView>(R.id.pop_single_image)?.gone()
                        }else{
                            findViewById<TextView>(R.id.pop_single_text)?.gone()
                            findViewById<ShapeableImageView>(R.id.pop_single_image)?.visible()
                        }

                        // The close icon is hidden only when popupType is 2.
                        findViewById<ImageView>(R.id.pop_single_cancel)?.visibility = if(info?.popupType != 2) View.VISIBLE else View.GONE

                        // Returning false lets Glide still deliver the bitmap into the image view.
                        return false
                    }
                })
                .into(findViewById<ShapeableImageView>(R.id.pop_single_image))
        }

        // PreventDoubleClickListener wraps the handler, so the popup is acted on through
        // onClickListener.
        findViewById<ShapeableImageView>(R.id.pop_single_image)?.setOnClickListener(object : PreventDoubleClickListener() {
            override fun onClickListener(v: View?) {
                if (!singleList.isNullOrEmpty()) {
                    // A type 1 popup whose isFirst is "Y" (button text "我知道了") just dismisses
                    // the dialog.
                    if (info?.type == 1 && info.isFirst.equals("Y")) {
                        dismiss()
                    } else {
                        val tag = singleList!![0]
                        // A non-empty link that FileUtils.isImage2 accepts opens ShowPicActivity2
                        // with url and title extras; any other link goes to JumpUtils.doJump, and
                        // the dialog dismisses only when the jump reports success.
                        if (!tag.appRedirectLink.isNullOrEmpty() && FileUtils.isImage2(tag.appRedirectLink)) {
                            AnkoInternals.internalStartActivity(mContext, ShowPicActivity2::class.java, arrayOf("url" to tag.appRedirectLink, "title" to tag.title))
                        } else {
                            tag.apply {
                                JumpUtils.doJump(
                                    mContext,
                                    appRedirectLink,
                                    urlType,
                                    jumpBeforeEvent,
                                    "POPUP",
                                    id, "",
                                    "",
                                    object : JumpUtils.JumpCallBack {
                                        override fun jumpSuccess(success: Boolean) {
                                            if (success) {
                                                dismiss()
                                            }
                                        }
                                    })
                            }
                        }
                    }

                    // This call runs in every click branch, including the plain dismiss, after
                    // navigation has been started.
                    CoroutineScope(Dispatchers.IO).launch {
                        var item: MutableList<NumControlRequestInfo> = ArrayList()
                        item.add(NumControlRequestInfo(info?.id))
                        Repository().visitNumControl(item)
                    }
                    // Remember this popup's id
                    if(info?.popupType != 2){
                        // The contains check keeps duplicate ids out; if popIdList is null,
                        // nothing is recorded.
                        if (AppApplication.popIdList != null && !AppApplication.popIdList!!.contains(info?.id.toString())) {
                            AppApplication.popIdList!!.add(info?.id.toString())
                        }
                    }
                    // Reports the click with the popup's title and id.
                    BuryingPointUtils.uploadSpm(
                        mContext,
                        "100.13.4",
                        "",
                        "普通弹窗",
                        "APP-普通弹窗",
                        info?.title,
                        "${info?.id}"
                    )
                }
            }
        })
        // The close icon advances the queue instead of only dismissing, so the next popup or goOn
        // follows.
        findViewById<ImageView>(R.id.pop_single_cancel)?.setOnClickListener(object :
            PreventDoubleClickListener() {
            override fun onClickListener(v: View?) {
                doGetSingleList()
                BuryingPointUtils.uploadSpm(
                    mContext,
                    "100.13.4.1",
                    "",
                    "关闭",
                    "APP-普通弹窗-关闭",
                    info?.title,
                    "${info?.id}"
                )
            }
        })
    }

    fun doShow() {
        // Does nothing unless the context is a live Activity.
        if (mContext !is Activity || (mContext as Activity).isDestroyed) {
            return
        }
        // The isShowing check keeps an already visible dialog from being shown again.
        if (!isShowing) {
            show()
        }
    }

    /**
     * Dismisses first, then moves to the next popup in the queue or hands control back through
     * goOn.
     */
    fun doGetSingleList() {
        this.dismiss()

        if (!singleList.isNullOrEmpty() && singleList!!.size > 0) {
            // The network call runs on an IO coroutine, and the list work that follows runs on the
            // main thread.
            CoroutineScope(Dispatchers.IO).launch {
                if (!singleList.isNullOrEmpty()) {
                    var item: MutableList<NumControlRequestInfo> = ArrayList()
                    item.add(NumControlRequestInfo(singleList?.get(0)?.id))
                    Repository().visitNumControl(item)
                }
                // Switches to the main thread because setInfo touches views and doShow calls
                // show().
                CoroutineScope(Dispatchers.Main).launch {
                    // The head's id is recorded here too, so popups closed with the close icon are
                    // also remembered.
                    if (AppApplication.popIdList != null && !AppApplication.popIdList!!.contains(singleList?.get(0)?.id.toString())) {
                        AppApplication.popIdList!!.add(singleList?.get(0)?.id.toString())
                    }
                    // singleList is the same list object passed to setInfo, so removing the head
                    // also shortens the caller's list.
                    singleList?.removeAt(0)
                    if (!singleList.isNullOrEmpty()) {
                        // Runs doInit again for the new head, which reloads the image and replaces
                        // both click handlers.
                        setInfo(singleList)
                        doShow()
                    } else {
                        goOn()
                    }
                }
            }
        } else {
            goOn()
        }
    }

    /**
     * Only a HomePageActivity context gets doDialogRequest; for any other context the queue just
     * ends.
     */
    fun goOn(){
        if (mContext is HomePageActivity) {
            (mContext as HomePageActivity).doDialogRequest()
        }
    }
}
