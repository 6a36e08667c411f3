package com.pritaren.app.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerFamilyRequestInfo
import com.pritaren.app.bean.CustomerFamilyViewModel
import com.pritaren.app.bean.CustomerPersonalViewModel
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.databinding.FragmentCustomerManagementBinding
import com.pritaren.app.fragment.view.ICustomerTodo
import com.pritaren.app.utils.CheckHiddenResultUtil
import com.pritaren.app.views.QuickIndexView

/**
 * Fragment that keeps one cached list, letter index and request per customer tab, and swaps them
 * into a single shared adapter. Every view lookup uses requireView(), which throws once the view
 * is gone, so these methods must run only while the view exists.
 */
class CustomerManagementFragment : BaseFragment(), ICustomerTodo, View.OnClickListener {

    var dataBinding: FragmentCustomerManagementBinding? = null
    var listAdapter: CustomerListAdapter? = null
    var currentPageIndex: ListType? = null

    /**
     * The ordinal of each entry is passed to the adapter as the list type, so reordering or
     * inserting entries changes the type the adapter receives.
     */
    enum class ListType {
        WAIT_DEAL,
        NEW_CUSTOMER,
        SCHEDULE,
        BIRTHDAY,
        STAR,
        CUSTOMER,
        PROSPECTIVE,
        STRANGE,
        FAMILY,
        CUSTOMER_RESOURCES
    }

    var customerViewModel: CustomerPersonalViewModel? = null

    var starRequestInfo = CustomerSignPolicyReqInfo(queryType = "1")
    var starList: List<CustomerSignPolicyItemInfo> = ArrayList()
    var starLetters: List<String> = ArrayList()
    var starCurrentNum: String = "0"

    var customerRequestInfo = CustomerSignPolicyReqInfo(queryType = "2")
    var customerList: List<CustomerSignPolicyItemInfo> = ArrayList()
    var customerLetters: List<String> = ArrayList()
    var signSortIndex: Int = 0
    var signCurrentNum: String = "0"

    var prospectiveRequestInfo = CustomerSignPolicyReqInfo(queryType = "3")
    var prospectiveList: List<CustomerSignPolicyItemInfo> = ArrayList()
    var prospectiveLetters: List<String> = ArrayList()
    var prosCurrentNum: String = "0"
    var prospectiveSortIndex: Int = 0

    var strangeList: List<CustomerSignPolicyItemInfo> = ArrayList()
    var strangeLetters: List<String> = ArrayList()

    var custResourceList: List<CustomerSignPolicyItemInfo> = ArrayList()
    var allocationList: List<CustomerSignPolicyItemInfo> = ArrayList()

    var waitDealList: List<CustomerSignPolicyItemInfo> = ArrayList()
    var waitDealLetters: List<String> = ArrayList()

    var birthdayList: List<CustomerSignPolicyItemInfo> = ArrayList()

    var scheduleList: List<CustomerSignPolicyItemInfo> = ArrayList()
    var scheduleLetters: List<String> = ArrayList()

    var familyViewModel: CustomerFamilyViewModel? = null

    var familyRequestInfo = CustomerFamilyRequestInfo()
    var familyList: List<CustomerSignPolicyItemInfo> = ArrayList()
    var familyLetters: List<String> = ArrayList()
    var familySortIndex: Int = 0
    /**
     * Resets shared widgets before the branches run: the quick index is shown and the resource
     * header hidden, then a branch may hide or show them again. Moving the reset after the
     * branches would undo those choices. The cached list is shown first, and getListData()
     * refreshes it afterwards.
     */
    fun changeListData() {
        val quickIndexView = requireView().findViewById<QuickIndexView>(R.id.quick_index_view)
        quickIndexView?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.top_layout_resource)?.visibility = View.GONE
        if (currentPageIndex == ListType.STAR) {
            listAdapter?.setList(starList, ListType.STAR.ordinal)
            formatListNum(starCurrentNum)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(starLetters)
        }
        if (currentPageIndex == ListType.CUSTOMER) {
            listAdapter?.setList(customerList, ListType.CUSTOMER.ordinal)
            formatListNum(signCurrentNum)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(customerLetters)
        }
        if (currentPageIndex == ListType.PROSPECTIVE) {
            listAdapter?.setList(prospectiveList, ListType.PROSPECTIVE.ordinal)
            formatListNum(prosCurrentNum)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(prospectiveLetters)
        }
        if (currentPageIndex == ListType.STRANGE) {
            listAdapter?.setList(strangeList, ListType.STRANGE.ordinal)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(strangeLetters)
        }
        if (currentPageIndex == ListType.FAMILY) {
            listAdapter?.setList(familyList, ListType.FAMILY.ordinal)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(familyLetters)
        }
        if (currentPageIndex == ListType.NEW_CUSTOMER) {
            listAdapter?.setList(allocationList, ListType.NEW_CUSTOMER.ordinal)
            // This tab has no letter index, so the reset above is undone here.
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.visibility = View.GONE
        }
        if (currentPageIndex == ListType.CUSTOMER_RESOURCES) {
            listAdapter?.setList(custResourceList, ListType.CUSTOMER_RESOURCES.ordinal)
            requireView().findViewById<LinearLayout>(R.id.top_layout_resource)?.visibility =
                View.VISIBLE
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.visibility =
                View.GONE
        }
        if (currentPageIndex == ListType.WAIT_DEAL) {
            listAdapter?.setList(waitDealList, ListType.WAIT_DEAL.ordinal)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(waitDealLetters)
        }
        if (currentPageIndex == ListType.BIRTHDAY) {
            listAdapter?.setList(birthdayList, ListType.BIRTHDAY.ordinal)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.remind_layout)?.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.birthday_sel_layout)?.visibility =
                View.GONE
        }
        if (currentPageIndex == ListType.SCHEDULE) {
            listAdapter?.setList(scheduleList, ListType.SCHEDULE.ordinal)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(scheduleLetters)
        }
        // Menu counts are refreshed only while selectedIndex is 1.
        getListData()

        if (dataBinding?.selectedIndex == 1) {
            getPersonalMenuNum()
        }
    }


    fun queryFamilyData() {
        // Index 0 sorts by first letter; any other index sorts by value level.
        familyRequestInfo.sortType = if (familySortIndex == 0) "firstChar" else "ValueLevel"

        familyViewModel?.queryFamilyList(familyRequestInfo)
    }

    fun getStarData() {
        // Defaults to "N" only when unset, so a value chosen elsewhere is kept across reloads.
        if (starRequestInfo.hide.isNullOrEmpty()) {
            starRequestInfo.hide = "N"
        }

        customerViewModel?.getStarCustomerList(starRequestInfo)

        // Target type matches this list's queryType ("1" here, "2" and "3" below).
        checkHiddenResult("1")
    }

    fun checkHiddenResult(targetType:String) {
        CheckHiddenResultUtil.getHiddenResult(targetType,object : CheckHiddenResultUtil.OnCheckHiddenResultListener{
            override fun onCheckHiddenResult(code: String?) {
                // Runs from an asynchronous callback, so it also depends on the view still
                // existing.
                setHideResultTipStatus(code)
            }

            override fun onCheckHiddenFail(code: String?, target: String) {

            }
        })
    }

    fun setHideResultTipStatus(code: String?) {
        // Any code other than "0" or "1", including null, hides the banner.
        if (code == "0") {// batch hiding finished
            requireView().findViewById<LinearLayout>(R.id.layout_moretx_deal)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.btn_i_know)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_moretx)?.text = "批量隐藏团单客户处理完成"
            requireView().findViewById<TextView>(R.id.tv_moretx)?.isSelected = false
        } else if (code == "1") {// batch hiding still running
            requireView().findViewById<LinearLayout>(R.id.layout_moretx_deal)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.btn_i_know)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_moretx)?.text = "批量隐藏团单客户处理中，稍后请再次刷新页面..."
            requireView().findViewById<TextView>(R.id.tv_moretx)?.isSelected = true
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_moretx_deal)?.visibility = View.GONE
        }
    }

    fun getCustomerData() {
        if (customerRequestInfo.hide.isNullOrEmpty()) {
            customerRequestInfo.hide = "N"
        }
        // Reassigned on every call so the shared request always carries "2", whatever was set on
        // it before.
        customerRequestInfo.queryType = "2"
        // The sort code is the index plus one, e.g. index 3 sends "4". That sort has no letter
        // index, so the quick index is hidden for it.
        customerRequestInfo.sort = (signSortIndex + 1).toString()

        customerViewModel?.getSignPolicyCustomerList(customerRequestInfo)
        requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.visibility =
            if (signSortIndex == 3) View.GONE else View.VISIBLE
        checkHiddenResult("2")
    }

    fun getProspectiveData() {
        if (prospectiveRequestInfo.hide.isNullOrEmpty()) {
            prospectiveRequestInfo.hide = "N"
        }
        prospectiveRequestInfo.queryType = "3"
        // Index 2 sends sort "4", skipping "3". Indices 0 and 1 send "1" and "2". As in the
        // customer list, sort "4" hides the quick index.
        if (prospectiveSortIndex == 2) {
            prospectiveRequestInfo.sort = "4"
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.visibility =
                View.GONE
        } else {
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.visibility =
                View.VISIBLE
            prospectiveRequestInfo.sort = (prospectiveSortIndex + 1).toString()

        }

        customerViewModel?.getProspectiveCustomerList(prospectiveRequestInfo)
        checkHiddenResult("3")
    }

    fun getStrangeData() {
        // Built fresh on each call with queryType "4". It sets no hide default and runs no
        // hidden-result check.
        val requestInfo = CustomerSignPolicyReqInfo()
        requestInfo.queryType = "4"

        customerViewModel?.getStrangeCustomerList(requestInfo)
    }


}
