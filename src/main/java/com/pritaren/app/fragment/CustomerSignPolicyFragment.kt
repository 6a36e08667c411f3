/*
 * Shows a pull-to-refresh list of customers grouped under index titles, with a hidden-state popup,
 * a sort popup, a filter dialog, an alphabet-style quick index and a banner counting suspected
 * duplicate customers. Every refresh goes through getListData: getListRequestInfo writes the popup
 * choices into mRequestInfo, and the fragment-scoped CustomerPersonalViewModel runs the query. The
 * LiveData observer registered in setListData then fills personsList, the adapter, the empty view
 * and the index bar. Hidden counts, duplicate counts and value-rank settings are fetched with
 * separate coroutines that do the request on Dispatchers.IO and touch state on Dispatchers.Main.
 * setListData runs from onCreateView before inflation, and initView runs later from onViewCreated,
 * so initView hands the adapter whatever personsList already holds.
 */
package com.pritaren.app.fragment

import android.content.Context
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.pritaren.app.R
import com.pritaren.app.activity.customer.PolicyValueRankSettingActivity
import com.pritaren.app.adapter.CustomerPersonListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerPersonValueRankInfo
import com.pritaren.app.bean.CustomerValueRankInfo
import com.pritaren.app.bean.CustomerPersonalMenuNumViewModel
import com.pritaren.app.bean.CustomerPersonalViewModel
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.bean.SimpleCellLiveData
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.CustSignPolicyScreenDialog
import com.pritaren.app.dialog.CustomSortPopWindow
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.utils.ext.refreshListener
import com.pritaren.app.views.QuickIndexView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerSignPolicyFragment : BaseFragment() {
    /**
     * Each element is one index group: a title row followed by its `list` children, which is how
     * the quick index computes adapter positions.
     */
    var personsList : MutableList<CustomerSignPolicyInfo>? = ArrayList()
    /**
     * Mirrors the last value from SimpleCellLiveData so a newly built adapter can be given the
     * same display mode.
     */
    var isSimple: Boolean? = false
    /**
     * Set from setUserVisibleHint; onActivityResult reloads after returning from a web page only
     * while this is true.
     */
    var isCurrentFragment = false // 切换时不需要页面刷新
    var mRequestInfo: CustomerSignPolicyReqInfo? = CustomerSignPolicyReqInfo()
    var customerSignPolicyViewModel: CustomerPersonalViewModel ?= null
    /**
     * 0, 1 and 2 map to hide "ALL", "N" and "Y" in getListRequestInfo and to the labels 全部, 未隐藏
     * and 已隐藏; the start value 1 shows only customers that are not hidden.
     */
    var hiddenSelectedIndex = 1
    /**
     * 0 = letter, 1 = birthday, 2 = net value; it is sent to the server as index + 1, so 2 becomes
     * sort "3".
     */
    var sortSelectedIndex = 0
    /**
     * Holds the last successful value-rank settings; its isOpen decides whether net-value sorting
     * may be chosen, and it is passed to the settings activity.
     */
    var customerValueRank = CustomerValueRankInfo()
    var mLayoutManager: LinearLayoutManager? = null
    /**
     * Filled by getCustomerHideNum and handed to the hidden popup; it stays "" until the first
     * successful response, and a failed call leaves the previous value.
     */
    var unHideNum:String ?= ""
    var hideNum:String ?= ""
    /**
     * Adapter position of the last quick-index target; onScrolled reads it when isMove is set.
     */
    var mIndex = 0
    /**
     * Set after a scrollToPosition jump so the next onScrolled call pins the target row to the
     * top; onScrolled clears it.
     */
    var isMove = false

    var customPersonListAdapter: CustomerPersonListAdapter?=null
    var hiddenSettingPopWindow: CustomSortPopWindow? = null
    var customSortPopWindow: CustomSortPopWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registers the list observer and sends the first request before the layout exists; the
        // observer only touches views later, when responses arrive.
        setListData()
        getCustomerHideNum()
        return inflater.inflate(R.layout.fragment_customer_policy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only this flag is updated; showing the page does not start a reload.
        isCurrentFragment = isVisibleToUser
    }



    fun initView() {
        mLayoutManager =  LinearLayoutManager(requireContext())
        //下拉刷新监听
        val refreshLayout =  requireView().findViewById<SwipeRefreshLayout>(R.id.mySwipeRefreshLayout)

        // A pull gesture reloads through getListData, and the observer stops the spinner once a
        // response arrives.
        refreshLayout?.let { it.refreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                //重新请求列表数据
                getListData()
            }
        })}

        // The label list order must match the index meaning used by getListRequestInfo and by the
        // popup rows.
        var showStr = listOf("全部", "未隐藏", "已隐藏")[hiddenSelectedIndex]
        requireView().findViewById<TextView>(R.id.tv_hidden)?.text = showStr

        var sortShowStr = listOf("按字母排序", "按生日排序", "按净值排序")[sortSelectedIndex]
        requireView().findViewById<TextView>(R.id.tv_sort)?.text = sortShowStr

        customSortPopWindow = CustomSortPopWindow(requireContext())
        // Whatever row was picked, closing the popup rewrites the label from sortSelectedIndex and
        // clears the selected state that the click listener set.
        customSortPopWindow?.setOnDismissListener(PopupWindow.OnDismissListener {
            sortShowStr = listOf("按字母排序", "按生日排序", "按净值排序")[sortSelectedIndex]
            requireView().findViewById<TextView>(R.id.tv_sort)?.text = sortShowStr
            requireView().findViewById<TextView>(R.id.tv_sort).isSelected = false
        })

        /**
         * 隐藏设置弹窗
         */
        hiddenSettingPopWindow = CustomSortPopWindow(requireContext())
        // Same as the sort popup: the label is read back from hiddenSelectedIndex on dismiss, so a
        // pick that changed nothing leaves the text as it was.
        hiddenSettingPopWindow?.setOnDismissListener(PopupWindow.OnDismissListener {
            showStr = listOf("全部", "未隐藏", "已隐藏")[hiddenSelectedIndex]
            requireView().findViewById<TextView>(R.id.tv_hidden)?.text = showStr
            requireView().findViewById<TextView>(R.id.tv_hidden).isSelected = false
        })


        val simpleCellLiveData =  SimpleCellLiveData.getInstance()
        // SimpleCellLiveData is a shared instance; each change switches the adapter's display mode
        // and redraws every row.
        simpleCellLiveData.observe(viewLifecycleOwner, Observer<Boolean> { simpleCell ->
            customPersonListAdapter?.setSimple(simpleCell!!)
            isSimple = simpleCell
            requireView().findViewById<RecyclerView>(R.id.policy_recycle_view)?.adapter?.notifyDataSetChanged()
        })

        requireView().findViewById<RecyclerView>(R.id.policy_recycle_view)?.let { recyclerView ->
            recyclerView.layoutManager = mLayoutManager
            //设置适配器
            customPersonListAdapter = CustomerPersonListAdapter(requireContext(), object : CustomerPersonListAdapter.UpdateListener{
                override fun updateList() {
                    getListData()
                }
            })
            recyclerView.adapter = customPersonListAdapter
            // Keeps the new adapter in step with a mode already received before the adapter was
            // created.
            if (isSimple != null) {
                customPersonListAdapter?.setSimple(isSimple!!)
            }
            // personsList may already hold data if the first response arrived before the view was
            // ready.
            customPersonListAdapter?.setList(personsList)
        }
        // 是否隐藏
        requireView().findViewById<TextView>(R.id.tv_hidden).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<TextView>(R.id.tv_hidden)?.setTextColor(Color.parseColor("#FF8C00"))
                requireView().findViewById<TextView>(R.id.tv_hidden).isSelected = true
                hiddenSettingPopWindow?.let {
                    // Passes the current index and the latest hide counts, so the popup shows the
                    // values fetched by the last getCustomerHideNum.
                    it.setData(-1, -1 - requireView().findViewById<TextView>(R.id.tv_hidden).bottom,
                        CustomSortPopWindow.TYPE.TYPE_HIDDEN, hiddenSelectedIndex, hideNum = hideNum, unHideNum = unHideNum)
                }

                // The row listener is set again on every click; each one replaces the one before.
                hiddenSettingPopWindow?.doSetOnRowItemClickListener(object :
                    CustomSortPopWindow.OnRowItemClickListener {
                    override fun onItemClick(i: Int) {
                        // The list is reloaded only when the choice changes, but the tracking
                        // event below is sent even when the same row is picked again.
                        if (hiddenSelectedIndex != i){
                            hiddenSelectedIndex = i
                            getListData()
                        }
                        val spmStr = listOf("全部", "未隐藏", "已隐藏")[hiddenSelectedIndex]
                        if (isAdded) {
                            BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.2.6", "已隐藏/未隐藏", "客户-查看客户列表页-已隐藏/未隐藏",spmStr)
                        }
                    }
                })
                hiddenSettingPopWindow?.showAsDropDown(requireView().findViewById<TextView>(R.id.tv_hidden))
            }
        })

        //排序方法：
        requireView().findViewById<TextView>(R.id.tv_sort).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<TextView>(R.id.tv_sort)?.setTextColor(Color.parseColor("#FF8C00"))
                requireView().findViewById<TextView>(R.id.tv_sort).isSelected = true
                // The value-rank settings are fetched again on every tap so the popup and the
                // net-value check use current data.
                getLoadingDialog()
                CoroutineScope(Dispatchers.IO).launch {
                    val response = RepositoryCustomer().getCustomerValueRank()
                    CoroutineScope(Dispatchers.Main).launch {
                        closeLoadingView()
                        // A failed call keeps the earlier customerValueRank, so the popup may show
                        // older settings.
                        if (response.isSuccess() && response.data != null) {
                            customerValueRank = response.data!!
                        }
                        // The view can be destroyed while the request runs; after this point
                        // requireView would throw.
                        if (view == null) return@launch
                        customSortPopWindow?.let {
                            it.setData(-1, -1 - requireView().findViewById<TextView>(R.id.tv_sort).bottom,
                                CustomSortPopWindow.TYPE.TYPE_PERSON, sortSelectedIndex,customerValueRank)
                        }
                        customSortPopWindow?.doSetOnRowItemClickListener(object :
                            CustomSortPopWindow.OnRowItemClickListener {
                            override fun onItemClick(i: Int) {
                                // Row -1 is the settings entry; rows 0 to 2 match
                                // sortSelectedIndex.
                                when(i){
                                    -1  -> {//跳转设置
                                        goSettingValueRank()
                                    }
                                    0   -> {//按字母排序
                                        sortSelectedIndex = 0
                                        getListData()
                                        if (isAdded) {
                                            BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.2.7","个人客户排序","查看个人客户列表页-按字母排序")
                                        }
                                    }
                                    1   -> {//按生日排序
                                        sortSelectedIndex = 1
                                        getListData()
                                        if (isAdded) {
                                            BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.2.8","个人客户排序","查看个人客户列表页-按生日排序")
                                        }
                                    }
                                    2   -> {//按净值排序
                                        // Net-value sorting is applied only when isOpen is "1";
                                        // otherwise sortSelectedIndex stays as it was and the
                                        // dialog offers to open the settings.
                                        if (customerValueRank.isOpen == "1"){//开启就筛选
                                            sortSelectedIndex = 2
                                            getListData()
                                            if (isAdded) {
                                                BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.2.23","客户净值排序","查看个人客户列表页-按客户净值排序")
                                            }
                                        }else{//未开启提醒开启
                                            showCommonDialog(requireContext())
                                        }

                                    }
                                }
                            }
                        })
                        customSortPopWindow?.showAsDropDown(requireView().findViewById<TextView>(R.id.tv_sort))
                    }
                }
            }
        })

        //筛选
        val screenDialog =
            CustSignPolicyScreenDialog(requireActivity(), false, mRequestInfo!! , object :
                CustSignPolicyScreenDialog.OnCustomScreenDialogCallBack {
                override fun custScreenDialogCallBackInfo(info: CustomerSignPolicyReqInfo) {
                    // Compares the returned filter with a newly built CustomerSignPolicyReqInfo to
                    // choose the grey or the highlighted color for the filter label.
                    val isSame = (info == CustomerSignPolicyReqInfo())
                    val color = if(isSame) "#5C6876" else "#FF8C00"
                    requireView().findViewById<TextView>(R.id.tv_screen)?.setTextColor(Color.parseColor(color))
                    // From here on getListRequestInfo writes hide, queryType and sort into the
                    // object the dialog returned.
                    mRequestInfo = info
                    getListData()
                    if (isAdded) {
                        val gson = Gson()
                        val json: String = gson.toJson(info)
                        BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.2.5","客户筛选","客户-查看客户列表页-筛选",json)
                    }
                }
            })
        // The dialog is built once in initView with the starting mRequestInfo, and each tap shows
        // that same instance.
        requireView().findViewById<TextView>(R.id.tv_screen)?.setOnClickListener(object : PreventDoubleClickListener() {
            override fun onClickListener(v: View?) {
                screenDialog.doShow()
            }
        })
        //操作记录
        requireView().findViewById<TextView>(R.id.tv_log).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens the operation log page through OpenUtils with the route "maintainList".
                OpenUtils.getUrlJump(getContext(), "maintainList")
                if (isAdded) {
                    BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.2.20","操作记录","客户-查看个人客户列表页-查看操作记录")
                }
            }
        })
        //索引设置
        requireView().findViewById<QuickIndexView>(R.id.quick_index_view).setOnIndexChangeListener { word ->
            //列表中的位置：每个分组占一个标题项加其子项
            var position = 0
            // Position adds one title row plus the children of each group before the match; for
            // groups A (3 items), B (2) and C, word "C" gives position (3+1)+(2+1) = 7. If no name
            // matches, nothing scrolls.
            for (i in 0 until personsList!!.size){
                val bean = personsList!![i]
                if (bean.name.equals(word)) {
                    mIndex = position//移动到目标位置
                    //获取第一个可见item和最后一个可见item的角标
                    val firstItem = mLayoutManager!!.findFirstVisibleItemPosition()
                    val lastItem = mLayoutManager!!.findLastVisibleItemPosition()
                    // Targets above or at the first visible row are brought on screen with
                    // scrollToPosition, then onScrolled pins them to the top.
                    if (mIndex <= firstItem) {
                        //如果跳转位置在第一个可见的item之前，则直接滚动到指定位置
                        requireView().findViewById<RecyclerView>(R.id.policy_recycle_view).scrollToPosition(mIndex)
                        //滑动完成后自动上浮到置顶
                        isMove = true
                    } else if (mIndex <= lastItem) {
                        //如果跳转位置在第一个可见的item之后，则计算出跳转位置和目前第一个可见位置之间的item数量，调用scrollBy滚到指定位置
                        val top = mLayoutManager?.getChildAt(mIndex - firstItem)?.top
                        requireView().findViewById<RecyclerView>(R.id.policy_recycle_view).scrollBy(0, top!!)
                    } else{
                        //跳转位置还在当前页面以外，先直接移动到跳转位置，再通过控制标识使其到屏幕上方
                        requireView().findViewById<RecyclerView>(R.id.policy_recycle_view).scrollToPosition(mIndex)
                        isMove = true
                    }
                    break
                }
                // Adds this group's title row and its children before checking the next group.
                position += bean.list.size + 1
            }
        }
        // 监听滑动事件
        requireView().findViewById<RecyclerView>(R.id.policy_recycle_view).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 如果需要滑动到状态栏下方
                if (isMove) {
                    // The flag is cleared before scrollBy, so the onScrolled call caused by that
                    // scrollBy does not adjust again.
                    isMove = false
                    val n = mIndex - mLayoutManager!!.findFirstVisibleItemPosition() //获取要置顶的项在当前屏幕的位置，从0开始
                    // n is the target's index among attached children; outside that range the row
                    // is not laid out, so no scroll is done.
                    if (0 <= n && n < requireView().findViewById<RecyclerView>(R.id.policy_recycle_view).childCount) {
                        val top = requireView().findViewById<RecyclerView>(R.id.policy_recycle_view).getChildAt(n).top //获取要置顶的项顶部离RecyclerView顶部的距离
                        requireView().findViewById<RecyclerView>(R.id.policy_recycle_view).scrollBy(0, top)
                    }
                }
            }
        })
        // 去合并
        requireView().findViewById<TextView>(R.id.btn_merge).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the merge-recommendation page; the banner holding this button is shown or
                // hidden by queryDoubtfullNum.
                OpenUtils.getUrlJump(requireContext(), "mergeRecommendMerge","","")
                if (isAdded) {
                    BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.2.22","系统推送疑似客户",
                        "客户-查看个人客户列表页-推荐合并客户页面")
                }
            }
        })

    }

    /*确认弹框 */
    private fun showCommonDialog(context: Context) {
        val commitCallBack = object :CommonCenterDialog.CommitCallBack {
            override fun callBack() {
                // Confirming goes to the value-rank settings, whose result comes back through
                // onActivityResult.
                goSettingValueRank()
            }
        }
        val cancelCallBack = object :CommonCenterDialog.CancelCallBack {
            override fun callBack() {
                // Cancelling resets the sort label color only when letter sort is active; any
                // other active sort keeps the highlight.
                if (sortSelectedIndex == 0){
                    requireView().findViewById<TextView>(R.id.tv_sort)?.setTextColor(Color.parseColor("#5C6876"))
                }
            }
        }
        // Asks the user to set net-value ranges first, with cancel and go-to-settings buttons
        // wired to the callbacks above.
        CommonCenterDialog(context, "选择按客户净值排序，请先设置净值分段",
            "", Gravity.CENTER,"取消","去设置", commitCallBack, cancelCallBack)
    }

    /*跳转设置*/
    private fun goSettingValueRank() {
        // Starts the settings activity with Global.Policy_Value_Rank_setting_Code;
        // onActivityResult checks that same constant against resultCode.
        val intent = Intent(
            getContext(),
            PolicyValueRankSettingActivity::class.java
        )
        intent.putExtra("isFamily", false)
        // Passes the last fetched settings so the activity starts from the current ranges.
        intent.putExtra("valueRank", customerValueRank)
        getActivity()?.startActivityFromFragment(
            this@CustomerSignPolicyFragment, intent,
            Global.Policy_Value_Rank_setting_Code
        )
    }

    private fun setListData(){
        queryDoubtfullNum()
        // Scoped to this fragment; getListData reuses this stored instance, so it must be set
        // before the first refresh.
        customerSignPolicyViewModel = ViewModelProvider(this).get(CustomerPersonalViewModel::class.java)
        customerSignPolicyViewModel?.getCustomerSignPolicyInfoLiveData()?.observe(
            viewLifecycleOwner, Observer<ApiResponseCustomer<List<CustomerSignPolicyInfo>>> { response ->
                closeLoadingView()
                if (response.isSuccess()) {
                    // On success the list is replaced with the server data; on failure personsList
                    // and the adapter keep their old content.
                    personsList?.clear()
                    response.data?.let {
                        personsList?.addAll(it)
                    }
                    customPersonListAdapter?.setList(personsList)
                    //所有索引标题进行保存
                    val names: MutableList<String> = ArrayList()

                    if (personsList != null && personsList!!.isNotEmpty()){
                        requireView().findViewById<View>(R.id.layout_empty_sign).visibility = View.GONE
                        // One index title per group, in list order; the quick index matches its
                        // picked word against these names.
                        for (i in 0 until personsList!!.size) names.add(personsList!![i].name)
                    }else{
                        requireView().findViewById<View>(R.id.layout_empty_sign).visibility = View.VISIBLE
                    }

                    //设置数据给索引控件
                    requireView().findViewById<QuickIndexView>(R.id.quick_index_view).setIndexData(names)
                }else{
                    showToast(response.message)
                }
                // The spinner is stopped after either outcome so a failed pull does not keep
                // spinning.
                requireView().findViewById<SwipeRefreshLayout>(R.id.mySwipeRefreshLayout)?.let {
                    if (it.isRefreshing)
                        it.isRefreshing = false
                }
            }
        )
        val requestInfo: CustomerSignPolicyReqInfo? = getListRequestInfo()
        // The first request uses the defaults: hidden index 1 and letter sort, so hide "N" and
        // sort "1".
        customerSignPolicyViewModel?.getSignPolicyCustomerList(requestInfo!!)
    }

    fun getListData() {
        // Each reload also refreshes the duplicate banner, the personal menu counts and the hide
        // counts.
        queryDoubtfullNum()
        val requestInfo: CustomerSignPolicyReqInfo? = getListRequestInfo()
        customerSignPolicyViewModel?.getSignPolicyCustomerList(requestInfo!!)
        // The menu-count ViewModel is also looked up with this fragment as owner, and is used only
        // while the fragment is attached and its activity is not destroyed.
        if (isAdded && requireActivity() != null && !requireActivity().isDestroyed) {
            ViewModelProvider(this).get(CustomerPersonalMenuNumViewModel::class.java).getPersonalMenuNum()
        }
        getCustomerHideNum()
    }

    fun getCustomerHideNum(){
        CoroutineScope(Dispatchers.IO).launch{//后台线程
            // The response fields are copied on the main thread, where the hidden popup reads
            // them.
            val response = RepositoryCustomer().getCustomerHideNum("2")
            CoroutineScope(Dispatchers.Main).launch{//主线程
                if (response.isSuccess()){
                    val data = response.data
                    hideNum = data?.hideNum
                    unHideNum = data?.unHideNum
                }
            }
        }
    }

    fun queryDoubtfullNum(){
        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().queryDoubtfullNum()
            CoroutineScope(Dispatchers.Main).launch {
                // The view may be gone when the count returns, so updates are skipped instead of
                // calling requireView.
                if (view == null) return@launch
                //重复客户展示
                if (response.isSuccess()){
                    // A count of exactly 0 hides the banner; a nonzero count shows it with the
                    // number highlighted in the text.
                    if (response.data!=null && response.data == 0){
                        requireView().findViewById<LinearLayout>(R.id.hebing_layout)?.visibility = View.GONE
                    }else{
                        requireView().findViewById<LinearLayout>(R.id.hebing_layout)?.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_hebing)?.text =
                            TextUtils.setTextSpecialStyle("您有 "+response.data+" 组疑似重复客户待处理",response.data.toString(),"#FF8C00")
                    }
                }else{
                    // A failed count request hides the banner instead of showing an old count.
                    requireView().findViewById<LinearLayout>(R.id.hebing_layout)?.visibility = View.GONE
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matched on resultCode, the value the settings activity sets when it finishes.
        if (resultCode == Global.Policy_Value_Rank_setting_Code) {
            // Net-value sorting switched on makes it the active sort at once.
            if (data?.getBooleanExtra("isOpen", false) == true) {
                sortSelectedIndex = 2
                requireView().findViewById<TextView>(R.id.tv_sort)?.text = "按净值排序"
                if (isAdded) {
                    BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.2.23","客户净值排序","查看个人客户列表页-按客户净值排序")
                }
            } else {
                //如果选中的是按净值排序，则关闭按钮以后恢复为按字母排序，但筛选条件不变
                if (sortSelectedIndex == 2 || sortSelectedIndex == 0) {
                    sortSelectedIndex = 0
                    requireView().findViewById<TextView>(R.id.tv_sort)?.text = "按字母排序"
                    requireView().findViewById<TextView>(R.id.tv_sort)?.setTextColor( Color.parseColor("#5C6876"))
                }
            }
            // The list reloads whether the setting was turned on or off.
            getListData()
            val type = data?.getStringExtra("type")
            // A type of "0" picks one event, and any other value, null included, picks the second.
            val spm = if (type == "0") "100.14.2.23.1" else "100.14.2.23.2"
            val spmStr = if (type == "0") "按客户净值排序-设置累计实收总保费" else "按客户净值排序-设置累计缴费期总保费"
            if (isAdded) {
                BuryingPointUtils.uploadCustSpm(requireContext(),spm, spmStr)
            }

        } else if (requestCode == Global.Customer_to_webview_back_Code) { //客户跳转webview页面返回
            //在当前页面才刷新
            if (isCurrentFragment) {
                getListData()
            }
        }
    }

    fun getListRequestInfo(): CustomerSignPolicyReqInfo? {
        // Writes into mRequestInfo and returns the same object; for hidden index 1 and sort index
        // 2 it sets hide "N", queryType "2" and sort "3". An index outside 0 to 2 leaves hide as
        // it was.
        if (hiddenSelectedIndex == 0) {
            mRequestInfo?.hide = "ALL"
        }
        if (hiddenSelectedIndex == 1) {
            mRequestInfo?.hide = "N"
        }
        if (hiddenSelectedIndex == 2) {
            mRequestInfo?.hide = "Y"
        }
        mRequestInfo?.queryType = "2"
        mRequestInfo?.sort = (sortSelectedIndex + 1).toString()
        return mRequestInfo
    }
}
