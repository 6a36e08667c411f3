/*
 * Shows a customer to-do screen as one tab and one child page per to-do category the server
 * reports. CustomerTodoPresenter fetches the categories and calls back into setResult, which
 * either updates the tab counts in place or rebuilds the tabs, pages and adapter. The lists data,
 * tabStrList and fragments run in parallel: the same index means the same tab and the same page.
 * The ViewPager and TabLayout are kept in step by hand. Reloads come from pull-to-refresh, a
 * shared RefreshSuccessLiveData event, or a return from the web view request code.
 */
package com.pritaren.app.fragment.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerToDoPagerAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.RefreshSuccessLiveData
import com.pritaren.app.bean.ToDoInfos
import com.pritaren.app.bean.ToDoShowTypeInfo
import com.pritaren.app.fragment.CustomerFragment
import com.pritaren.app.fragment.presenter.CustomerTodoPresenter
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.Global
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import java.util.ArrayList

import kotlin.math.abs

/**
 * Acts as the ICustomerTodo view for its presenter, and keeps its own tab styling because the tabs
 * use custom views rather than the TabLayout's own look.
 */
class CustomerTodoFragment: BaseFragment(), ICustomerTodo {

    /**
     * The three colours stay zero until onCreateView parses them, so styling tabs before then
     * would paint them with a transparent colour.
     */
    var colorff = 0
    var color99 = 0
    var color33 = 0
    var mAdapter: CustomerToDoPagerAdapter? = null
    var presenter:CustomerTodoPresenter? = null
    /**
     * The fragments list is rebuilt together with data and tabStrList, so all three keep the same
     * length and order.
     */
    var fragments: MutableList<ToDoParentFragment> = ArrayList()
    var data: MutableList<ToDoShowTypeInfo> = ArrayList()
    /**
     * Holds the tab titles so setResult can find a category's tab position with indexOf.
     */
    var tabStrList: MutableList<String> = ArrayList()
    /**
     * Tracks the last page selected so a rebuild can reselect it; setResult resets it to 0 if it
     * no longer fits.
     */
    var currentPosition: Int = 0
    /**
     * Mirrors the visibility hint so onActivityResult only reloads when this page is the one
     * showing.
     */
    var isCurrentFragment: Boolean = false
    /**
     * Becomes true once the app bar has scrolled at least the 38f threshold; tabs then show only
     * their compact top label.
     */
    var isTop: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        colorff = Color.parseColor("#ffffff")
        color99 = Color.parseColor("#999999")
        color33 = Color.parseColor("#333333")
        return inflater.inflate(R.layout.fragment_customer_todo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = CustomerTodoPresenter(this)
        // Called without the refresh flag, unlike the live-data path, so the result is handled as
        // a full tab rebuild.
        presenter?.getShows()

        // Uses the child fragment manager because the pages are nested inside this fragment.
        mAdapter = CustomerToDoPagerAdapter(childFragmentManager)
        view.findViewById<ViewPager>(R.id.viewpager)?.let { viewPager ->
            viewPager.adapter = mAdapter
            viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // The TabLayout is never linked to the ViewPager, so a swipe only reaches the
                    // tabs through this select() call.
                    view.findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)?.select()
                    currentPosition = position
                }
            })
            // setResult creates at most four pages, so this limit keeps every page alive when
            // switching tabs.
            viewPager.offscreenPageLimit = 4
        }
        view.findViewById<TabLayout>(R.id.tabLayout)?.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // Restyles all tabs from the ViewPager's current item rather than from the tab
                    // argument, so the styling follows whichever page is current.
                    setUnSelected()
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {

                }

            })
        }
        view.findViewById<AppBarLayout>(R.id.appbarlayout)?.apply {
            addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener{
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {

                    // verticalOffset is 0 when the app bar is fully expanded and grows more
                    // negative as it collapses, so abs() measures how far it has collapsed.
                    isTop = abs(verticalOffset) >= DensityUtils.dip2px(requireActivity(), 38f);
                    // Loops over data.size, which matches the tab count only because setResult
                    // builds one tab per data entry.
                    for (index in 0 until data.size) {

                        // When collapsed, the tab shows only its short top label and hides the
                        // full icon-and-count container; the next statement reverses this when
                        // expanded.
                        view.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(index)?.view?.findViewById<TextView>(R.id.tab_top_name)?.apply {
                            visibility = if (isTop) View.VISIBLE else View.GONE
                        }
                        view.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(index)?.view?.findViewById<ConstraintLayout>(R.id.tab_container)?.apply {
                            visibility = if (isTop) View.GONE else View.VISIBLE
                        }
                    }
                }
            })
        }
        // This observer is bound to this fragment's view lifecycle.
        // "refreshNum" asks for a refresh that updates counts in place unless the category set
        // changed.
        RefreshSuccessLiveData.getInstance().observe(viewLifecycleOwner, Observer<String>{type ->
            when (type) {
                "closeRefresh" -> {

                }
                "refreshNum" -> {
                    // The refresh flag lets setResult update the counts in place and rebuild only
                    // if a category appeared or disappeared.
                    presenter?.getShows(true)
                }
                else -> {

                }
            }
        })
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            // Pull-to-refresh starts enabled; setResult turns it off once there are tabs and back
            // on when there are none.
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(true)
            setEnableScrollContentWhenLoaded(true)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A pull reload passes no refresh flag, so it always rebuilds the tabs.
                    presenter?.getShows()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {

                }
            })
        }
    }

    /**
     * Gives the tab at the ViewPager's current item the selected style and every other tab the
     * unselected style, each with its own icon from data.
     */
    private fun setUnSelected() {
        for (index in 0 until data.size) {
            // requireView() throws if the view is already gone, so this must only run while the
            // view exists.
            if (index == requireView().findViewById<ViewPager>(R.id.viewpager).currentItem) {
                setSelectedView(requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)?.view, data[index].tab_item_sel_icon)
            } else {
                setUnSelectedView(requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)?.view, data[index].tab_item_un_icon)
            }
        }
    }

    /**
     * Sets the unselected look: grey name and count, dark top label, hidden foreground, an
     * invisible arrow that still keeps its space, and the given icon.
     */
    private fun setUnSelectedView(tabView: View?, icon: Int) {
        tabView?.let { v ->
            v.findViewById<TextView?>(R.id.tab_name)?.setTextColor(color99)
            v.findViewById<TextView?>(R.id.tab_num)?.setTextColor(color99)
            v.findViewById<TextView?>(R.id.tab_top_name)?.setTextColor(color33)
            v.findViewById<View?>(R.id.tab_item_bg)?.background = requireActivity().getDrawable(R.drawable.tab_common_un_selected)
            v.findViewById<ImageView?>(R.id.tab_item_fg)?.visibility = View.GONE
            v.findViewById<View?>(R.id.tab_item_arrow)?.visibility = View.INVISIBLE
            v.findViewById<ImageView?>(R.id.tab_item_icon)?.setBackgroundResource(icon)
            v.findViewById<TextView?>(R.id.tab_top_name)?.background = requireActivity().getDrawable(R.drawable.shape_f3_8_bg)
        }
    }

    /**
     * Sets the selected look: white text on all three labels, the selected backgrounds, a visible
     * foreground and arrow, and the given icon.
     */
    private fun setSelectedView(tabView: View?, icon: Int) {
        tabView?.let { v ->
            v.findViewById<TextView?>(R.id.tab_name)?.setTextColor(colorff)
            v.findViewById<TextView?>(R.id.tab_num)?.setTextColor(colorff)
            v.findViewById<TextView?>(R.id.tab_top_name)?.setTextColor(colorff)
            v.findViewById<View?>(R.id.tab_item_bg)?.background = requireActivity().getDrawable(R.drawable.custom_classify_selected)
            v.findViewById<ImageView?>(R.id.tab_item_fg)?.visibility = View.VISIBLE
            v.findViewById<View?>(R.id.tab_item_arrow)?.visibility = View.VISIBLE
            v.findViewById<ImageView?>(R.id.tab_item_icon)?.setBackgroundResource(icon)
            v.findViewById<TextView?>(R.id.tab_top_name)?.background = requireActivity().getDrawable(R.drawable.shape_all_ffa800_8_bg)
        }
    }

    /**
     * A null info only stops the refresh spinner, and nothing else changes.
     */
    override fun setResult(info: ToDoInfos?, isDoRefresh: Boolean?) {
        // Skips results that arrive while the fragment is not attached, where requireActivity and
        // requireView would throw.
        if (isAdded()) {
            this.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            // Tabs are rebuilt only when the set of to-do categories differs from the shown one
            var isChanged: Boolean = false
            info?.let { infos ->
                if (isDoRefresh == true) {
                    if (infos.assignmentExist == "Y") {
                        if (!tabStrList.contains("客户分配")) {
                            isChanged = true
                        } else {
                            // indexOf gives the tab position because tabStrList is filled in the
                            // same order as the tabs are added.
                            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(tabStrList.indexOf("客户分配"))?.view?.findViewById<TextView?>(R.id.tab_num)?.text =
                                    infos.assignmentNumber.toString()
                        }
                    } else {
                        if (tabStrList.contains("客户分配")) {
                            isChanged = true
                        }
                    }
                    if (infos.policyeExist == "Y") {
                        if (!tabStrList.contains("待处理保单")) {
                            isChanged = true
                        } else {
                            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(tabStrList.indexOf("待处理保单"))?.view?.findViewById<TextView?>(R.id.tab_num)?.text =
                                    infos.policyeNumber.toString()
                        }
                    } else {
                        if (tabStrList.contains("待处理保单")) {
                            isChanged = true
                        }
                    }
                    if (infos.birthdayExist == "Y") {
                        if (!tabStrList.contains("生日")) {
                            isChanged = true
                        } else {
                            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(tabStrList.indexOf("生日"))?.view?.findViewById<TextView?>(R.id.tab_num)?.text =
                                    infos.birthdayNumber.toString()
                        }
                    } else {
                        if (tabStrList.contains("生日")) {
                            isChanged = true
                        }
                    }
                    if (infos.scheduleExist == "Y") {
                        if (!tabStrList.contains("日程")) {
                            isChanged = true
                        } else {
                            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(tabStrList.indexOf("日程"))?.view?.findViewById<TextView?>(R.id.tab_num)?.text =
                                    infos.scheduleNumber.toString()
                        }
                    } else {
                        if (tabStrList.contains("日程")) {
                            isChanged = true
                        }
                    }
                } else {
                    // Any result that is not a refresh rebuilds everything.
                    isChanged = true
                }
                if (isChanged) {
                    // The three lists are cleared together so they stay parallel.
                    tabStrList.clear()
                    fragments.clear()
                    data.clear()
                    // The categories are always added in a fixed order: assignment, policy,
                    // birthday, schedule.
                    if (infos.assignmentExist == "Y") {
                        tabStrList.add("客户分配")
                        fragments.add(CustomerAllocationFragment())
                        data.add(ToDoShowTypeInfo("客户分配", infos.assignmentNumber, R.drawable.tab_new_sel, R.drawable.tab_new_un_sel))
                    }
                    if (infos.policyeExist == "Y") {
                        tabStrList.add("待处理保单")
                        val commonToDoFragment = CommonToDoFragment()
                        val bundle = Bundle()
                        // The policy and schedule tabs share CommonToDoFragment and differ only in
                        // this "type" argument, 0 here and 3 for the schedule tab.
                        bundle.putInt("type", 0)
                        commonToDoFragment.arguments = bundle
                        fragments.add(commonToDoFragment)
                        data.add(ToDoShowTypeInfo("待处理保单", infos.policyeNumber, R.drawable.tab_order_sel, R.drawable.tab_order_un_sel))
                    }
                    if (infos.birthdayExist == "Y") {
                        tabStrList.add("生日")
                        fragments.add(BirthdayToDoFragment())
                        data.add(ToDoShowTypeInfo("生日", infos.birthdayNumber, R.drawable.tab_birthday_sel, R.drawable.tab_birthday_un_sel))
                    }
                    if (infos.scheduleExist == "Y") {
                        tabStrList.add("日程")
                        val commonToDoFragment = CommonToDoFragment()
                        val bundle = Bundle()
                        bundle.putInt("type", 3)
                        commonToDoFragment.arguments = bundle
                        fragments.add(commonToDoFragment)
                        data.add(ToDoShowTypeInfo("日程", infos.scheduleNumber, R.drawable.tab_schedule_sel, R.drawable.tab_schedule_un_sel))
                    }

                    // Old tabs are removed so the tab positions match the new data indices.
                    this.view?.findViewById<TabLayout>(R.id.tabLayout)?.removeAllTabs()

                    for (index in 0 until data.size) {
                        val tabInfo = data[index]
                        View.inflate(requireActivity(), R.layout.item_customer_to_do_tab_layout, null)?.let { tabItemView ->
                            tabItemView.findViewById<TextView?>(R.id.tab_name)?.text = tabInfo.functionName
                            tabItemView.findViewById<TextView?>(R.id.tab_num)?.text = tabInfo.functionNum.toString()
                            tabItemView.findViewById<TextView?>(R.id.tab_top_name)?.text = tabInfo.functionName
                            // The first tab gets the selected look when built; if the select()
                            // further down moves to another position, onTabUnselected restyles
                            // every tab from the ViewPager's current item.
                            if (index == 0) {
                                setSelectedView(tabItemView, tabInfo.tab_item_sel_icon)
                            } else {
                                setUnSelectedView(tabItemView, tabInfo.tab_item_un_icon)
                            }
                            this.view?.findViewById<TabLayout>(R.id.tabLayout)?.addTab(this.view?.findViewById<TabLayout>(R.id.tabLayout)!!.newTab().setCustomView(tabItemView))
                            // Fewer than four tabs each take a third of the screen width,
                            // otherwise 4/15 of it. On a 1080px screen that is 360px per tab for
                            // three tabs and 288px per tab for four.
                            var tabItemWidth = if (data.size < 4) {
                                DensityUtils.getDisplayWidth(requireActivity()) / 3
                            } else {
                                (DensityUtils.getDisplayWidth(requireActivity()) * 4.0 / 15).toInt()
                            }

                            // The params are read after addTab, because a view inflated with a
                            // null root has no layout params until it has a parent; any other
                            // params type skips the resizing.
                            var param = tabItemView.layoutParams
                            if (param is LinearLayout.LayoutParams) {
                                param.run {
                                    width = tabItemWidth
                                    if (tabInfo.functionName == "待处理保单") {
                                        // The policy tab gets at least dip2px(104f). For example,
                                        // if that is 312px, the 288px four-tab width becomes
                                        // 312px.
                                        width = if (width > DensityUtils.dip2px(requireContext(), 104f)) {
                                            width
                                        } else {
                                            DensityUtils.dip2px(requireContext(), 104f)
                                        }
                                    }
                                    tabItemView.layoutParams = this
                                }
                            }
                            // The click calls setUnSelected while the old page is still current;
                            // the final styling comes when onPageSelected selects the new tab and
                            // fires onTabUnselected.
                            tabItemView.setOnClickListener {
                                setUnSelected()
                                // Passing false as the second argument switches pages without the
                                // scroll animation.
                                this@CustomerTodoFragment.view?.findViewById<ViewPager>(R.id.viewpager)?.setCurrentItem(index, false)
                            }
                        }
                    }

                    this.view?.findViewById<TabLayout>(R.id.tabLayout)?.tabMode = TabLayout.MODE_SCROLLABLE

                    // The adapter receives the same list object that setResult clears and refills
                    // on every rebuild.
                    mAdapter?.setData(fragments)

                    var parentfragment = this.parentFragment
                    // With no categories at all, the parent CustomerFragment is told to move to
                    // its personal page.
                    if (fragments.size <= 0 && parentfragment is CustomerFragment) {
                        parentfragment.initToPersonalPage()
                    }

                    // Clamps a stale position. For example, if position 3 was selected and only
                    // two tabs remain, the position becomes 0.
                    if (currentPosition > fragments.size - 1) {
                        currentPosition = 0
                    }
                    requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(currentPosition)?.select()

                    // The no-data layout shows only when there are no pages.
                    requireView().findViewById<View>(R.id.layout_nodata).visibility = if (fragments.size > 0) View.GONE else View.VISIBLE

                    // Pull-to-refresh is offered only on the empty state; with tabs present,
                    // reloads come from the live-data event or from onActivityResult.
                    if (fragments.size > 0) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
                    }
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This value is set only when the host calls setUserVisibleHint, so it stays false if no
        // host does.
        isCurrentFragment = isVisibleToUser
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a return from the web view request code triggers a reload, and only while this page
        // is marked visible.
        if (requestCode == Global.customer_to_webview_back_Code) {
            if (isCurrentFragment) {
                presenter?.getShows()
            }
        }
    }
}
