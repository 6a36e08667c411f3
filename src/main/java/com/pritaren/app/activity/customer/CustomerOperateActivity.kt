/*
 * Hosts the business-push and one-key-arrange fragments as two ViewPager pages under a two-tab
 * header, and keeps the tab styling in step with the page shown. initView builds both fragments
 * and hands them to the pager adapter. It then reads the starting page from the "tab" extra and
 * listens for page changes. Tab taps arrive through onClickListener, which moves the pager and
 * uploads a tracking event. setSelectedIndex only restyles the header, so every page change must
 * also call it.
 */
package com.pritaren.app.activity.customer

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerToDoPagerAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.fragment.view.BusinessPushFragment
import com.pritaren.app.fragment.view.OneKeyArrangeFragment
import com.pritaren.app.utils.BuryingPointUtils

/**
 * 客户操作
 * 包括商机挖掘和一键整理
 *
 */
class CustomerOperateActivity : BaseFloatingActivity() {
    /**
     * Starting page taken from the intent. It is set only in initView and is not updated when the
     * user later changes pages.
     */
    var index = 0
    var fragmentsAdapter: CustomerToDoPagerAdapter? = null
    var businessPushFragment: BusinessPushFragment? = null
    var oneKeyArrangeFragment: OneKeyArrangeFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_operate)
        initView()
    }

    /**
     * 初始化View
     */
    fun initView(){
        businessPushFragment = BusinessPushFragment()
        oneKeyArrangeFragment = OneKeyArrangeFragment()
        fragmentsAdapter = CustomerToDoPagerAdapter(supportFragmentManager)
        fragmentsAdapter!!.setData(
            listOf(
                businessPushFragment,
                oneKeyArrangeFragment
            )
        )
        // Keeps up to two pages alive on each side of the current one, which covers both pages
        // here.
        findViewById<ViewPager>(R.id.viewPager)?.setOffscreenPageLimit(2)
        // The "tab" extra may arrive as a string or as an int. A string "1" gives 1. If there is
        // no string, an int extra 1 becomes "1" and then 1. With neither extra, getIntExtra's
        // default 0 gives page 0.
        var tabIndex = if (intent!=null) intent.getStringExtra("tab") else null
        if (tabIndex.isNullOrEmpty()) {
            tabIndex = intent?.getIntExtra("tab", 0)?.toString()
        }
        index = (if (tabIndex.isNullOrEmpty()) "0" else tabIndex).toInt()
        // The page-change listener is added only after setCurrentItem, so this first jump never
        // reaches onPageSelected. The header must be styled here directly.
        setSelectedIndex(index)
        findViewById<ViewPager>(R.id.viewPager)?.adapter = fragmentsAdapter
        findViewById<ViewPager>(R.id.viewPager)?.setCurrentItem(index,true)
        findViewById<ViewPager>(R.id.viewPager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Runs for swipes and for the setCurrentItem calls made by tab taps, so the header
            // follows both.
            override fun onPageSelected(position: Int) {
                setSelectedIndex(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    fun onClickListener(view: View){
        when(view.id){
            www.pritaren.cdapp.R.id.back_btn->{//页面返回
                finish()
            }
            R.id.business_push->{//点击商机挖掘页签
                setSelectedIndex(0)
                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0,true)
                BuryingPointUtils.uploadCustSpm(this, "100.14.31.1", "点击【商机挖掘】页签", "APP-客户-商机挖掘-商机挖掘")
            }
            R.id.one_key->{//点击一键整理页签
                setSelectedIndex(1)
                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(1,true)
                BuryingPointUtils.uploadCustSpm(this, "100.14.31.2", "点击【一键整理】页签", "APP-客户-商机挖掘-一键整理")
            }
        }
    }
    /**
     * Forwards the click to the one-key-arrange fragment. It does nothing if initView has not yet
     * created that fragment.
     */
    fun oneKeyArarangeClickListener(view: View){
        oneKeyArrangeFragment?.onBtnClick(view)
    }

    /**
     * @param selectIndex 0为商机挖掘，1为一键整理
     */
   fun setSelectedIndex(selectIndex:Int) {
       // The selected tab gets a bold, darker label and a visible marker view. The other tab gets
       // the default typeface, a lighter label and a GONE marker. An index other than 0 or 1
       // leaves both tabs unselected.
       findViewById<TextView>(R.id.tv_push).setTypeface(if(selectIndex == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
       findViewById<TextView>(R.id.tv_push).setTextColor(if(selectIndex == 0) Color.parseColor("#333333") else Color.parseColor("#666666"))
       findViewById<TextView>(R.id.tv_arrange).setTypeface(if(selectIndex == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
       findViewById<TextView>(R.id.tv_arrange).setTextColor(if(selectIndex == 1) Color.parseColor("#333333") else Color.parseColor("#666666"))
       findViewById<View>(R.id.selected_push).visibility = if(selectIndex == 0)View.VISIBLE else View.GONE
       findViewById<View>(R.id.selected_arrange).visibility = if(selectIndex == 1)View.VISIBLE else View.GONE
   }

}
