package com.pritaren.app.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritaren.app.adapter.CustomerListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerFamilyRequestInfo
import com.pritaren.app.bean.CustomerFamilyViewModel
import com.pritaren.app.bean.CustomerPersonalMenuNumInfo
import com.pritaren.app.bean.CustomerPersonalViewModel
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.bean.CustomerValueRankInfo
import com.pritaren.app.bean.ToDoShowTypeInfo
import com.pritaren.app.databinding.FragmentCustomerManagementBinding
import com.pritaren.app.dialog.CustHomeSettingRightDialog
import com.pritaren.app.dialog.CustomFamilyScreenDialog
import com.pritaren.app.dialog.CustomSortPopWindow
import com.pritaren.app.fragment.presenter.CustomerTodoPresenter
import com.pritaren.app.fragment.view.ICustomerTodo

class CustomerManagementFragment : BaseFragment(), ICustomerTodo, View.OnClickListener {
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

    var presenter: CustomerTodoPresenter? = null
    var dataBinding: FragmentCustomerManagementBinding? = null
    var colorff = 0
    var color33 = 0
    var color99 = 0

    var isTop = false
    var isCurrentFragment = false
    var currentPageIndex: ListType? = null
    var personMenuNumInfo: CustomerPersonalMenuNumInfo? = null

    var customerViewModel: CustomerPersonalViewModel? = null

    var familyViewModel: CustomerFamilyViewModel? = null
    var mLayoutManager: LinearLayoutManager? = null
    var closeListStr: String? = null

    var isFirstSwitch = true
    var familySortPopWindow: CustomSortPopWindow? = null
    var customerSortPopWindow: CustomSortPopWindow? = null
    var settingRightDialog: CustHomeSettingRightDialog? = null
    var familyScreenDialog: CustomFamilyScreenDialog? = null
    var listAdapter: CustomerListAdapter? = null
    var toDoTabData = mutableListOf<ToDoShowTypeInfo>()
    var personalTabData = mutableListOf<ToDoShowTypeInfo>()
    // 更新信息
    var updateUrl: String? = null

    /**
     * 家庭界面
     */
    val sortList = listOf("按字母排序", "按生日排序", "按净值排序", "按沟通时间排序")
    /**
     * This list has no net-worth option, so an index means different options here and in sortList:
     * index 2 sorts by net worth in sortList but by communication time here.
     */
    val sortProList = listOf("按字母排序", "按生日排序", "按沟通时间排序")
    var familySortIndex = 0
    var starSortIndex = 0
    var signSortIndex = 0
    var prospectiveSortIndex = 0
    /**
     * Stays null until a to-do page is chosen, while personalPageIndex starts at STAR.
     */
    var toDoPageIndex: ListType? = null
    var personalPageIndex = ListType.STAR
    var familyRequestInfo = CustomerFamilyRequestInfo()
    var familyList = mutableListOf<CustomerSignPolicyItemInfo>()
    var familyLetterMap = hashMapOf<String, Int>()
    var familyLetters = mutableListOf<String>()
    var familyWorthLevelInfo = CustomerValueRankInfo()
    /**
     * Family sorting offers only two options; index 1 is the net-worth sort.
     */
    var familySortList = listOf("按字母排序", "按净值排序")

    /**
     * 星标客户
     */
    var starRequestInfo = CustomerSignPolicyReqInfo(orgFlag = "1")
    var starList = mutableListOf<CustomerSignPolicyItemInfo>()
    /**
     * Pairs with starLetters; when starList changes, both should be rebuilt together so the map
     * and the letter list stay in step.
     */
    var starLetterMap = hashMapOf<String, Int>()
    var starLetters = mutableListOf<String>()
    var starUnHideNum = ""
    var starHideNum = ""
    var starScreenColor = "#5C6876"
    /**
     * Current counts start at "0" as strings, while the hidden and unhidden counts start empty.
     */
    var starCurrentNum = "0"
    /**
     * 签约客户请求参数
     */
    var customerRequestInfo =
        CustomerSignPolicyReqInfo(orgFlag = "2")
    var customerList = mutableListOf<CustomerSignPolicyItemInfo>()
    var customerLetterMap = hashMapOf<String, Int>()
    var customerLetters = mutableListOf<String>()
    var signUnHideNum = ""
    var signHideNum = ""
    var customerScreenColor = "#5C6876"
    /**
     * 个人分层
     */
    var personalValueRank = CustomerValueRankInfo()
    /**
     * 签约
     */
    var signCurrentNum = "0"
    /**
     * 准客户
     */
    var prospectiveRequestInfo =
        CustomerSignPolicyReqInfo(orgFlag = "3")
    var prospectiveList =
        mutableListOf<CustomerSignPolicyItemInfo>()
    var prospectiveLetterMap = hashMapOf<String, Int>()
    var prospectiveLetters = mutableListOf<String>()
    var prospectiveUnHideNum = ""
    var prospectiveHideNum = ""
    var prospectiveScreenColor = "#5C6876"
    /**
     * 准签约
     */
    var prosCurrentNum = "0"
    /**
     * 陌生人
     */
    var strangeRequestInfo =
        CustomerSignPolicyReqInfo(orgFlag = "3")
    /**
     * strangeRequestInfo above uses orgFlag "3", the same as prospectiveRequestInfo, so orgFlag
     * alone does not tell the two requests apart.
     */
    var strangeList =
        mutableListOf<CustomerSignPolicyItemInfo>()
    var strangeLetterMap = hashMapOf<String, Int>()
    var strangeLetters = mutableListOf<String>()
    var custResourceList =
        mutableListOf<CustomerSignPolicyItemInfo>()
    /**
     * Starts at "00" as a two-character string, not a number.
     */
    var operatetype = "00"
    var allocationList =
        mutableListOf<CustomerSignPolicyItemInfo>()
    /**
     * Page numbering starts at 1.
     */
    var pageNum = 1
    var waitDealList =
        mutableListOf<CustomerSignPolicyItemInfo>()
    var waitDealLetters = mutableListOf<String>()
    var waitDealLetterMap = hashMapOf<String, Int>()
    var birthdayList =
        mutableListOf<CustomerSignPolicyItemInfo>()
    /**
     * Nullable but starts false, so null and false are separate states for readers.
     */
    var isOpened: Boolean? = false
    var remindDay = ""

    var scheduleList =
        mutableListOf<CustomerSignPolicyItemInfo>()
    var scheduleLetters =
        mutableListOf<String>()
    var scheduleLetterMap = hashMapOf<String, Int>()
}
