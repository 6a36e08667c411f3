package com.pritaren.app.fragment

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.fragment.view.ICustomerTodo
import com.pritaren.app.utils.BuryingPointUtils

class CustomerManagementFragment : BaseFragment(), ICustomerTodo, View.OnClickListener {

    var familySortList: List<String> = listOf("按字母排序", "按净值排序")

    var listAdapter: CustomerListAdapter? = null
    var currentPageIndex: ListType? = null

    val sortProList: List<String> = listOf("按字母排序", "按生日排序", "按沟通时间排序")

    var signSortIndex = 0

    /**
     * Index into sortProList, so 0 to 2; a larger value makes onSortRefreshed throw.
     */
    var prospectiveSortIndex = 0

    /**
     * Index into familySortList, so 0 or 1.
     */
    var familySortIndex = 0

    private fun onMeetModeChanged() {
        listAdapter?.changeMeetMode()
    }

    private fun onGuideHideClicked() {
        showGuideImageOfHide()
    }

    // Shows the chosen family sort and clears the label's selected state.
    private fun onFamilySortRefreshed() {
        // requireView throws when the fragment has no view, so call this only while the view
        // exists.
        requireView().findViewById<TextView>(R.id.tv_family_sort)?.text =
            familySortList[familySortIndex]
        requireView().findViewById<TextView>(R.id.tv_family_sort)?.isSelected = false
    }

    // Shows the chosen sort of the current page and reports it to the tracking service.
    private fun onSortRefreshed() {
        // Only CUSTOMER reads signSortIndex and sortList; every other page, including a null
        // currentPageIndex, reads prospectiveSortIndex and sortProList.
        val sortIndex = if (currentPageIndex == ListType.CUSTOMER) {
            signSortIndex
        } else {
            prospectiveSortIndex
        }
        val sortTitle = if (currentPageIndex == ListType.CUSTOMER) {
            sortList[signSortIndex]
        } else {
            sortProList[prospectiveSortIndex]
        }
        requireView().findViewById<TextView>(R.id.tv_sort)?.apply {
            text = sortTitle
            // Index 0 is the default sort and shows grey; any other sort shows orange.
            setTextColor(Color.parseColor(if (sortIndex == 0) "#5C6876" else "#FF8C00"))
            isSelected = false
        }
        // A non-customer index other than 0, 1 or 2 keeps this initial value.
        var spm = "100.14.2.7"
        if (currentPageIndex == ListType.CUSTOMER) {
            if (sortIndex == 1) {
                spm = "100.14.2.8"
            } else if (sortIndex == 2) {
                spm = "100.14.2.23"
            } else if (sortIndex == 3) {
                spm = "100.14.2.25"
            } else {
                spm = "100.14.2.7"
            }
        } else {
            if (sortIndex == 0) {
                spm = "100.14.3.7"
            } else if (sortIndex == 1) {
                spm = "100.14.3.8"
            } else if (sortIndex == 2) {
                spm = "100.14.3.24"
            }
        }
        val movePageText = if (currentPageIndex == ListType.CUSTOMER) {
            "客户"
        } else {
            "准客户"
        }
        val movePageTitle = if (currentPageIndex == ListType.CUSTOMER) {
            sortList[sortIndex]
        } else {
            sortProList[sortIndex]
        }
        BuryingPointUtils.uploadCustSpm(
            requireContext(),
            spm,
            movePageTitle,
            "查看${movePageText}列表页-${movePageTitle}"
        )
    }

    enum class ListType {
        WAIT_DEAL,//待处理
        NEW_CUSTOMER,//新增客户
        SCHEDULE,//今日日程
        BIRTHDAY,//即将生日
        STAR,//星标客户

        CUSTOMER,//我的客户
        PROSPECTIVE,//准客户
        STRANGE,//系外客户
        FAMILY,//家族客户

        CUSTOMER_RESOURCES//客户资源
    }

}
