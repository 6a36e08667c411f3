package com.pritaren.app.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerFamilyPageInfo
import com.pritaren.app.bean.CustomerFamilyViewModel
import com.pritaren.app.bean.CustomerPersonalViewModel
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.fragment.view.ICustomerTodo
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.views.QuickIndexView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Hosts the customer lists, one per ListType tab. Each list is rebuilt from its own LiveData, and
 * only the tab in currentPageIndex is pushed to the shared adapter and index bar.
 */
class CustomerManagementFragment : BaseFragment(),
    ICustomerTodo, View.OnClickListener {

    var customerViewModel: CustomerPersonalViewModel? = null
    var familyViewModel: CustomerFamilyViewModel? = null
    var listAdapter: CustomerListAdapter? = null
    //当前显示的客户列表类型
    var currentPageIndex: ListType? = null
    var familyList: MutableList<CustomerSignPolicyItemInfo> = mutableListOf()
    var starList: MutableList<CustomerSignPolicyItemInfo> = mutableListOf()
    var customerList: MutableList<CustomerSignPolicyItemInfo> = mutableListOf()
    var prospectiveList: MutableList<CustomerSignPolicyItemInfo> = mutableListOf()
    var strangeList: MutableList<CustomerSignPolicyItemInfo> = mutableListOf()

    /**
     * The ordinal is passed to listAdapter.setList as the list type, so reordering or inserting
     * constants changes the values the adapter receives.
     */
    enum class ListType {
        //接待客户
        WAIT_DEAL,
        // 新增客户
        NEW_CUSTOMER,
        //日程客户
        SCHEDULE,
        //生日客户
        BIRTHDAY,
        //星标客户
        STAR,
        // 个人客户
        CUSTOMER,
        //  准客户
        PROSPECTIVE,
        //  陌生客户
        STRANGE,
        //  组家庭
        FAMILY,
        //客户搜索资源
        CUSTOMER_RESOURCES
    }

    /**
     * Must run after the view exists, since viewLifecycleOwner throws before then. Each call
     * registers a new set of observers, so calling it twice per view makes every callback run
     * twice.
     */
    fun setListData() {
        familyViewModel = ViewModelProvider(this).get(CustomerFamilyViewModel::class.java)
        // Observing with viewLifecycleOwner means callbacks only arrive while the view is at least
        // STARTED, which is why requireView() inside them does not throw.
        familyViewModel?.customerFamilyInfoLiveData?.observe(viewLifecycleOwner, object :
            Observer<ApiResponseCustomer<CustomerFamilyPageInfo>> {
            override fun onChanged(response: ApiResponseCustomer<CustomerFamilyPageInfo>) {
                if (response.isSuccess) {
                    val data = response.data
                    setUpdateUrl(data?.urlName)
                    // The banner is hidden only when the count is exactly 0. Any other value,
                    // including a null data, shows it.
                    if (data?.reportMarkNum == 0) {
                        requireView().findViewById<LinearLayout>(R.id.ninde_layout).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ninde_layout).visibility =
                            View.VISIBLE
                        val describe =
                            "您的 ${data?.reportMarkNum} 组家庭建议重新生成托管报告"
                        requireView().findViewById<TextView>(R.id.tv_ninde).text = TextUtils.setTextSpecialStyle(
                            describe,
                            data?.reportMarkNum.toString(),
                            "#FF8C00"
                        )
                    }
                    // The list, letters and offset map are cleared together so a refresh replaces
                    // the previous result instead of appending to it, and the offsets stay aligned
                    // with the list.
                    familyList.clear()
                    familyLetterMap.clear()
                    familyLetters.clear()
                    data?.sortlist?.let {
                        // Running start index of the next letter group in the flattened list.
                        var currentNum = 0 // 当前字母显示的数量
                        it.forEach {
                            // Empty or null groups are skipped, so they get no letter and no
                            // offset.
                            if (it.list != null && it.list!!.isNotEmpty()) {
                                (it.list[0] as CustomerSignPolicyItemInfo).letter = it.sortName
                                // 字母分组数据源赋值
                                familyList.addAll(it.list)
                                // 字母分组字母赋值
                                familyLetters.add(it.sortName)
                                // 字母分组字母和数量map
                                familyLetterMap[it.sortName] = currentNum
                                // Each letter maps to the index of its first row. Groups A(3) and
                                // B(2) give A→0, B→3, and currentNum ends at 5. Only the first row
                                // of a group carries the letter.
                                currentNum += it.list.size
                            }
                        }
                    }
                    // The count shown is the number of flattened family rows, not a server total.
                    TextUtils.setTextSpecialStyle(
                        "共 ${familyList.size} 个家庭",
                        "${familyList.size}",
                        "#FF8C00"
                    ).let {
                        requireView().findViewById<TextView>(R.id.tv_family_number)?.text = it
                    }

                    // Data is always cached above, even when another tab is showing. The UI is
                    // only touched for the active tab, so switching tabs can reuse the cached
                    // list.
                    if (currentPageIndex == ListType.FAMILY) {
                        listAdapter?.setList(familyList, ListType.FAMILY.ordinal)
                        requireView().findViewById<QuickIndexView>(
                            R.id.quick_index_view
                        )?.setIndexData(familyLetters)
                        //无数据
                        requireView().findViewById<View>(R.id.layout_nodata)?.visibility =
                            if (familyList.isNotEmpty()) View.GONE else View.VISIBLE
                        requireView().findViewById<TextView>(R.id.empty_image)?.text = "暂无家庭"
                    }
                }
                // Runs on failure too, so the spinner and pull-to-refresh always stop. A failed
                // family response shows no message and leaves the previous list in place.
                closeLoadingView()
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            }


        })

        customerViewModel = ViewModelProvider(this).get(CustomerPersonalViewModel::class.java)
        customerViewModel?.customerStarLiveData?.observe(viewLifecycleOwner) { response ->
            closeLoadingView()
            // The same rebuild pattern follows for star, customer, strange and prospective lists.
            // Each of those uses the group's name as the letter, where the family list uses
            // sortName.
            if (response.isSuccess == true) {
                response.data.let {
                    // The header count comes from response.total, not starList.size, so it can
                    // differ from the rows actually loaded.
                    starCurrentNum = "${response.total}"
                    starList.clear()
                    starLetterMap.clear()
                    starLetters.clear()
                    it?.let {
                        var currentNum = 0 // 当前字母显示的数量
                        it.forEach {
                            if (it.list != null && it.list!!.isNotEmpty()) {
                                (it.list[0] as CustomerSignPolicyItemInfo).letter = it.name
                                // 字母分组数据源赋值
                                starList.addAll(it.list)
                                // 字母分组字母赋值
                                starLetters.add(it.name)
                                // 字母分组字母和数量map
                                starLetterMap[it.name] = currentNum
                                currentNum += it.list.size
                            }
                        }
                    }
                    // formatListNum is called only for the star, customer and prospective tabs.
                    // The strange tab never updates that count.
                    if (currentPageIndex == ListType.STAR) {
                        formatListNum(starCurrentNum)
                        listAdapter?.setList(starList, ListType.STAR.ordinal)
                        requireView().findViewById<QuickIndexView>(
                            R.id.quick_index_view
                        )?.setIndexData(starLetters)
                        //无数据
                        requireView().findViewById<View>(R.id.layout_nodata)?.visibility =
                            if (starList.isNotEmpty()) View.GONE else View.VISIBLE
                        requireView().findViewById<TextView>(R.id.empty_image)?.text = "暂无星标客户"
                    }

                }
            } else {
                // On failure the cached list and its letter index are kept as they were.
                showToast(response.message)
            }
            //刷新完成 重置
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            closeLoadingView()
        }
        customerViewModel?.customerSignPolicyInfoLiveData?.observe(viewLifecycleOwner) { response ->
            closeLoadingView()
            if (response.isSuccess == true) {
                response.data.let {
                    signCurrentNum = "${response.total}"
                    customerList.clear()
                    customerLetterMap.clear()
                    customerLetters.clear()
                    it?.let {
                        var currentNum = 0 // 当前字母显示的数量
                        it.forEach {
                            if (it.list != null && it.list!!.isNotEmpty()) {
                                (it.list[0] as CustomerSignPolicyItemInfo).letter = it.name
                                // 字母分组数据源赋值
                                customerList.addAll(it.list)
                                // 字母分组字母赋值
                                customerLetters.add(it.name)
                                // 字母分组字母和数量map
                                customerLetterMap[it.name] = currentNum
                                currentNum += it.list.size
                            }
                        }
                    }
                    if (currentPageIndex == ListType.CUSTOMER) {
                        formatListNum(signCurrentNum)
                        listAdapter?.setList(customerList, ListType.CUSTOMER.ordinal)
                        requireView().findViewById<QuickIndexView>(
                            R.id.quick_index_view
                        )?.setIndexData(customerLetters)
                        //无数据
                        requireView().findViewById<View>(R.id.layout_nodata)?.visibility =
                            if (customerList.isNotEmpty()) View.GONE else View.VISIBLE
                        requireView().findViewById<TextView>(R.id.empty_image)?.text = "暂无客户"
                    }
                }
            } else {
                showToast(response.message)
            }
            //刷新完成 重置
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            closeLoadingView()
        }

        customerViewModel?.customerStrangeLiveData?.observe(viewLifecycleOwner) {
            closeLoadingView()
            if (it.isSuccess == true) {
                it.data.let {
                    strangeList.clear()
                    strangeLetterMap.clear()
                    strangeLetters.clear()
                    it?.let {
                        var currentNum = 0 // 当前字母显示的数量
                        it.forEach {
                            if (it.list != null && it.list!!.isNotEmpty()) {
                                (it.list[0] as CustomerSignPolicyItemInfo).letter = it.name
                                // 字母分组数据源赋值
                                strangeList.addAll(it.list)
                                // 字母分组字母赋值
                                strangeLetters.add(it.name)
                                // 字母分组字母和数量map
                                strangeLetterMap[it.name] = currentNum
                                currentNum += it.list.size
                            }
                        }
                    }
                    if (currentPageIndex == ListType.STRANGE) {
                        listAdapter?.setList(strangeList, ListType.STRANGE.ordinal)
                        requireView().findViewById<QuickIndexView>(
                            R.id.quick_index_view
                        )?.setIndexData(strangeLetters)
                        //无数据
                        requireView().findViewById<View>(R.id.layout_nodata)?.visibility =
                            if (strangeList.isNotEmpty()) View.GONE else View.VISIBLE
                        requireView().findViewById<TextView>(R.id.empty_image)?.text = "暂无陌生客户"
                    }
                }
            } else {
                showToast(it.message)
            }
            //刷新完成 重置
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            closeLoadingView()
        }
        customerViewModel?.customerProspectiveLiveData?.observe(viewLifecycleOwner) { response ->
            closeLoadingView()
            if (response.isSuccess == true) {
                response.data.let {
                    prospectiveList.clear()
                    prospectiveLetterMap.clear()
                    prospectiveLetters.clear()
                    it?.let {
                        var currentNum = 0 // 当前字母显示的数量
                        it.forEach {
                            if (it.list != null && it.list!!.isNotEmpty()) {
                                (it.list[0] as CustomerSignPolicyItemInfo).letter = it.name
                                // 字母分组数据源赋值
                                prospectiveList.addAll(it.list)
                                // 字母分组字母赋值
                                prospectiveLetters.add(it.name)
                                // 字母分组字母和数量map
                                prospectiveLetterMap[it.name] = currentNum
                                currentNum += it.list.size
                            }
                        }
                    }
                    // Unlike the star and customer lists, the total here is stored after the list
                    // is rebuilt. It is still set before the active-tab check that reads it.
                    prosCurrentNum = "${response.total}"
                    if (currentPageIndex == ListType.PROSPECTIVE) {
                        listAdapter?.setList(prospectiveList, ListType.PROSPECTIVE.ordinal)
                        requireView().findViewById<QuickIndexView>(
                            R.id.quick_index_view
                        )?.setIndexData(prospectiveLetters)
                        //无数据
                        requireView().findViewById<View>(R.id.layout_nodata)?.visibility =
                            if (prospectiveList.isNotEmpty()) View.GONE else View.VISIBLE
                        requireView().findViewById<TextView>(R.id.empty_image)?.text = "暂无准客户"
                        formatListNum(prosCurrentNum)
                    }
                }
            } else {
                showToast(response.message)
            }
            //刷新完成 重置
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            closeLoadingView()
        }

    }





}
