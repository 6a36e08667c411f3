/*
 * Shows a centred dialog that pages through a list of popup images. It has previous and next
 * buttons and a row of bar indicators, and it can hand off to a separate single-item dialog.
 * setInfo replaces both lists, gives the single list to PopSingleDialog and calls doInit. doInit
 * rebuilds the pages, buttons and indicators and then shows this dialog. If the paged list is null
 * or empty, it shows the single dialog instead, or dismisses that dialog when the single list is
 * empty too. Image taps and the final close both report popup ids through
 * Repository.visitNumControl on an IO coroutine and upload a tracking event.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.adapter.ViewPagerAdapter
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.NumControlRequestInfo
import com.pritaren.app.bean.PopInfo
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PopDialog(mContext: Context) : BaseCenterDialog(mContext, R.layout.popinfo_layout, false) {
    var mContext: Context
    var poplist: MutableList<PopInfo>? = null
    var singleList: MutableList<PopInfo>? = null
    var popWidth: Double = 0.0
    var popSingleDialog: PopSingleDialog? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    init {
        this.mContext = mContext

        // The dialog is sized from the screen width. For example, a 1080 px wide display gives
        // 849.6, which becomes 849 px when passed to setDialogWidth.
        popWidth = DensityUtils.getDisplayWidth(mContext) * 0.7866666666666666
        setDialogWidth(popWidth.toInt())

        if (mContext is Activity) {
            val activity: Activity = mContext
            // PopSingleDialog is created only for a live Activity host. Otherwise it stays null,
            // and every later use goes through a null-safe call.
            if (!activity.isDestroyed) {
                popSingleDialog = PopSingleDialog(mContext)
            }
        }
    }

    fun setInfo(poplist: MutableList<PopInfo>?, singleList: MutableList<PopInfo>?) {
        this.poplist?.clear()
        this.singleList?.clear()
        this.poplist = poplist
        this.singleList = singleList

        // The single list is passed on before doInit runs, so doInit's fallback doShow on
        // popSingleDialog already sees the new data.
        this.popSingleDialog?.setInfo(singleList)

        doInit()
    }

    fun doInit() {
        if (poplist != null && poplist!!.isNotEmpty()) {
            // The indicators list is built anew on each doInit and captured by this call's page
            // listener. The bars added in the loop further down are the ones that listener
            // recolours.
            val indicators: ArrayList<View> = ArrayList<View>()
            val image_container = findViewById<ViewPager>(R.id.pop_image_container)
            if (image_container != null) {
                val layoutParams = image_container.layoutParams
                layoutParams?.width = popWidth.toInt()
                // The pager height follows the width at a 448:295 ratio. For example, a width of
                // 849.6 gives 849.6 * 448 / 295 ≈ 1290.24, which is stored as 1290.
                layoutParams?.height = (popWidth * 448 / 295.0).toInt()
                image_container.layoutParams = layoutParams

                val viewList: ArrayList<View> = ArrayList<View>()
                for (info in poplist!!) {
                    val image_item = View.inflate(mContext, R.layout.item_pop_dialog_layout, null)
                    GlideUtils.load(image_item.findViewById(R.id.pop_image), info.imgPath)
                    image_item.findViewById<ImageView>(R.id.pop_image)
                        ?.setOnClickListener(object : PreventDoubleClickListener() {
                            override fun onClickListener(v: View?) {
                                // This calls plain dismiss(), not doDismiss. An image tap
                                // therefore neither shows the single dialog nor calls
                                // doDialogRequest, and it adds nothing to popIdList.
                                dismiss()

                                JumpUtils.doJump(
                                    mContext,
                                    info.appRedirectLink,
                                    info.urlType,
                                    info.jumpBeforeEvent,
                                    "POPUP",
                                    info.id,
                                    ""
                                )

                                // The visit report for this single id runs on the IO dispatcher,
                                // off the main thread. Its result is not read.
                                CoroutineScope(Dispatchers.IO).launch {
                                    val result = mutableListOf<NumControlRequestInfo>()
                                    result.add(
                                        NumControlRequestInfo(
                                            info.id
                                        )
                                    )
                                    Repository().visitNumControl(result)
                                }

                                BuryingPointUtils.uploadSpm(
                                    mContext,
                                    "100.13.4",
                                    "",
                                    "普通弹窗",
                                    "APP-普通弹窗",
                                    info.title,
                                    info.id.toString()
                                )
                            }
                        })

                    viewList.add(image_item)
                }

                val adapter = ViewPagerAdapter(viewList)
                image_container.adapter = adapter
                // The offscreen limit equals the page count, so every inflated page stays
                // attached. For example, 3 popups give a limit of 3.
                image_container.offscreenPageLimit = poplist!!.size
                image_container.currentItem = 0
                // Dropping the listener from an earlier doInit keeps only one listener on the
                // pager. The old listener would otherwise keep recolouring an indicator list that
                // is no longer on screen.
                pageChangeListener?.let { image_container.removeOnPageChangeListener(it) }
                image_container.addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    // The first page hides the previous button. The last page shows both buttons
                    // and relabels next to the close text. Any middle page shows both with normal
                    // labels. With 3 pages, selecting position 2 makes next read the close text.
                    override fun onPageSelected(position: Int) {
                        if (position == 0) {
                            findViewById<TextView>(R.id.previous_btn)?.visibility = View.GONE
                            findViewById<TextView>(R.id.next_btn)?.visibility = View.VISIBLE

                            findViewById<TextView>(R.id.next_btn)?.text = "下一张"
                        } else {
                            if (position == poplist!!.size - 1) {
                                findViewById<TextView>(R.id.previous_btn)?.visibility = View.VISIBLE
                                findViewById<TextView>(R.id.next_btn)?.visibility = View.VISIBLE

                                findViewById<TextView>(R.id.previous_btn)?.text = "上一张"
                                findViewById<TextView>(R.id.next_btn)?.text = "关闭"
                            } else {
                                findViewById<TextView>(R.id.previous_btn)?.visibility = View.VISIBLE
                                findViewById<TextView>(R.id.next_btn)?.visibility = View.VISIBLE

                                findViewById<TextView>(R.id.previous_btn)?.text = "上一张"
                                findViewById<TextView>(R.id.next_btn)?.text = "下一张"
                            }
                        }

                        for (view in indicators) {
                            view.setBackgroundResource(R.drawable.shape_pop_indicator_unsel_bg)
                        }

                        // The index matches the page position because both the pages and the
                        // indicator bars are built from poplist in the same order.
                        indicators[position].setBackgroundResource(R.drawable.shape_pop_indicator_sel_bg)
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }

                }.also { pageChangeListener = it })
            }

            // The listener is attached after currentItem is set to 0, so onPageSelected does not
            // run for the first page. The starting button state is set here instead. A single
            // popup gets the close label at once.
            findViewById<TextView>(R.id.previous_btn)?.visibility = View.GONE
            if (poplist!!.size == 1) {
                findViewById<TextView>(R.id.next_btn)?.text = "关闭"
            } else {
                findViewById<TextView>(R.id.next_btn)?.text = "下一张"
            }

            findViewById<TextView>(R.id.previous_btn)?.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(p0: View?) {
                    val image_container = findViewById<ViewPager>(R.id.pop_image_container)
                    if (image_container != null) {
                        // The previous button is hidden on the first page, so this step back is
                        // only reachable from position 1 or later.
                        image_container.currentItem = image_container.currentItem - 1
                    }
                }
            })

            findViewById<TextView>(R.id.next_btn)?.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Closing or advancing is decided by the button's current label. It therefore
                    // depends on the text written by onPageSelected and by the initial setup
                    // above.
                    if (findViewById<TextView>(R.id.next_btn)?.text == "关闭") {
                        doDismiss()

                        CoroutineScope(Dispatchers.IO).launch {
                            val result = arrayListOf<NumControlRequestInfo>()

                            for (info in poplist!!) {
                                result.add(
                                    NumControlRequestInfo(
                                        info.id
                                    )
                                )

                                // Each popup id is recorded once, as a string. If popIdList is
                                // null, contains yields null rather than false, so nothing is
                                // added.
                                if (AppApplication.popIdList?.contains(info.id.toString()) == false) {
                                    AppApplication.popIdList?.add(info.id.toString())
                                }
                            }

                            // The close path sends one request carrying every popup id. An image
                            // tap sends only the tapped one.
                            Repository().visitNumControl(result)
                        }

                        BuryingPointUtils.uploadSpm(
                            mContext,
                            "100.13.4.1",
                            "",
                            "关闭",
                            "APP-普通弹窗-关闭",
                        )
                    } else {
                        val image_container = findViewById<ViewPager>(R.id.pop_image_container)
                        if (image_container != null) {
                            image_container.currentItem = image_container.currentItem + 1
                        }
                    }
                }
            })

            val update_line_indicator = findViewById<LinearLayout>(R.id.update_line_indicator)
            update_line_indicator?.removeAllViews()
            // Each indicator bar is 32dp by 3dp with a 6dp right margin, converted to pixels
            // through DensityUtils.dip2px.
            val params = ConstraintLayout.LayoutParams(
                DensityUtils.dip2px(
                    mContext,
                    32f
                ), DensityUtils.dip2px(mContext, 3f)
            )
            // The bars start with the first one selected, matching currentItem 0. Each bar goes
            // into the layout and into indicators in the same order.
            for (i in 0 until poplist!!.size) {
                var iv = View(mContext)
                params.rightMargin = DensityUtils.dip2px(mContext, 6f)
                iv.layoutParams = params
                if (i == 0) {
                    iv.setBackgroundResource(R.drawable.shape_pop_indicator_sel_bg)
                } else {
                    iv.setBackgroundResource(R.drawable.shape_pop_indicator_unsel_bg)
                }
                indicators.add(iv)
                findViewById<LinearLayout>(R.id.update_line_indicator)?.addView(iv)
            }

            // The dialog is shown only after its pages, buttons and indicators are in place.
            doShow()
        } else {
            // With no paged popups, the single dialog is shown if it has items. Otherwise an
            // already-showing single dialog is closed.
            if (singleList != null && singleList!!.isNotEmpty()) {
                popSingleDialog?.doShow()
            } else {
                if (popSingleDialog != null && popSingleDialog!!.isShowing) {
                    popSingleDialog!!.dismiss()
                }
            }
        }
    }

    fun doShow() {
        // Only shown while hosted by a live Activity
        if (mContext is Activity) {
            val activity: Activity = mContext as Activity
            if (activity.isDestroyed) {
                return
            }

            // The isShowing check stops show being called again when setInfo runs while the dialog
            // is already visible.
            if (!this@PopDialog.isShowing) {
                this@PopDialog.show()
            }
        }
    }

    /**
     * Closing chains to the single dialog when it has items. Otherwise, when the host is a
     * HomePageActivity, it calls doDialogRequest on that host.
     */
    private fun doDismiss() {
        this@PopDialog.dismiss()

        if (singleList != null && singleList!!.isNotEmpty()) {
            popSingleDialog?.doShow()
        } else {
            if (mContext is HomePageActivity) {
                (mContext as HomePageActivity).doDialogRequest()
            }
        }
    }
}
