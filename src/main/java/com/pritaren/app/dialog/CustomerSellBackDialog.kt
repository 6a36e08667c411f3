/*
 * Shows a full-screen centered dialog that pages through SeeBackInfo records one per ViewPager2
 * page, with previous/next arrows, a cancel button and an "n/total" tip. setInfo stores the list
 * and calls doInit, which wires the pager, buttons and adapter and shows the dialog only when the
 * list is non-empty. handleView keeps the arrows' enabled state and the tip in step with the
 * current page, reading the dialog's own list, so setInfo must run before any page is handled.
 * When the adapter reports a removal, the dialog either dismisses because nothing is left or
 * selects a neighbouring page. doDismiss clears the app-wide sell-back flag and then notifies the
 * optional callback.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.pritaren.app.R
import com.pritaren.app.adapter.SellBackPopAdapter
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.SeeBackInfo
import com.pritaren.app.utils.DismissCallBack
import com.pritaren.app.utils.TextUtils

class CustomerSellBackDialog(var mContext: Context) : BaseCenterDialog(mContext, R.layout.pop_customer_sell_back_layout, false) {

    var dismissCallBack: DismissCallBack? = null
    var list: List<SeeBackInfo>? = null
    var mAdapter: SellBackPopAdapter? = null

    init {
        setDialogFullWH()
        mAdapter = SellBackPopAdapter(mContext, object : SellBackPopAdapter.OnItemClickListener {
            override fun onItemRemove(position: Int) {
                if (mAdapter?.list.isNullOrEmpty()) {
                    doDismiss()
                } else {
                    // Position equal to the adapter's new size means the last page was removed, so
                    // the previous page is shown; e.g. removing index 2 of 3 leaves size 2 and
                    // selects page 1. Otherwise the item that moved into the removed slot is shown
                    // at the same index.
                    if (position == mAdapter?.list?.size) {
                        findViewById<ViewPager2>(R.id.viewpager)?.setCurrentItem(position - 1, false)
                        handleView(position - 1)
                    } else {
                        findViewById<ViewPager2>(R.id.viewpager)?.setCurrentItem(position, false)
                        handleView(position)
                    }
                }
            }
        })
    }

    fun initCallBack(dismissCallBack: DismissCallBack) {
        this.dismissCallBack = dismissCallBack
    }

    fun setInfo(list: List<SeeBackInfo>?) {
        this.list = list
        doInit()
    }

    fun doInit() {
        if (!list.isNullOrEmpty()) {
            findViewById<ViewPager2>(R.id.viewpager)?.run {
                // Every page change, whether from the arrows or a programmatic setCurrentItem,
                // refreshes the arrows and tip through handleView.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        handleView(position)
                    }
                })
                adapter = mAdapter
                // Swiping is turned off, so pages change only through the arrow buttons or after a
                // removal.
                isUserInputEnabled = false
                // Setting the limit to the list size keeps every page created instead of recycling
                // offscreen ones.
                offscreenPageLimit = list!!.size
            }
            // Sets the arrow and tip state for the first page explicitly.
            handleView(0)
            findViewById<ImageView>(R.id.previous_btn)?.setOnClickListener {
                findViewById<ViewPager2>(R.id.viewpager)?.setCurrentItem(findViewById<ViewPager2>(R.id.viewpager).currentItem - 1, false)
            }
            findViewById<ImageView>(R.id.next_btn)?.setOnClickListener {
                findViewById<ViewPager2>(R.id.viewpager)?.setCurrentItem(findViewById<ViewPager2>(R.id.viewpager).currentItem + 1, false)
            }
            findViewById<ImageView>(R.id.cancel)?.setOnClickListener {
                doDismiss()
            }
            mAdapter?.setList(list)
            doShow()
        }
    }

    /**
     * With 3 records, position 0 disables previous and enables next, position 2 does the reverse,
     * and position 1 enables both. A single record takes the first branch, leaving next enabled.
     */
    fun handleView(position: Int) {
        if (position == 0) {
            findViewById<ImageView>(R.id.previous_btn)?.isEnabled = false
            findViewById<ImageView>(R.id.next_btn)?.isEnabled = true
        } else if (position == list!!.size - 1) {
            findViewById<ImageView>(R.id.previous_btn)?.isEnabled = true
            findViewById<ImageView>(R.id.next_btn)?.isEnabled = false
        } else {
            findViewById<ImageView>(R.id.previous_btn)?.isEnabled = true
            findViewById<ImageView>(R.id.next_btn)?.isEnabled = true
        }
        val text = "${position + 1}/${list!!.size} 点击左右箭头可浏览更多沟通记录"
        // The one-based page number, e.g. "2" in "2/3 ...", is passed to TextUtils as the part to
        // style with size 15.
        findViewById<TextView>(R.id.tip)?.text = TextUtils.setTextSizeSpecialStyle(text, "${position + 1}", 15)
    }

    fun doShow() {
        // Shows only over a live Activity and not when already showing, so a destroyed host window
        // or a second show call is skipped.
        if (mContext is Activity && !(mContext as Activity).isDestroyed && !isShowing) {
            show()
        }
    }

    /**
     * The flag is cleared and the callback fired after dismiss, so the listener sees the dialog
     * already closed.
     */
    fun doDismiss() {
        dismiss()
        AppApplication.setSellBackFlag(false)
        dismissCallBack?.callBack()
    }
}
