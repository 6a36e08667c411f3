/*
 * A settings screen for reordering two kinds of items: company institutions and company notices.
 * Each kind has its own NoticeSortFragment page in a ViewPager. handleTab keeps the tab styling
 * and the pager page in step, whether the user taps a tab or swipes. Button clicks reach
 * myOnClickListener, which calls cancel, default_ or confirm; each of these acts only on the page
 * currently shown. initView must run first, because all three index into list by the pager's
 * current item.
 */
package com.pritaren.app.activity.workbench.view

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.pritaren.app.R
import com.pritaren.app.adapter.FragmentPagerAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.NoticeRefreshLiveData
import com.pritaren.app.bean.NoticeSortRequestInfo
import com.pritaren.app.fragment.view.NoticeSortFragment
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoticeTypeSortActivity : BaseFloatingActivity() {


    /**
     * Pages in pager order: index 0 is "COMPANY_INSTITUTION" and index 1 is "COMPANY_NOTICE". The
     * pager's currentItem indexes into this list, and it stays null until initView fills it.
     */
    var list: MutableList<NoticeSortFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_type_sort)

        initView()
    }

    fun initView() {
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.title_tv)?.text = "列表排序"

        // Each page learns its kind from the "type" argument. default_ and confirm rebuild the
        // same strings from the page index, so the two must stay in sync.
        val fragment1 = NoticeSortFragment().apply {
            arguments = Bundle().apply {
                putString("type", "COMPANY_INSTITUTION")
            }
        }

        val fragment2 = NoticeSortFragment().apply {
            arguments = Bundle().apply {
                putString("type", "COMPANY_NOTICE")
            }
        }
        list = mutableListOf(fragment1, fragment2)

        val adapter = FragmentPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.viewpager)?.adapter = adapter

        // A limit of 2 keeps both pages retained at the same time, so switching tabs keeps each
        // page's reordered list.
        findViewById<ViewPager>(R.id.viewpager)?.offscreenPageLimit = 2

        // Titles pair with fragments by index, so "制度" labels the institution page and "通知" the
        // notice page.
        adapter.setFragments(list, mutableListOf("制度", "通知"))

        findViewById<ViewPager>(R.id.viewpager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Swiping also runs handleTab, so the tab highlight follows the page the user drags
            // to.
            override fun onPageSelected(position: Int) {
                handleTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

    }

    /**
     * Chooses the action by view id; a view that matches no branch, or a null view, does nothing.
     */
    fun myOnClickListener(view: View?) {
        when (view?.id) {
            www.pritaren.cdapp.R.id.back_btn -> {
                finish()
            }
            www.pritaren.cdapp.R.id.tab1 -> {
                handleTab(0)
            }
            www.pritaren.cdapp.R.id.tab2 -> {
                handleTab(1)
            }
            R.id.default_btn -> {
                default_()
            }
            www.pritaren.cdapp.R.id.btn_cancel -> {
                cancel()
            }
            www.pritaren.cdapp.R.id.btn_confirm -> {
                confirm()
            }
        }
    }

    /**
     * Index 0 or 1 makes that tab bold and dark with its indicator visible, dims the other tab,
     * and then moves the pager. Any other index changes nothing.
     */
    fun handleTab(index: Int) {
        when (index) {
            0 -> {
                findViewById<TextView>(R.id.tab1)?.setTextColor(Color.parseColor("#333333"))
                findViewById<TextView>(R.id.tab1)?.typeface = Typeface.DEFAULT_BOLD
                findViewById<ImageView>(R.id.tab1_img)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tab2)?.setTextColor(Color.parseColor("#666666"))
                findViewById<TextView>(R.id.tab2)?.typeface = Typeface.DEFAULT
                findViewById<ImageView>(R.id.tab2_img)?.visibility = View.GONE
                findViewById<ViewPager>(R.id.viewpager)?.currentItem = 0
            }
            1 -> {
                findViewById<TextView>(R.id.tab1)?.setTextColor(Color.parseColor("#666666"))
                findViewById<TextView>(R.id.tab1)?.typeface = Typeface.DEFAULT
                findViewById<ImageView>(R.id.tab1_img)?.visibility = View.GONE
                findViewById<TextView>(R.id.tab2)?.setTextColor(Color.parseColor("#333333"))
                findViewById<TextView>(R.id.tab2)?.typeface = Typeface.DEFAULT_BOLD
                findViewById<ImageView>(R.id.tab2_img)?.visibility = View.VISIBLE
                findViewById<ViewPager>(R.id.viewpager)?.currentItem = 1
            }
        }
    }

    /**
     * 重置
     */
    fun cancel() {
        // Reset reaches only the fragment on the visible page.
        val fragment = list?.get(findViewById<ViewPager>(R.id.viewpager).currentItem)
        fragment?.doReset()
    }

    /**
     *默认排序
     */
    fun default_() {
        // Returns early if list is null. The type follows the page: 0 gives institution and any
        // other page gives notice.
        val fragment = list?.get(findViewById<ViewPager>(R.id.viewpager).currentItem) ?: return
        val type = when(findViewById<ViewPager>(R.id.viewpager).currentItem) {
            0 -> "COMPANY_INSTITUTION"
            else -> "COMPANY_NOTICE"
        }
        fragment.default(type)
    }

    /**
     * 提交
     */
    fun confirm() {
        loadingDialog
        // The request runs on the IO dispatcher so the network call stays off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val position = findViewById<ViewPager>(R.id.viewpager).currentItem

            val type = when(position) {
                0 -> "COMPANY_INSTITUTION"
                else -> "COMPANY_NOTICE"
            }

            // Reads the displayed rows from the page's adapter. If any link in the chain is null,
            // the request is sent with null data.
            val data = list?.get(position)?.mAdapter?.list

            // Each sort value is the row's on-screen position; for example, the third row gets
            // sort = 2. An empty list is left as it is.
            data?.let {
                if (it.isNotEmpty()){
                    it.forEachIndexed { index, noticeSortInfo ->
                        noticeSortInfo.sort = index
                    }
                }
            }
            val response = WorkbenchRepository().sort(NoticeSortRequestInfo(type, data))

            // The result is handled on the Main dispatcher because it touches views and LiveData.
            CoroutineScope(Dispatchers.Main).launch {
               // Only code 200 closes the screen and posts true to the shared
               // NoticeRefreshLiveData so observers can reload. The toast and closeLoadingView run
               // for every response.
               if (response.code == 200) {
                   finish()
                   NoticeRefreshLiveData.getInstance().value = true
               }
                Toast.makeText(this@NoticeTypeSortActivity, response.msg.toString(), Toast.LENGTH_SHORT).show()
                closeLoadingView()
            }
        }
    }
}
