package com.pritaren.app.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.pritaren.app.R
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.bean.CustomerValueRankInfo
import com.pritaren.app.bean.ToDoShowTypeInfo
import com.pritaren.app.databinding.FragmentCustomerManagementBinding
import com.pritaren.app.fragment.presenter.CustomerTodoPresenter
import com.pritaren.app.fragment.view.ICustomerTodo
import com.pritaren.app.utils.MMKVUtils

class CustomerManagementFragment : BaseFragment(), ICustomerTodo, View.OnClickListener {

    private var dataBinding: FragmentCustomerManagementBinding? = null

    private var colorff = 0

    private var color99 = 0

    private var color33 = 0

    private var personalTabData:MutableList<ToDoShowTypeInfo> = mutableListOf()

    var customerList = mutableListOf<CustomerSignPolicyItemInfo>()

    var customerLetters = mutableListOf<String>()

    var customerLetterMap = hashMapOf<String,Int>()

    var closeListStr: String? = null

    var signUnHideNum = ""

    var signHideNum = ""

    var customerScreenColor = "#5C6876"

    var personalValueRank = CustomerValueRankInfo()

    var signCurrentNum = "0"

    var prospectiveRequestInfo = CustomerSignPolicyReqInfo(null, null, "3")

    var prospectiveList = mutableListOf<CustomerSignPolicyItemInfo>()

    var prospectiveLetters = mutableListOf<String>()

    var prospectiveLetterMap = hashMapOf<String,Int>()

    var prospectiveUnHideNum = ""

    var prospectiveHideNum = ""

    var prospectiveScreenColor = "#5C6876"

    var prosCurrentNum = "0"

    var strangeRequestInfo = CustomerSignPolicyReqInfo(null, null, "3")

    var strangeList = mutableListOf<CustomerSignPolicyItemInfo>()

    var strangeLetters = mutableListOf<String>()

    var strangeLetterMap = hashMapOf<String,Int>()

    private var presenter:CustomerTodoPresenter? = null

    var operatetype = "00"

    var signSortIndex = 0

    var prospectiveSortIndex = 0

    var allocationList:MutableList<CustomerSignPolicyItemInfo> = mutableListOf()

    var custResourceList:MutableList<CustomerSignPolicyItemInfo> = mutableListOf()

    var pageNum = 1

    var waitDealList = mutableListOf<CustomerSignPolicyItemInfo>()

    var waitDealLetters = mutableListOf<String>()

    var waitDealLetterMap = hashMapOf<String,Int>()

    var birthdayList = mutableListOf<CustomerSignPolicyItemInfo>()

    var isOpened:Boolean? = false

    var remindDay = ""

    var scheduleList = mutableListOf<CustomerSignPolicyItemInfo>()

    var scheduleLetters = mutableListOf<String>()

    var scheduleLetterMap = hashMapOf<String,Int>()

    private var isCurrentFragment = false

    enum class ListType{
        /**
         * personalTabData uses only STAR, CUSTOMER, PROSPECTIVE and STRANGE.
         */
        WAIT_DEAL,NEW_CUSTOMER,SCHEDULE,BIRTHDAY,STAR,CUSTOMER,PROSPECTIVE,STRANGE,FAMILY,CUSTOMER_RESOURCES
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Parsed once per view creation and kept as ints so later colouring needs no string
        // parsing.
        colorff = Color.parseColor("#ffffff")
        color99 = Color.parseColor("#999999")
        color33 = Color.parseColor("#333333")
        // Rebuilt on every view creation. Each tab starts with a count of 0 and pairs a selected
        // and an unselected drawable with its list type.
        personalTabData = mutableListOf(
            ToDoShowTypeInfo("星标客户",0,R.drawable.custom_star_sel,R.drawable.custom_star_un,ListType.STAR),
            ToDoShowTypeInfo("客户",0,R.drawable.custom_person_sel,R.drawable.custom_person_un,ListType.CUSTOMER),
            ToDoShowTypeInfo("准客户",0,R.drawable.custom_zhunkehu_sel,R.drawable.custom_zhunkehu_un,ListType.PROSPECTIVE),
            ToDoShowTypeInfo("陌生客户",0,R.drawable.custom_mosheng_sel,R.drawable.custom_mosheng_un,ListType.STRANGE))
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_management,container,false)
        return dataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the presenter exists, so this step cannot rely on presenter callbacks.
        setListData()
        // The presenter is created before getShows() and initViews(), since both may need it
        // through the nullable reference.
        presenter = CustomerTodoPresenter(this)
        presenter?.getShows()
        initViews()
        queryListType(false)
    }

    override fun onResume() {
        super.onResume()
        // Set true while resumed and false in onPause, so it reports whether the fragment is
        // currently in the foreground.
        isCurrentFragment = true
        // The guide is shown until the "TAB_BAR_3" flag is stored as "1"; the "0" default means a
        // device that has never written the flag sees the guide.
        if (MMKVUtils.decodeString("TAB_BAR_3","0") != "1"){
            showGuideImageOfHide()
        }

    }
    override fun onPause() {
        super.onPause()
        isCurrentFragment = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

}
