/*
 * Shows the customer family list, grouped under sort names, with filtering, a sort popup and a
 * side quick-index bar. `getListData` writes the sort type chosen by `sortSelectedIndex` into
 * `mRequestInfo` and asks `CustomerFamilyViewModel` to query. The LiveData observer set up in
 * `setListData` then refills the shared `familyList` and updates the banner, the empty text, the
 * index bar, the count and the adapter. Net-worth sorting is allowed only when the fetched
 * `worthLevelInfo.isOpen` is "1"; otherwise the user is sent to `PolicyValueRankSettingActivity`,
 * whose result is handled in `onActivityResult`. Index-bar jumps pass `mIndex` and `isMove` to the
 * scroll listener, which finishes the scroll.
 */
package com.pritaren.app.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.pritaren.app.R
import com.pritaren.app.activity.customer.PolicyValueRankSettingActivity
import com.pritaren.app.adapter.CustomFamilyListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerFamilyInfo
import com.pritaren.app.bean.CustomerFamilyListInfo
import com.pritaren.app.bean.CustomerFamilyPageInfo
import com.pritaren.app.bean.CustomerFamilyRequestInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.CustomerFamilyViewModel
import com.pritaren.app.bean.CustomerValueRankInfo
import com.pritaren.app.bean.CustomerWorthLevelReqInfo
import com.pritaren.app.bean.SimpleCellLiveData
import com.pritaren.app.databinding.FragmentCustomerFamilyBinding
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.CustomFamilyScreenDialog
import com.pritaren.app.dialog.CustomSortPopWindow
import com.pritaren.app.dialog.CustomSortPopWindow.OnRowItemClickListener
import com.pritaren.app.dialog.CustomSortPopWindow.TYPE
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.utils.ext.refreshListener
import com.pritaren.app.views.QuickIndexView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerFamilyFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView; its onClickListener is this fragment, so layout clicks arrive in
     * onClick.
     */
    var dataBinding:FragmentCustomerFamilyBinding? = null
    /**
     * Flat list of groups, each with a sortName and a list of entries. The observer clears and
     * refills this same instance on every successful response, and the adapter, index bar and
     * count all read it.
     */
    var familyList:MutableList<CustomerFamilyListInfo>? =  mutableListOf()
    var customFamilyListAdapter: CustomFamilyListAdapter? = null
    var customFamilyViewModel:CustomerFamilyViewModel? = null
    var customScreenDialog: CustomFamilyScreenDialog? = null
    var familySortPopWindow:CustomSortPopWindow? = null
    /**
     * Last successful page; the update button reads its urlName, so that button does nothing until
     * a page has loaded.
     */
    var mPageInfo:CustomerFamilyPageInfo? = null
    /**
     * Current filter, replaced whole by the screen dialog callback. Its sortType is overwritten
     * from sortSelectedIndex before every query.
     */
    var mRequestInfo:CustomerFamilyRequestInfo? = CustomerFamilyRequestInfo()
    /**
     * 0 maps to sortType "firstChar" and 1 to "ValueLevel"; it also indexes sortList for the sort
     * button's label.
     */
    var sortSelectedIndex = 0 //选择排序
    /**
     * Replaced only when queryWorthLevel succeeds with non-null data, so a failed request keeps
     * the previous value. Its isOpen gates net-worth sorting, and it is passed to the settings
     * screen.
     */
    var worthLevelInfo:CustomerValueRankInfo? = CustomerValueRankInfo()
    /**
     * Sort labels indexed by sortSelectedIndex: alphabetical at 0, net worth at 1.
     */
    var sortList = listOf("按字母排序","按净值排序")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        // Refreshes only when setUserVisibleHint has marked this fragment as the visible one, so
        // hidden pages in a pager do not query on resume.
        super.onResume()
        if (isCurrentFragment){
            getListData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created first, then the click handler is attached and the response
        // observer is registered, all before initView builds the adapter and listeners in
        // onViewCreated.
        dataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_customer_family,
            container, false
        )
        initBinding()
        setListData()
        return dataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Records visibility for onResume and onActivityResult, and queries each time the fragment
        // becomes visible.
        super.setUserVisibleHint(isVisibleToUser)
        this.isCurrentFragment = isVisibleToUser;
        if (isVisibleToUser){
            getListData()
        }

    }
    override fun onClick(v: View) {
        when(v.id){
            www.pritaren.cdapp.R.id.imgv_add_family -> {//新建家庭
                if (isAdded) OpenUtils.getUrlJump(requireContext(),"createFamily","","")
            }
            R.id.tv_bt_update -> {
               if (isAdded){
                   // Opens the URL named by the last loaded page, then reports the click.
                   mPageInfo?.let { OpenUtils.getUrlJump(requireContext(),it.urlName,"","") }
                   BuryingPointUtils.uploadCustSpm(requireContext(),
                       "100.14.16.4",
                       "托管报告更新提醒",
                       "查看家庭列表页-点击去更新")
               }
            }
            R.id.tv_margelog -> {
                OpenUtils.getUrlJump(context, "maintainList")
                BuryingPointUtils.uploadCustSpm(requireContext(),
                    "100.14.16.24",
                    "操作记录",
                    "查看家庭列表页-操作记录")
            }
            www.pritaren.cdapp.R.id.tv_screen -> {//筛选
                customScreenDialog?.doShow()
            }
            www.pritaren.cdapp.R.id.tv_sort -> {
                // The sort label is highlighted and selected while the popup is being prepared;
                // the popup's dismiss listener clears the selection later.
                requireView().findViewById<TextView>(R.id.tv_sort)?.setTextColor(Color.parseColor("#FF8C00"))
                requireView().findViewById<TextView>(R.id.tv_sort).isSelected = true
                loadingDialog
                // The worth-level request runs on the IO dispatcher, and all view work is posted
                // back to Main, because views may only be touched there.
                CoroutineScope(Dispatchers.IO).launch {
                  val response =   RepositoryCustomer().queryWorthLevel(CustomerWorthLevelReqInfo())
                    CoroutineScope(Dispatchers.Main).launch {
                        closeLoadingView()
                        // The fragment's view may have been destroyed while the request was in
                        // flight, and requireView below would then throw.
                        if (view == null) return@launch
                        if (response.isSuccess && response.data != null)worthLevelInfo = response.data

                        familySortPopWindow?.let {
                            // The popup gets the current sortSelectedIndex and worthLevelInfo's
                            // isOpen flag, with its offset computed from the bottom of tv_screen.
                            it.setData(
                                -1,
                                -1 - requireView().findViewById<TextView>(R.id.tv_screen).bottom,
                                TYPE.TYPE_FAMILY,
                                sortSelectedIndex,
                                null,
                                worthLevelInfo?.isOpen
                            )
                            // Registered again each time the popup is prepared. Row 0 is
                            // alphabetical, row 1 is net worth and -1 opens the net-worth
                            // settings.
                            it.doSetOnRowItemClickListener(object : OnRowItemClickListener{
                                override fun onItemClick(position: Int) {
                                    when(position){
                                        0 -> {//按字母排序
                                            sortSelectedIndex = 0
                                            getListData()

                                            BuryingPointUtils.uploadCustSpm(familySortPopWindow!!.context,
                                                "100.14.16.24",
                                                "",
                                                "按字母排序",
                                                "家庭列表页-按字母排序")
                                        }
                                        1 ->{//按净值排序
                                            // Net-worth sorting needs isOpen to be exactly "1".
                                            // Otherwise sortSelectedIndex stays as it was and a
                                            // dialog offers the settings screen; cancelling only
                                            // returns the label to grey.
                                            if (worthLevelInfo?.isOpen == "1"){
                                                sortSelectedIndex = 1
                                                getListData()
                                                BuryingPointUtils.uploadCustSpm(familySortPopWindow!!.context,
                                                    "100.14.16.25",
                                                    "按家庭净值排序",
                                                    "家庭列表页-按家庭净值排序")
                                            }else{
                                                CommonCenterDialog(
                                                    requireContext(),
                                                    "选择按家庭净值排序，请先设置净值分段",
                                                    "",
                                                    Gravity.CENTER,
                                                    "取消",
                                                    "去设置",
                                                    object :CommonCenterDialog.CommitCallBack{
                                                        override fun callBack() {
                                                            goSettingValueRank()
                                                        }
                                                    },object :CommonCenterDialog.CancelCallBack{
                                                    override fun callBack() {
                                                        requireView().findViewById<TextView>(R.id.tv_sort)?.setTextColor(Color.parseColor("#5C6876"))
                                                    }
                                                })
                                            }
                                        }
                                        -1 ->{//净值设置
                                            goSettingValueRank()
                                        }
                                    }
                                }
                            })
                            // Anchored under tv_screen, and shown only after the worth-level data
                            // has been applied.
                            it.showAsDropDown(requireView().findViewById<TextView>(R.id.tv_screen));
                        }
                    }
                }
            }
        }
    }

    fun goSettingValueRank(){
        // Opens the settings screen with the current worthLevelInfo and a family flag.
        // onActivityResult recognises the reply because its result code equals this same family
        // constant.
        val intent = Intent(context, PolicyValueRankSettingActivity::class.java)
        intent.putExtra("isFamily", true)
        intent.putExtra("valueRank", worthLevelInfo)
        activity?.startActivityFromFragment(
            this@CustomerFamilyFragment, intent,
            Global.policy_Value_Rank_setting_family_Code
        )
    }



    private fun initData() {

    }

    private fun initBinding() {
        // Routes binding-declared clicks into onClick.
        dataBinding?.onClickListener = this
    }

    private fun initView() {
        mLayoutManager = LinearLayoutManager(context)
        // Pull-to-refresh re-queries with the current filter and sort; the observer stops the
        // spinner when the response arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.mySwipeRefreshLayout)?.refreshListener{
            getListData()
        }
        // This observer is bound to the view's lifecycle, so it keeps receiving updates while
        // the view lives.
        SimpleCellLiveData.getInstance().observe(viewLifecycleOwner, {
             customFamilyListAdapter?.setSimple(it)
        })
        requireView().findViewById<RecyclerView>(R.id.family_recycle_view)?.apply {
            layoutManager = mLayoutManager
            // Clicking a family only sends an analytics event here.
            customFamilyListAdapter = CustomFamilyListAdapter(context,object :CustomFamilyListAdapter.OnClickListener{
                override fun onClick(familyInfo: CustomerSignPolicyItemInfo) {
                    BuryingPointUtils.uploadCustSpm(context,
                        "100.14.16.2",
                        "家庭详情页","查看家庭列表页-查看家庭详情页面")
                }
            })
            adapter = customFamilyListAdapter
            // The adapter is handed the shared familyList instance, which the observer refreshes
            // by calling setList again after refilling it.
            customFamilyListAdapter?.setList(familyList)
        }
        val customScreenDialogCallBack = object :CustomFamilyScreenDialog.OnCustomScreenDialogCallBack{
            override fun customScreenDialogCallBackInfo(info: CustomerFamilyRequestInfo) {
                // A filter equal to a freshly constructed CustomerFamilyRequestInfo turns the
                // screen label grey; any other filter turns it orange. The query runs either way.
                val color = if (info ==  CustomerFamilyRequestInfo()) "#5C6876" else "#FF8C00"
                requireView().findViewById<TextView>(R.id.tv_screen)?.setTextColor(Color.parseColor(color))
                mRequestInfo = info
                getListData()

                if (isAdded){
                    BuryingPointUtils.uploadCustSpm(requireContext(),
                        "100.14.16.3",
                        "家庭筛选",
                        "查看家庭列表页-筛选",
                        Gson().toJson(info))
                }
            }
        }
        // Built once per view, and shown by the tv_screen click.
        customScreenDialog = CustomFamilyScreenDialog(requireActivity(),customScreenDialogCallBack)

        requireView().findViewById<TextView>(R.id.tv_sort)?.text = sortList[sortSelectedIndex]

        familySortPopWindow = CustomSortPopWindow(requireActivity())
        // On dismiss the label shows sortList[sortSelectedIndex] again, so a cancelled or refused
        // choice shows the old sort.
        familySortPopWindow?.setOnDismissListener(PopupWindow.OnDismissListener {
            requireView().findViewById<TextView>(R.id.tv_sort)?.text = sortList[sortSelectedIndex]
            requireView().findViewById<TextView>(R.id.tv_sort)?.isSelected = false
        })
        // Finds the adapter position of the tapped index letter, counting one row per group plus
        // one per entry in its list. Example: groups A with 2 entries and B with 3 put group C at
        // (2+1)+(3+1) = 7. Only the first group whose sortName matches is used.
        requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setOnIndexChangeListener { line ->
            run {
                var totalCount = 0
                for (i in familyList!!.indices) {
                    val info = familyList!![i]
                    if (info.sortName == line) {
                        mIndex = totalCount
                        val firstPosition = mLayoutManager!!.findFirstVisibleItemPosition()
                        val lastPosition = mLayoutManager!!.findLastVisibleItemPosition()
                        // Each of the three cases aims to bring the target row to the top of the
                        // list.
                        if (mIndex <= firstPosition) {
                            // 跳转位置在第一个可见项之前，直接scrollToPosition跳转
                            requireView().findViewById<RecyclerView>(R.id.family_recycle_view).scrollToPosition(mIndex)
                            isMove = true
                        } else if (mIndex <= lastPosition) {
                            // 跳转位置在可见范围内，用scrollBy把该项滚动到顶部
                            val top = mLayoutManager!!.getChildAt(mIndex - firstPosition)?.top
                            requireView().findViewById<RecyclerView>(R.id.family_recycle_view)
                                .scrollBy(0, top!!)
                        } else {
                            // 跳转位置在最后一个可见项之后，先scrollToPosition使其可见，
                            // 再在onScrolled中把该项滚动到顶部
                            requireView().findViewById<RecyclerView>(R.id.family_recycle_view).scrollToPosition(mIndex)
                            isMove = true
                        }
                        break
                    }
                    totalCount += info.list.size + 1
                }
            }
        }

        // Completes jumps that scrollToPosition left unfinished. After that call the target may
        // sit at the bottom, so once layout scrolls, it is pushed up by its top offset.
        requireView().findViewById<RecyclerView>(R.id.family_recycle_view)
            ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (isMove) {
                        // Cleared before scrollBy, because scrollBy triggers onScrolled again and
                        // would otherwise repeat the adjustment.
                        isMove = false
                        val n = mIndex - mLayoutManager!!.findFirstVisibleItemPosition()
                        // The adjustment is applied only when the target is among the laid-out
                        // children; otherwise the jump stays where scrollToPosition left it.
                        if (0 <= n && n < requireView().findViewById<RecyclerView>(R.id.family_recycle_view).childCount) {
                            val top =
                                requireView().findViewById<RecyclerView>(R.id.family_recycle_view)
                                    .getChildAt(n).top
                            requireView().findViewById<RecyclerView>(R.id.family_recycle_view).scrollBy(0, top)
                        }
                    }
                }
            })
    }

    private fun setListData(){
        // The sort label is set from the request's current sortType.
        if (mRequestInfo?.sortType == "ValueLevel") {
            view?.findViewById<TextView>(R.id.tv_sort)?.text = "按净值排序"
        } else {
            view?.findViewById<TextView>(R.id.tv_sort)?.text = "按字母排序"
        }
        // Scoped to the fragment rather than its view, so the ViewModel and its LiveData outlive a
        // rebuilt view.
        customFamilyViewModel = ViewModelProvider(this).get(CustomerFamilyViewModel::class.java)
        customFamilyViewModel?.getCustomerFamilyInfoLiveData()?.observe(
            viewLifecycleOwner,
            { rsp: ApiResponseCustomer<CustomerFamilyPageInfo> ->
                run {
                    // Only a successful response changes the list and views; a failure leaves the
                    // previous list shown.
                    if (rsp.isSuccess) {
                        val data = rsp.data
                        mPageInfo = data
                        // Cleared before refilling, so an empty or null sortlist leaves the list
                        // empty and the count at zero.
                        familyList?.clear()
                        // The report banner is hidden when there is no page or its reportMarkNum
                        // is zero.
                        if (data == null || data.reportMarkNum == 0) {
                            requireView().findViewById<LinearLayout>(R.id.ninde_layout).visibility = View.GONE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ninde_layout).visibility = View.VISIBLE
                            // Example: a reportMarkNum of 3 gives a message with the "3" coloured
                            // orange.
                            val noinWatch = "您的 " + data?.reportMarkNum + " 组家庭建议重新生成托管报告"
                            requireView().findViewById<TextView>(R.id.tv_ninde).text = TextUtils.setTextSpecialStyle(noinWatch, data?.reportMarkNum.toString(), "#FF8C00")
                        }
                        if (data?.sortlist?.isNotEmpty() == true) {
                            requireView().findViewById<TextView>(R.id.center_text).visibility = View.GONE
                            familyList?.addAll(data.sortlist!!)
                            // The index bar gets one sortName per group, in list order.
                            val lists = ArrayList<String>()
                            if (familyList != null && familyList!!.isNotEmpty()) {
                                for (i in familyList!!.indices) {
                                    val sortName = familyList!![i].sortName
                                    lists.add(sortName)
                                }
                            } else {
                                requireView().findViewById<TextView>(R.id.center_text).text = "未搜索到家庭"
                            }
                            requireView().findViewById<QuickIndexView>(R.id.quick_index_view).setIndexData(lists)
                        } else {
                            requireView().findViewById<TextView>(R.id.center_text).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.center_text).text = "未搜索到家庭"
                        }
                        var customerNum = 0
                        // The count adds up the entries of every group's list. Groups with 2 and 3
                        // entries show 5.
                        for (i in familyList!!.indices) customerNum += familyList!![i].list.size
                        val str = "共 $customerNum 个家庭"
                        requireView().findViewById<TextView>(R.id.tv_family_number).text = TextUtils.setTextSpecialStyle(str, customerNum.toString(), "#FF8C00")

                        // Pushes the refilled list to the adapter; this does nothing before
                        // initView has created it.
                        customFamilyListAdapter?.setList(familyList)
                    }
                    // The pull-to-refresh spinner is stopped once the response has been handled,
                    // whether or not it succeeded.
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.mySwipeRefreshLayout)?.isRefreshing == true) requireView().findViewById<SwipeRefreshLayout>(R.id.mySwipeRefreshLayout).isRefreshing =false
                }
            })
    }

    /**
     * Created in initView and shared by the index-bar handler and the scroll listener.
     */
    var mLayoutManager: LinearLayoutManager? = null
    /**
     * Adapter position of the pending index-bar jump, read by onScrolled.
     */
    var mIndex = 0

    /**
     * Set when a jump needs a second scroll in onScrolled, and cleared there.
     */
    var isMove = false

    /**
     * Kept in step with setUserVisibleHint, and checked before refreshing in onResume and
     * onActivityResult.
     */
    var isCurrentFragment=false

     fun getListData(){
         // Results come back through the observer in setListData. mRequestInfo must be non-null
         // here, and nothing is queried before setListData has created the ViewModel.
         if (sortSelectedIndex==0){
             mRequestInfo?.sortType="firstChar"
         }else{
             mRequestInfo?.sortType="ValueLevel"
         }
        customFamilyViewModel?.queryFamilyList(mRequestInfo!!)
    }

    //选择分段回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A reply from the settings screen is identified by its result code. isOpen true switches
        // to net-worth sorting; anything else falls back to alphabetical and a grey label. Both
        // branches then query again.
        super.onActivityResult(requestCode, resultCode, data)
        //客户分段设置回调
        if (resultCode == Global.policy_Value_Rank_setting_family_Code) {
            if (data?.getBooleanExtra("isOpen", false) == true) {
                sortSelectedIndex = 1
                requireView().findViewById<TextView>(R.id.tv_sort)?.text = "按净值排序"

                if (isAdded){
                    BuryingPointUtils.uploadCustSpm(requireContext(),
                        "100.14.16.25",
                        "按家庭净值排序",
                        "家庭列表页-按家庭净值排序")

                }
            } else {
                sortSelectedIndex = 0
                requireView().findViewById<TextView>(R.id.tv_sort)?.setTextColor(Color.parseColor("#5C6876"))
                requireView().findViewById<TextView>(R.id.tv_sort)?.text = "按字母排序"
            }
            getListData()
        } else {
            // Other returns are matched by request code; coming back from the web view refreshes
            // only when this fragment is the visible one.
            if (requestCode == Global.customer_to_webview_back_Code) {
                if (isCurrentFragment){
                    getListData()
                }
            }

        }
    }

    fun getListRequestInfo(): CustomerFamilyRequestInfo? {
        // Applies the same index-to-sortType mapping as getListData without querying, and returns
        // the fragment's own mRequestInfo instance, so changes made by callers affect later
        // queries.
        if (sortSelectedIndex==0){
            mRequestInfo?.sortType="firstChar"
        }else{
            mRequestInfo?.sortType="ValueLevel"
        }
        return mRequestInfo
    }

}
