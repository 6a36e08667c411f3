package com.pritaren.app.fragment

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.pritaren.app.R
import com.pritaren.app.activity.customer.PolicyValueRankSettingActivity
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.CustomerValueRankInfo
import com.pritaren.app.fragment.view.ICustomerTodo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.Global
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerManagementFragment : BaseFragment(), ICustomerTodo, View.OnClickListener{

    enum class ListType{
        WAIT_DEAL,NEW_CUSTOMER,SCHEDULE,BIRTHDAY,STAR,CUSTOMER,PROSPECTIVE,
        STRANGE,FAMILY,CUSTOMER_RESOURCES,
    }

    var starList = mutableListOf<CustomerSignPolicyItemInfo>()
    var customerList = mutableListOf<CustomerSignPolicyItemInfo>()
    var prospectiveList = mutableListOf<CustomerSignPolicyItemInfo>()
    var strangeList = mutableListOf<CustomerSignPolicyItemInfo>()
    var familyList = mutableListOf<CustomerSignPolicyItemInfo>()
    var custResourceList = mutableListOf<CustomerSignPolicyItemInfo>()
    var waitDealList = mutableListOf<CustomerSignPolicyItemInfo>()
    var birthdayList = mutableListOf<CustomerSignPolicyItemInfo>()
    var scheduleList = mutableListOf<CustomerSignPolicyItemInfo>()

    var personalValueRank: CustomerValueRankInfo = CustomerValueRankInfo()
    var familyWorthLevelInfo: CustomerValueRankInfo = CustomerValueRankInfo()
    /**
     * Selects which list getListData loads.
     */
    var currentPageIndex: ListType? = null
    var isCurrentFragment:Boolean = false

    //资源分配 数据
    var pageNum = 1
    var allocationList = mutableListOf<CustomerSignPolicyItemInfo>()

    var operatetype = "00"

    /**
     * loadingMore asks for the page after the last one fetched; otherwise paging restarts at page
     * 1, so a refresh never keeps a stale page number.
     */
    fun getAllocationListData(loadingMore: Boolean) {
        if (loadingMore){
            pageNum++
        }else{
            pageNum = 1
        }

        // The request runs on IO and the result is handed over on Main, so the show function
        // receives it on the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            val repositoryCustomer = RepositoryCustomer()
            val result = repositoryCustomer.getnewgetcusAssignAgentList(pageNum)
            CoroutineScope(Dispatchers.Main).launch {
                showAllocationList(this@CustomerManagementFragment,result)
            }
        }
    }

    //获取客户资源接待计划
    fun getResourceListData(){
        CoroutineScope(Dispatchers.IO).launch {
            val repositoryCustomer = RepositoryCustomer()
            val resultJson = repositoryCustomer.getCustReceiveFeedBackList(operatetype)
            CoroutineScope(Dispatchers.Main).launch {
                showResourceList(this@CustomerManagementFragment,resultJson)
            }
        }
    }

    fun getWaitDealData() {
        CoroutineScope(Dispatchers.IO).launch {
            val repositoryCustomer = RepositoryCustomer()
            val resultJson = repositoryCustomer.getPendingPolicyList()
            CoroutineScope(Dispatchers.Main).launch {
                showWaitDealList(resultJson,this@CustomerManagementFragment)
            }
        }
    }

    fun getBirthdayData(closeType: String) {
        CoroutineScope(Dispatchers.IO).launch {
            loadBirthdayData(closeType,this@CustomerManagementFragment)
        }
    }

    fun getScheduleData() {
        CoroutineScope(Dispatchers.IO).launch {
            val repositoryCustomer = RepositoryCustomer()
            val resultJson = repositoryCustomer.getScheduleList()
            CoroutineScope(Dispatchers.Main).launch {
                showScheduleList(resultJson,this@CustomerManagementFragment)
            }
        }
    }


    fun setTabLayoutChangedListenerEnable(enable: Boolean) {
        // view!! throws if this is called while the fragment has no view, such as before its view
        // is created or after it is destroyed.
        var layoutParams = view!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.constraintLayout).layoutParams as CoordinatorLayout.LayoutParams
        // With no behavior, the CoordinatorLayout stops positioning this layout relative to the
        // AppBarLayout scrolling.
        layoutParams.behavior = if (enable) AppBarLayout.ScrollingViewBehavior() else null
        // Setting layoutParams again makes the view request a new layout, so the behavior change
        // takes effect.
        view!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.constraintLayout).layoutParams = layoutParams
    }

    /**
     * Only the branch matching currentPageIndex makes requests; when it is null, only the
     * hide-result tip is reset.
     */
    fun getListData() {
        setHideResultTipStatus("")
        if (currentPageIndex == ListType.STAR) {
            // The loading dialog is shown only for an empty list, so a refresh keeps the current
            // rows on screen.
            if (starList.isEmpty()) {
                showLoadingView()
            }
            getStarData()
            getCustomerHideNum(ListType.STAR)
        }

        if (currentPageIndex == ListType.CUSTOMER) {
            if (customerList.isEmpty()) {
                showLoadingView()
            }
            getCustomerData()
            getCustomerHideNum(ListType.CUSTOMER)
            // Only the CUSTOMER page also asks for the doubtful count.
            queryDoubtfullNum()
        }

        if (currentPageIndex == ListType.PROSPECTIVE) {
            if (prospectiveList.isEmpty()) {
                showLoadingView()
            }
            getProspectiveData()
            getCustomerHideNum(ListType.PROSPECTIVE)
        }

        if (currentPageIndex == ListType.STRANGE) {
            if (strangeList.isEmpty()) {
                showLoadingView()
            }
            getStrangeData()
        }

        if (currentPageIndex == ListType.FAMILY) {
            if (familyList.isEmpty()) {
                showLoadingView()
            }
            queryFamilyData()
        }

        if (currentPageIndex == ListType.NEW_CUSTOMER) {
            if (allocationList.isEmpty()) {
                showLoadingView()
            }
            getAllocationListData(false)
        }

        if (currentPageIndex == ListType.CUSTOMER_RESOURCES) {
            if (custResourceList.isEmpty()) {
                showLoadingView()
            }
            getResourceListData()
        }

        if (currentPageIndex == ListType.WAIT_DEAL) {
            if (waitDealList.isEmpty()) {
                showLoadingView()
            }
            getWaitDealData()
        }

        if (currentPageIndex == ListType.BIRTHDAY) {
            if (birthdayList.isEmpty()) {
                showLoadingView()
            }
            // Two separate requests run at the same time, one per closeType; either may finish
            // first.
            getBirthdayData("Y")
            getBirthdayData("N")
        }

        if (currentPageIndex == ListType.SCHEDULE) {
            if (scheduleList.isEmpty()) {
                showLoadingView()
            }
            getScheduleData()
        }
    }

    fun showLoadingView() {
        // No dialog is shown unless this fragment is the current one. The call goes through Main,
        // so any thread may make it.
        if (isCurrentFragment) {
            CoroutineScope(Dispatchers.Main).launch {
                getLoadingDialog()
            }
        }
    }

    fun goSettingValueRank(){
        val intent = Intent(context,PolicyValueRankSettingActivity::class.java)
        intent.putExtra("isFamily", currentPageIndex == ListType.FAMILY)
        // Only the CUSTOMER page sends personalValueRank; every other page sends
        // familyWorthLevelInfo.
        intent.putExtra("valueRank", if (currentPageIndex == ListType.CUSTOMER) personalValueRank else familyWorthLevelInfo)
        // The request code tells the FAMILY result apart from all other pages.
        activity?.startActivityFromFragment(this, intent, if (currentPageIndex == ListType.FAMILY) Global.Policy_Value_Rank_setting_family_Code else Global.Policy_Value_Rank_setting_Code)
    }

}
