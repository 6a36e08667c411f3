/*
 * Shows four customer lists as child fragments in a ViewPager, with a TabLayout whose tabs use
 * custom views carrying an icon, a title, a count and a compact title. onViewCreated creates the
 * adapter and the four child fragments, attaches the page, tab, app-bar and add-button listeners,
 * then calls setTitleItem, which builds the tabs and hands the fragments to the adapter.
 * getPersonalMenuNum then fetches the counts shown on the tabs. The field data, the tabs and the
 * pager pages share one index order (star, sign policy, prospective, strange), and the page
 * listener and the count observer both depend on that order.
 */
package com.pritaren.app.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerToDoPagerAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerPersonalMenuNumInfo
import com.pritaren.app.bean.CustomerPersonalMenuNumViewModel
import com.pritaren.app.bean.ToDoShowTypeInfo
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.views.AttachButton
import kotlin.math.abs

class CustomerPersonFragment : BaseFragment() {
    /**
     * Created in onViewCreated; setTitleItem gives it the fragment list in tab order.
     */
    var mAdapter: CustomerToDoPagerAdapter? = null
    /**
     * The four child fragments are created in onViewCreated before setTitleItem runs; setTitleItem
     * uses !! on them and throws if any is still null.
     */
    var signPolicyFragment: CustomerSignPolicyFragment? = null
    var starFragment: CustomerStarFragment? = null
    var prospectiveFragment: CustomerProspectiveFragment? = null
    var strangeFragment: CustomerStrangeFragment? = null
    var mCustomerPersonalMenuNumViewModel: CustomerPersonalMenuNumViewModel? = null
    /**
     * Parsed in onCreateView and used by setSelectedView and setUnSelectedView; they stay 0 until
     * then.
     */
    var colorff: Int = 0
    var color99: Int = 0
    var color33: Int = 0
    /**
     * One entry per tab, where index i is tab i and pager page i; setTitleItem clears and refills
     * it, and its size bounds the loops in setUnSelected and the offset listener.
     */
    var data: MutableList<ToDoShowTypeInfo> = mutableListOf()
    /**
     * True while the app bar has scrolled at least 38dp.
     */
    var isTop: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        colorff = Color.parseColor("#ffffff")
        color99 = Color.parseColor("#999999")
        color33 = Color.parseColor("#333333")
        return inflater.inflate(R.layout.fragment_customer_personal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child fragments must exist before setTitleItem is called at the end of this method.
        mAdapter = CustomerToDoPagerAdapter(childFragmentManager)
        signPolicyFragment = CustomerSignPolicyFragment()
        starFragment = CustomerStarFragment()
        prospectiveFragment = CustomerProspectiveFragment()
        strangeFragment = CustomerStrangeFragment()
        requireView().findViewById<ViewPager>(R.id.viewpager2)?.let { viewpager2 ->
            viewpager2.adapter = mAdapter
            viewpager2.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Positions follow the order in setTitleItem: 0 star, 1 sign policy, 2
                // prospective, any other strange. Selecting the tab keeps the TabLayout in step
                // with swipes; each branch then reloads that page's list and uploads an analytics
                // event.
                override fun onPageSelected(position: Int) {
                    requireView().findViewById<TabLayout>(R.id.tabLayout2)
                        .getTabAt(position)?.select()
                    if (position == 0) {
                        starFragment?.getListData()
                        // requireContext throws when the fragment is detached, so the upload is
                        // skipped then.
                        if (isAdded)
                            BuryingPointUtils.uploadCustSpm(
                                requireContext(),
                                "100.14.1.1",
                                "星标客户列表",
                                "客户-个人-星标客户"
                            )
                    } else if (position == 1) {
                        signPolicyFragment?.getListData()
                        if (isAdded)
                            BuryingPointUtils.uploadCustSpm(
                                requireContext(),
                                "100.14.2.1",
                                "个人客户列表",
                                "客户-个人-客户"
                            )
                    } else if (position == 2) {
                        prospectiveFragment?.getListData()
                        if (isAdded)
                            BuryingPointUtils.uploadCustSpm(
                                requireContext(),
                                "100.14.3.1",
                                "准客户列表",
                                "客户-个人-准客户"
                            )
                    } else {
                        strangeFragment?.getListData()
                        if (isAdded)
                            BuryingPointUtils.uploadCustSpm(
                                requireContext(),
                                "100.14.4.1",
                                "陌生客户列表",
                                "客户-个人-陌生客户"
                            )
                    }
                }

            })
        }
        // With four pages, a limit of 4 keeps every other page alive from any position, so child
        // fragments are not torn down on swipes.
        requireView().findViewById<ViewPager>(R.id.viewpager2)?.offscreenPageLimit = 4
        requireView().findViewById<TabLayout>(R.id.tabLayout2)?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {}

            // Restyling happens here rather than in onTabSelected; setUnSelected works out the
            // selected tab from the pager's currentItem, not from the tab passed in.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setUnSelected()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        requireView().findViewById<AppBarLayout>(R.id.appbarlayout2)?.addOnOffsetChangedListener(
            object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    // Once the app bar has scrolled past 38dp, show the compact tab titles instead of the full tab content
                    isTop = abs(verticalOffset) >= DensityUtils.dip2px(
                        requireActivity(), 38f
                    )
                    // For each tab, the compact title and the full container are shown in turn, so
                    // exactly one of the two is visible.
                    for (i in 0 until data.size) {
                        requireView().findViewById<TabLayout>(R.id.tabLayout2)?.getTabAt(i)?.view?.findViewById<TextView>(
                            R.id.tab_top_name
                        )?.visibility = if (isTop) View.VISIBLE else View.GONE

                        requireView().findViewById<TabLayout>(R.id.tabLayout2)?.getTabAt(i)?.view?.findViewById<ConstraintLayout>(
                            R.id.tab_container
                        )?.visibility = if (isTop) View.GONE else View.VISIBLE
                    }
                }
            })
        requireView().findViewById<AttachButton>(R.id.imgv_add_customer)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Passes the route key "addPreCustomer" to OpenUtils.getUrlJump only while the
                    // fragment is attached, since requireContext would throw otherwise.
                    if (isAdded)
                        OpenUtils.getUrlJump(
                            requireContext(),
                            "addPreCustomer",
                            "",
                            ""
                        )
                }
            })
        // Runs last, so the tabs it adds already have the listeners above in place.
        setTitleItem()
    }

    /**
     * Despite the name, this styles both states: the tab at the pager's current item gets the
     * selected look and its selected icon, and every other tab gets the unselected look.
     */
    private fun setUnSelected() {
        for (i in 0 until data.size) {
            if (i == requireView().findViewById<ViewPager>(R.id.viewpager2).currentItem) {
                setSelectedView(
                    requireView().findViewById<TabLayout>(R.id.tabLayout2).getTabAt(i)?.view,
                    data[i].tab_item_sel_icon
                )
            } else {
                setUnSelectedView(
                    requireView().findViewById<TabLayout>(R.id.tabLayout2).getTabAt(i)?.view,
                    data[i].tab_item_un_icon
                )
            }
        }
    }

    /**
     * Sets the same child views as setSelectedView, so either call fully overwrites the other's
     * styling; missing child views are skipped by the safe calls.
     */
    private fun setUnSelectedView(tabView: View?, icon: Int) {
        tabView?.run {
            findViewById<TextView>(R.id.tab_name)?.setTextColor(color99)
            findViewById<TextView>(R.id.tab_num)?.setTextColor(color99)
            findViewById<TextView>(R.id.tab_top_name)?.setTextColor(color33)
            findViewById<View>(R.id.tab_item_bg)?.background =
                requireActivity().getDrawable(R.drawable.tab_common_un_selected)
            findViewById<ImageView>(R.id.tab_item_fg)?.visibility = View.GONE
            findViewById<View>(R.id.tab_item_arrow)?.visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.tab_item_icon)?.setBackgroundResource(icon)
            findViewById<TextView>(R.id.tab_top_name)?.background =
                requireActivity().getDrawable(R.drawable.shape_f3_8_bg)
        }
    }

    private fun setSelectedView(tabView: View?, icon: Int) {
        tabView?.run {
            findViewById<TextView>(R.id.tab_name)?.setTextColor(colorff)
            findViewById<TextView>(R.id.tab_num)?.setTextColor(colorff)
            findViewById<TextView>(R.id.tab_top_name)?.setTextColor(colorff)
            findViewById<View>(R.id.tab_item_bg)?.background =
                requireActivity().getDrawable(R.drawable.custom_classify_selected)
            findViewById<ImageView>(R.id.tab_item_fg)?.visibility = View.VISIBLE
            findViewById<View>(R.id.tab_item_arrow)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.tab_item_icon)?.setBackgroundResource(icon)
            findViewById<TextView>(R.id.tab_top_name)?.background =
                requireActivity().getDrawable(R.drawable.shape_all_ffa800_8_bg)
        }
    }

    /**
     * Builds the tab info, the custom tab views and the fragment list in one fixed order. That
     * order is what the page listener and the count observer's tab indices 0 to 3 assume.
     */
    fun setTitleItem() {
        val titleList: MutableList<String> = ArrayList()
        val fragmentList: MutableList<Fragment> = ArrayList()
        data.clear()
        titleList.add("星标客户")
        fragmentList.add(starFragment!!)
        data.add(
            ToDoShowTypeInfo(
                "星标客户",
                0,
                R.drawable.custom_star_sel,
                R.drawable.custom_star_un
            )
        )
        titleList.add("客户")
        fragmentList.add(signPolicyFragment!!)
        data.add(
            ToDoShowTypeInfo(
                "客户",
                0,
                R.drawable.custom_person_sel,
                R.drawable.custom_person_un
            )
        )
        titleList.add("准客户")
        fragmentList.add(prospectiveFragment!!)
        data.add(
            ToDoShowTypeInfo(
                "准客户",
                0,
                R.drawable.custom_zhunkehu_sel,
                R.drawable.custom_zhunkehu_un
            )
        )
        titleList.add("陌生客户")
        fragmentList.add(strangeFragment!!)
        data.add(
            ToDoShowTypeInfo(
                "陌生客户",
                0,
                R.drawable.custom_mosheng_sel,
                R.drawable.custom_mosheng_un
            )
        )
        // For each entry, inflates a tab view, fills its texts, styles it, adds it to the
        // TabLayout, sizes it and attaches a click handler.
        for (i in 0 until data.size) {
            data[i].let { info ->
                val tabView = View.inflate(
                    requireActivity(),
                    R.layout.item_customer_to_do_tab_layout,
                    null
                )
                tabView?.run {
                    findViewById<TextView>(R.id.tab_name)?.text = info.functionName
                    findViewById<TextView>(R.id.tab_num)?.text =
                        String.format("%s", info.functionNum)
                    findViewById<TextView>(R.id.tab_top_name)?.text = info.functionName
                    // Tab 0 starts selected to match the pager's initial page 0.
                    if (i == 0) {
                        setSelectedView(this, info.tab_item_sel_icon)
                    } else {
                        setUnSelectedView(this, info.tab_item_un_icon)
                    }
                    requireView().findViewById<TabLayout>(R.id.tabLayout2)?.run {
                        addTab(newTab().setCustomView(tabView))
                    }
                    (tabView.getLayoutParams() as? LinearLayout.LayoutParams)?.let {
                        it.width = DensityUtils.getDisplayWidth(requireActivity()) / 4
                        tabView.setLayoutParams(it)
                    }
                    // Inside run, this listener belongs to the tab view. It captures the loop's i,
                    // restyles the tabs, then jumps to page i without animation, which fires
                    // onPageSelected to select the tab and reload the list.
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            setUnSelected()
                            requireView().findViewById<ViewPager>(R.id.viewpager2)
                                ?.setCurrentItem(i, false)
                        }

                    })
                }
            }
        }
        // Scrollable mode keeps the fixed quarter-width set on each tab view.
        requireView().findViewById<TabLayout>(R.id.tabLayout2)?.tabMode = TabLayout.MODE_SCROLLABLE
        mAdapter?.setData(fragmentList)
        // Counts are requested only after all four tabs exist, so getTabAt(0..3) in the observer
        // finds them.
        getPersonalMenuNum()
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment. The observer is tied to
     * viewLifecycleOwner, so it stops receiving updates when the view is destroyed.
     */
    fun getPersonalMenuNum() {
        mCustomerPersonalMenuNumViewModel =
            ViewModelProvider(this).get(CustomerPersonalMenuNumViewModel::class.java)
        mCustomerPersonalMenuNumViewModel?.run {
            customertPersonalMenuNumLiveData?.observe(
                viewLifecycleOwner,
                object : Observer<ApiResponseCustomer<CustomerPersonalMenuNumInfo>> {
                    override fun onChanged(response: ApiResponseCustomer<CustomerPersonalMenuNumInfo>) {
                        // Only a successful response updates the counts; otherwise the tabs keep
                        // their previous numbers. The local data shadows the data field.
                        if (response.isSuccess()) {
                            val data = response.data
                            requireView().findViewById<TabLayout>(R.id.tabLayout2).getTabAt(0)?.view
                                ?.findViewById<TextView>(R.id.tab_num)?.text = data?.markStar
                            requireView().findViewById<TabLayout>(R.id.tabLayout2).getTabAt(1)?.view
                                ?.findViewById<TextView>(R.id.tab_num)?.text = data?.signPolicy
                            requireView().findViewById<TabLayout>(R.id.tabLayout2).getTabAt(2)?.view
                                ?.findViewById<TextView>(R.id.tab_num)?.text = data?.prospective
                            requireView().findViewById<TabLayout>(R.id.tabLayout2).getTabAt(3)?.view
                                ?.findViewById<TextView>(R.id.tab_num)?.text = data?.strange
                        }
                    }
                }
            )
        }
        // Triggers the fetch after the observer is attached.
        mCustomerPersonalMenuNumViewModel?.getPersonalMenuNum()
    }


}
