/*
 * Shows the prospective-customer list as letter groups with a side index bar, and lets the user
 * filter by hidden state, sort, jump by letter and bulk-delete in an edit mode. getListRequestInfo
 * folds the hidden-filter and sort choices into the shared mRequestInfo and passes it to
 * CustomerPersonalViewModel. The LiveData observer registered in setListData then refills
 * personsList in place, feeds the index bar and recounts listCount. The adapter holds the same
 * personsList instance and reports ticked items back through its listener, which keeps
 * selectedList and the select-all icon in step. setListData must run before any getListData call,
 * because it creates the view model that getListData relies on.
 */
package com.pritaren.app.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerPersonProspectiveAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerDeleteListInfo
import com.pritaren.app.bean.CustomerDeleteListReqInfo
import com.pritaren.app.bean.CustomerPersonalMenuNumViewModel
import com.pritaren.app.bean.CustomerPersonalViewModel
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.bean.SimpleCellLiveData
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.CustProspectiveScreenDialog
import com.pritaren.app.dialog.CustomSortPopWindow
import com.pritaren.app.dialog.CustomerUndeleteDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.StringUtils
import com.pritaren.app.utils.ext.refreshListener
import com.pritaren.app.views.QuickIndexView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerProspectiveFragment: BaseFragment() {

    /**
     * Created in setListData; getListData does nothing useful with it until then, since the safe
     * call skips the request while it is null.
     */
    var customerPersonViewModel: CustomerPersonalViewModel? = null
    /**
     * Shared by the RecyclerView and the letter-jump logic, which read its first and last visible
     * positions to decide how to scroll.
     */
    var mLayoutManager: LinearLayoutManager? = null
    var prospectiveAdapter: CustomerPersonProspectiveAdapter? = null
    var customSortPopWindow: CustomSortPopWindow? = null
    var hiddenSettingPopWindow: CustomSortPopWindow? = null
    /**
     * Set only from setUserVisibleHint, so onActivityResult reloads only while this page is the
     * one the user is viewing.
     */
    var isCurrentFragment: Boolean = false

    //当前联想到的索引
    var mIndex = 0
    //是否移动
    var isMove = false

    //标记customSortPopWindow选中的item，默认0
    var sortSelectedIndex = 0
    /**
     * Number of customer rows across all groups, with headers left out: groups of 3 and 2 give 5.
     * addCustToList compares the selection size against it to light the select-all icon.
     */
    var listCount = 0

    /**
     * The adapter is given this exact instance as mList, so the observer clears and refills it
     * rather than replacing it.
     */
    var personsList: MutableList<CustomerSignPolicyInfo>?= mutableListOf()
    /**
     * Kept so that an adapter built after the card-style switch has fired still picks up the
     * current layout mode.
     */
    var isSimple: Boolean? = false
    /**
     * Mutated in place by getListRequestInfo and handed to the filter dialog at creation, so the
     * dialog edits and returns request objects built from this state.
     */
    var mRequestInfo: CustomerSignPolicyReqInfo? = CustomerSignPolicyReqInfo()

    //标记是否展示未隐藏潜客
    var hiddenSelectedIndex = 1

    /**
     * Not read by the request builder shown here, which takes the sort value from
     * sortSelectedIndex instead.
     */
    var mySortType = "1"

    //选中的客户编码列表
    var selectedList: MutableList<String>? = mutableListOf()

    /**
     * Counts from getCustomerHideNum, passed to the hidden-filter popup for display next to its
     * options.
     */
    var unHideNum: String? = ""
    var hideNum: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Records visibility for the old ViewPager paging model, so other code can tell whether this
     * page is in front.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isCurrentFragment = isVisibleToUser
    }

    /**
     * Leaves edit mode whenever the fragment pauses, so ticks and the edit header do not carry
     * over when the user comes back or switches tabs.
     */
    override fun onPause() {
        super.onPause()
        //退出编辑模式
        requireView().findViewById<ViewGroup>(R.id.layout_edit).visibility = View.GONE
        //退出编辑模式
        requireView().findViewById<ViewGroup>(R.id.header_sort_p).visibility = View.VISIBLE
        //取消全选
        requireView().findViewById<ImageView>(R.id.imgv_all).isSelected = false
        //清空选中的数据列表
        selectedList?.clear()
        // Must be cleared before the refresh below so that rows redraw without their checkboxes.
        prospectiveAdapter?.isEditing = false
        //刷新适配器，目的是在fragment切换时条目的选中状态重置
        requireView().findViewById<RecyclerView>(R.id.potentially_recycle_view)?.let {
            it.adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Starts loading before the layout is inflated: setListData registers the list observer and
     * fires the first request, and getCustomerHideNum fetches the hidden/unhidden counts for the
     * filter popup.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setListData()
        getCustomerHideNum()
        val view = inflater.inflate(
            R.layout.fragment_customer_potentially,
            container, false
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

    }

    /**
     * Wires every control on the page, and so depends on the view already existing through
     * requireView(). The layout manager is created first because the scroll listeners read it.
     */
    fun initView() {

        mLayoutManager = LinearLayoutManager(requireContext())

        //swipeRefresh 下拉刷新

        requireView().findViewById<SwipeRefreshLayout>(R.id.mySwipeRefreshLayout)?.refreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            // Pull-to-refresh reloads the list together with the menu and hide counts; the
            // observer in setListData stops the spinner once a response arrives.
            override fun onRefresh() {
                getListData()
            }
        })

        // Maps the index to a title: 0 All, 1 Not hidden, 2 Hidden. With the default of 1 the
        // header reads Not hidden, matching the "N" filter sent in the first request.
        var showStr = listOf("全部", "未隐藏", "已隐藏")[hiddenSelectedIndex]
        //筛选条件，标题
        requireView().findViewById<TextView>(R.id.tv_hidden)?.text = showStr
        //排序条件，标题
        var sortShowStr = listOf("按字母排序", "按生日排序")[sortSelectedIndex]
        requireView().findViewById<TextView>(R.id.tv_sort)?.text = sortShowStr

        // Both popups rewrite their header title on dismiss from the current index, so a choice
        // made inside the popup shows in the header once it closes.
        customSortPopWindow = CustomSortPopWindow(requireContext())
        customSortPopWindow?.setOnDismissListener(PopupWindow.OnDismissListener {
            sortShowStr = listOf("按字母排序", "按生日排序")[sortSelectedIndex]
            requireView().findViewById<TextView>(R.id.tv_sort)?.text = sortShowStr
            requireView().findViewById<TextView>(R.id.tv_sort).isSelected = false
        })

        //隐藏设置弹窗
        hiddenSettingPopWindow = CustomSortPopWindow(requireContext())
        hiddenSettingPopWindow?.setOnDismissListener(PopupWindow.OnDismissListener {
            showStr = listOf("全部", "未隐藏", "已隐藏")[hiddenSelectedIndex]
            requireView().findViewById<TextView>(R.id.tv_hidden)?.text = showStr
            requireView().findViewById<TextView>(R.id.tv_hidden).isSelected = false
        })


        //监听卡片化切换
        val cellObserver = Observer<Boolean> {
            prospectiveAdapter?.isSimple = it
            isSimple = it
            requireView().findViewById<RecyclerView>(R.id.potentially_recycle_view)?.adapter?.notifyDataSetChanged()
        }
        // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed.
        SimpleCellLiveData.getInstance().observe(viewLifecycleOwner, cellObserver)


        //准客户列表
        requireView().findViewById<RecyclerView>(R.id.potentially_recycle_view)?.let { rv ->
            rv.layoutManager = mLayoutManager
            // The listener lets rows reload the list and report tick changes, which keeps the
            // fragment's selectedList in step with the adapter's own list.
            prospectiveAdapter = CustomerPersonProspectiveAdapter(requireContext(),
                object : CustomerPersonProspectiveAdapter.ItemClickListener {
                    override fun updateList() {
                        getListData()
                    }

                    // Unticking any row always clears the select-all icon, because the selection
                    // can no longer be complete.
                    override fun removeCustFromList(custId: String?) {
                        if (selectedList!!.contains(custId)) {
                            selectedList!!.remove(custId)
                        }
                        requireView().findViewById<ImageView>(R.id.imgv_all).isSelected = false
                    }

                    // Null codes and duplicates are skipped. When the count then reaches
                    // listCount, every row is ticked: with 5 rows, the fifth tick lights
                    // select-all.
                    override fun addCustToList(custId: String?) {
                        if (!selectedList!!.contains(custId) && custId != null) {
                            selectedList!!.add(custId)
                        }
                        if (selectedList!!.size == listCount) {
                            requireView().findViewById<ImageView>(R.id.imgv_all).isSelected = true
                        }
                    }
                })
            rv.adapter = prospectiveAdapter

            isSimple?.let { isSim ->
                prospectiveAdapter?.isSimple = isSim
            }

            // Shares the list instance, so later in-place refills by the observer are visible to
            // the adapter.
            prospectiveAdapter?.mList = personsList

        }

        //隐藏筛选，选择展示全部、未隐藏或已隐藏的准客户
        requireView().findViewById<TextView>(R.id.tv_hidden)
            .setOnClickListener {
                // The orange highlight marks the open filter. Only the popup's dismiss listener
                // resets the selected state.
                requireView().findViewById<TextView>(R.id.tv_hidden)?.setTextColor(Color.parseColor("#FF8C00"))
                requireView().findViewById<TextView>(R.id.tv_hidden).isSelected = true
                // Offsets are computed from the header's bottom edge. The hide and unhide counts
                // from the last getCustomerHideNum call are shown in the popup.
                hiddenSettingPopWindow?.setData(
                    -1, -1 - requireView().findViewById<ViewGroup>(R.id.header_sort_p).bottom,
                    CustomSortPopWindow.TYPE.TYPE_HIDDEN, hiddenSelectedIndex, null, null, hideNum, unHideNum
                )

                hiddenSettingPopWindow?.doSetOnRowItemClickListener(object : CustomSortPopWindow.OnRowItemClickListener{
                    override fun onItemClick(id: Int) {
                        // Reloads only when the choice actually changed. The tracking event below
                        // is sent on every tap, using the label of the current choice.
                        if (hiddenSelectedIndex != id){
                            hiddenSelectedIndex = id
                            getListData()
                        }
                        val name = listOf("全部", "未隐藏", "已隐藏")[hiddenSelectedIndex]

                        // isAdded guards requireContext(), which would throw if the fragment were
                        // detached when the callback fires.
                        if (isAdded) {
                            BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.3.6","已隐藏/未隐藏","准客户-查看客户列表页-已隐藏/未隐藏",name)
                        }
                    }

                })
                hiddenSettingPopWindow?.showAsDropDown(requireView().findViewById<ConstraintLayout>(R.id.header_sort_p))
            }

        //排序条件，选择排序方式
        requireView().findViewById<TextView>(R.id.tv_sort)
            .setOnClickListener {
                requireView().findViewById<TextView>(R.id.tv_sort)?.setTextColor(Color.parseColor("#FF8C00"))
                requireView().findViewById<TextView>(R.id.tv_sort).isSelected = true
                // TYPE_PROSPECTIVE selects the sort options, and sortSelectedIndex marks the
                // current one as checked.
                customSortPopWindow?.setData(
                    -1, -1 - requireView().findViewById<ViewGroup>(R.id.header_sort_p).bottom,
                    CustomSortPopWindow.TYPE.TYPE_PROSPECTIVE, sortSelectedIndex
                )

                customSortPopWindow?.doSetOnRowItemClickListener(object : CustomSortPopWindow.OnRowItemClickListener {
                    override fun onItemClick(id: Int) {

                        // An id of -1 leaves the stored sort unchanged. Only ids 0 (alphabetical)
                        // and 1 (birthday) trigger a reload and a tracking event.
                        id.takeIf { it!=-1 }?.let { sortSelectedIndex = it }
                        when(id){
                            0 ->{
                                getListData()
                                if (isAdded) {
                                    BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.3.7","准客户排序","查看准客户列表页-按字母排序")
                                }
                            }
                            1 ->{
                                getListData()
                                if (isAdded) {
                                    BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.3.8","准客户排序","查看准客户列表页-按生日排序")
                                }
                            }
                        }

                    }
                })
                customSortPopWindow?.showAsDropDown(requireView().findViewById<ConstraintLayout>(R.id.header_sort_p))
            }

        //筛选弹窗
        val custScreenDialog = CustProspectiveScreenDialog(requireActivity(), mRequestInfo!!,
            object : CustProspectiveScreenDialog.OnCustScreenDialogCallBack {
                override fun custScreenDialogCallBackInfo(requestInfo: CustomerSignPolicyReqInfo) {
                    // Grey when the returned filter equals a freshly built request, otherwise
                    // orange to show a filter is active. The returned object replaces
                    // mRequestInfo, and the list reloads with it.
                    val color = if (requestInfo == CustomerSignPolicyReqInfo()){
                        "#5C6876"
                    }else{
                        "#FF8C00"
                    }
                    requireView().findViewById<TextView>(R.id.tv_screen)?.setTextColor(Color.parseColor(color))
                    mRequestInfo = requestInfo
                    getListData()

                    if (isAdded) {
                        BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.3.5","客户筛选","准客户-查看准客户列表页-筛选",Gson().toJson(requestInfo))
                    }
                }
            }
        )
        //筛选按钮，防止重复点击
        requireView().findViewById<TextView>(R.id.tv_screen)?.setOnClickListener(object : PreventDoubleClickListener(){
            // PreventDoubleClickListener stops repeated taps from opening the dialog twice.
            override fun onClickListener(v: View?) {
                custScreenDialog?.doShow()
            }
        })

        //跳转操作记录
        requireView().findViewById<TextView>(R.id.tv_log).setOnClickListener {
            // Opens the operation-log page through OpenUtils, using the route key given here.
            OpenUtils.getUrlJump(context, "maintainList")
            if (isAdded) {
                BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.3.21","操作记录","查看准客户列表页-查看操作记录")
            }
        }

        //进入编辑模式
        requireView().findViewById<TextView>(R.id.tv_edit)
            .setOnClickListener {
                // Enters edit mode only when not already editing and when there is at least one
                // group. The adapter then gets a new empty selection, separate from selectedList,
                // which is cleared as well.
                if (prospectiveAdapter?.isEditing == false) {
                    if (!personsList.isNullOrEmpty()){
                        //展示编辑头
                        requireView().findViewById<ViewGroup>(R.id.layout_edit).visibility = View.VISIBLE
                        //隐藏排序头
                        requireView().findViewById<ViewGroup>(R.id.header_sort_p).visibility = View.GONE
                        //适配器进入编辑状态
                        prospectiveAdapter?.isEditing = true
                        prospectiveAdapter?.selectedList = mutableListOf()
                        selectedList!!.clear()
                        requireView().findViewById<RecyclerView>(R.id.potentially_recycle_view)?.let {
                            it.adapter?.notifyDataSetChanged()
                        }
                        if (isAdded) {
                            BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.3.23","编辑","查看准客户列表页-编辑")
                        }
                    }
                }

            }

        //全选按钮
        requireView().findViewById<ConstraintLayout>(R.id.btn_select_all)
            .setOnClickListener {
                // The icon's selected state is the select-all flag. When it is set, tapping clears
                // both selections; otherwise every non-null agentCustCode from all groups is
                // collected.
                if (requireView().findViewById<ImageView>(R.id.imgv_all).isSelected) {
                    requireView().findViewById<ImageView>(R.id.imgv_all).isSelected = false
                    //置为空列表
                    prospectiveAdapter?.selectedList = mutableListOf()
                    selectedList!!.clear()
                }else{
                    requireView().findViewById<ImageView>(R.id.imgv_all).isSelected = true
                    selectedList!!.clear()
                    for (k in 0 until personsList!!.size)
                        for (l in 0 until personsList!![k].list.size ) {
                            val code = personsList!![k].list[l].agentCustCode
                            if (code != null) {
                                selectedList!!.add(code)
                            }
                        }
                    // Here the adapter and the fragment share one list instance, unlike the
                    // separate lists created when edit mode is entered.
                    prospectiveAdapter?.selectedList = selectedList!!
                }
                requireView().findViewById<RecyclerView>(R.id.potentially_recycle_view)?.let {
                    it.adapter?.notifyDataSetChanged()
                }
            }

        // Deletion reads the adapter's selection rather than selectedList, and asks for
        // confirmation before sending the request.
        requireView().findViewById<TextView>(R.id.btn_confirm_delete)
            .setOnClickListener {
                if (prospectiveAdapter != null) {
                    if (prospectiveAdapter?.selectedList.isNullOrEmpty()){
                        showToast("请选择要删除的客户")
                    }else{
                        CommonCenterDialog(requireContext(),"是否删除选中客户？","", Gravity.CENTER,"取消","删除",
                            object : CommonCenterDialog.CommitCallBack{
                                override fun callBack() {
                                    val reqInfo = CustomerDeleteListReqInfo()
                                    reqInfo.agentCustCodeList = prospectiveAdapter!!.selectedList

                                    loadingDialog
                                    // The delete request runs on the IO dispatcher, and its result
                                    // is handled on Main because it touches views and dialogs.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        val repository = RepositoryCustomer()
                                        val apiResponse = repository.deleteCustList(reqInfo)

                                        CoroutineScope(Dispatchers.Main).launch {
                                            closeLoadingView()
                                            // Stops if the fragment was detached while the request
                                            // was in flight. In that case the edit-mode reset
                                            // below is also skipped.
                                            if (!isAdded || view == null) return@launch
                                            if (apiResponse.isSuccess){
                                                // The request as a whole succeeded, but each
                                                // customer carries its own result code. Entries
                                                // whose code is not "0" are gathered as failures.
                                                getListData()
                                                val deleteUnSuccessList: MutableList<CustomerDeleteListInfo> = mutableListOf()
                                                val deleteLists = apiResponse.data as MutableList<CustomerDeleteListInfo>
                                                for (k in 0 until deleteLists.size) {
                                                    if (deleteLists[k].code != "0"){
                                                        deleteUnSuccessList.add(deleteLists[k])
                                                    }
                                                }
                                                // One failure shows a single dialog, using the text
                                                // mapped from its code by StringUtils, or the
                                                // server's message when nothing is mapped. Two or
                                                // more failures are listed in
                                                // CustomerUndeleteDialog.
                                                if (deleteUnSuccessList.size == 1){
                                                    val info = deleteUnSuccessList.get(0)
                                                    val txt = StringUtils.getMessageByCode(info.code)
                                                    val message = if (txt == "") info.message else txt
                                                    CommonCenterDialog(requireContext(), "", message,
                                                        Gravity.CENTER,"","关闭",null,null)
                                                }else if (deleteUnSuccessList.size > 1){
                                                    CustomerUndeleteDialog(requireContext(),deleteUnSuccessList)
                                                }
                                                if (isAdded) {
                                                    BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.3.23.1","编辑","查看准客户列表页-编辑-删除客户")
                                                }
                                            }else{
                                                showToast(apiResponse.message.toString())
                                            }

                                            //取消全选
                                            requireView().findViewById<ImageView>(R.id.imgv_all).isSelected = false
                                            //退出编辑模式
                                            requireView().findViewById<ViewGroup>(R.id.layout_edit).visibility = View.GONE
                                            //退出编辑模式
                                            requireView().findViewById<ViewGroup>(R.id.header_sort_p).visibility = View.VISIBLE
                                            // Edit mode is left on both success and failure, so
                                            // the user always returns to the normal header with no
                                            // rows ticked.
                                            prospectiveAdapter?.isEditing = false
                                            prospectiveAdapter?.selectedList = mutableListOf()
                                            //清空选中的数据列表
                                            selectedList!!.clear()
                                            //刷新适配器
                                            requireView().findViewById<RecyclerView>(R.id.potentially_recycle_view)?.let {
                                                it.adapter?.notifyDataSetChanged()
                                            }
                                        }
                                    }
                                }
                            })
                    }
                }

            }
        // Cancel performs the same reset as after a delete, without calling the server.
        requireView().findViewById<TextView>(R.id.btn_cancel_del).setOnClickListener {
            //取消全选
            requireView().findViewById<ImageView>(R.id.imgv_all).isSelected = false
            //退出编辑模式
            requireView().findViewById<ViewGroup>(R.id.layout_edit).visibility = View.GONE
            //退出编辑模式
            requireView().findViewById<ViewGroup>(R.id.header_sort_p).visibility = View.VISIBLE
            prospectiveAdapter?.isEditing = false
            prospectiveAdapter?.selectedList = mutableListOf()
            //清空选中的数据列表
            selectedList!!.clear()
            //刷新适配器
            requireView().findViewById<RecyclerView>(R.id.potentially_recycle_view)?.let {
                it.adapter?.notifyDataSetChanged()
            }
        }

        //快速检索事件，列表跳转到所点字母对应的位置
        requireView().findViewById<QuickIndexView>(R.id.quick_index_view)
            .setOnIndexChangeListener(object :QuickIndexView.OnIndexChangeListener{
                // Works out the adapter position of the group named text. The count assumes each
                // group takes one header row plus its items: with groups A (3 items) and B (2), B
                // is at position 0 + 3 + 1 = 4.
                override fun onIndexChange(text: String?) {
                    var index = 0
                    for (k in 0 until personsList!!.size){
                        val bean = personsList!![k]
                        if (bean.name == text) {
                            //找到对应的索引
                            mIndex = index

                            val firstVisibleItemPosition = mLayoutManager!!.findFirstVisibleItemPosition()
                            val lastVisibleItemPosition = mLayoutManager!!.findLastVisibleItemPosition()

                            // A target above the screen, or at the first visible row, is scrolled
                            // to directly. isMove asks the scroll listener to finish by pulling it
                            // to the top.
                            if (mIndex <= firstVisibleItemPosition){
                                //如果当前索引位置 小于屏幕第一个可见item的位置，直接滑动到对应的索引位置
                                requireView().findViewById<RecyclerView>(R.id.potentially_recycle_view)
                                    .scrollToPosition(mIndex)
                                isMove = true
                            }else if (mIndex <= lastVisibleItemPosition){
                                //如果目标项已经在屏幕中可见, 滑动这段距离,计算距离上边界的距离
                                val top = mLayoutManager?.getChildAt(mIndex - firstVisibleItemPosition)
                                    ?.top
                                requireView().findViewById<RecyclerView>(R.id.potentially_recycle_view)
                                    .scrollBy(0, top!!)
                            }else{
                                //如果当前索引位置 大于屏幕最后一个可见位置，直接滑动到对应的索引位置
                                requireView().findViewById<RecyclerView>(R.id.potentially_recycle_view)
                                    .scrollToPosition(mIndex)
                                isMove = true
                            }
                            break
                        }
                        // Runs only for groups that do not match, moving past this group's header
                        // and items.
                        index += bean.list.size + 1
                    }

                }
            })

        //滑动监听
        requireView().findViewById<RecyclerView>(R.id.potentially_recycle_view)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Handles one scroll event after a letter jump. scrollToPosition only brings
                    // the row into view, so it is then moved up by its top offset. For example,
                    // with target 20 and first visible row 17, n is 3 and child 3's top is
                    // scrolled away.
                    if (isMove){
                        isMove = false
                        //目标索引相对于第一个可见条目的偏移
                        //之前点击右侧的悬浮索引，滑动到对应的位置（都是最上，顶部显示）
                        var n = mIndex -
                                mLayoutManager!!.findFirstVisibleItemPosition()
                        // The range check keeps getChildAt within the rows currently laid out.
                        if (0 <= n && n < requireView().findViewById<RecyclerView>(R.id.potentially_recycle_view)
                                .childCount){
                            //获取要移动的相对顶部的距离
                            val top = requireView().findViewById<RecyclerView>(R.id.potentially_recycle_view)
                                .getChildAt(n).top
                            requireView().findViewById<RecyclerView>(R.id.potentially_recycle_view)
                                .scrollBy(0, top)
                        }

                    }
                }
            })

    }

    /**
     * Registers the list observer and sends the first request. Its view model must exist before
     * getListData can run, which is why this is called from onCreateView.
     */
    private fun setListData() {
        customerPersonViewModel = ViewModelProvider(this).get(
            CustomerPersonalViewModel::class.java)
        // Each response closes the loading view. On success personsList is refilled in place, the
        // index bar and empty view are updated, and listCount is recounted.
        customerPersonViewModel?.getCustomerProspectiveLiveData()?.observe(viewLifecycleOwner, { apiResponse->
            closeLoadingView()
            if (apiResponse.isSuccess){
                //准客户
                personsList?.clear()
                apiResponse.data?.let { personsList?.addAll(it) }
                prospectiveAdapter?.mList = personsList

                // Holds one index letter per group, in list order, which is the same order
                // onIndexChange walks when jumping.
                val tagList: MutableList<String> = ArrayList()
                var isEmpty = true
                if (!personsList.isNullOrEmpty()) isEmpty = false
                //判断列表是否为空
                if (!isEmpty){
                    requireView().findViewById<View>(R.id.layout_empty_po).visibility = View.GONE
                    //设置右侧索引数据
                    for (i in personsList!!){
                        tagList.add(i.name)
                    }
                }else{
                    requireView().findViewById<View>(R.id.layout_empty_po).visibility = View.VISIBLE
                }

                requireView().findViewById<QuickIndexView>(R.id.quick_index_view).setIndexData(tagList)

                // Reset before recounting so that a refresh does not add to the previous total.
                listCount = 0
                //刷新时重新统计 条目总数
                for (k in 0 until personsList!!.size)
                    for (l in 0 until personsList!![k].list.size) {
                        listCount++
                    }


            }else{
                showToast(apiResponse.message)
            }
            // Runs after both success and failure, so the pull-to-refresh spinner never stays on.
            val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.mySwipeRefreshLayout)
            if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
        })

        // The first request uses the defaults: hidden index 1 gives "N", and sort index 0 gives
        // "1".
        val requestInfo = getListRequestInfo()
        customerPersonViewModel?.getProspectiveCustomerList(requestInfo!!)
    }

    /**
     * Reloads the list, refreshes the menu counts when the activity is still alive, and fetches
     * the hide counts, so that the popup figures match the new data.
     */
    fun getListData(){
        val requestInfo = getListRequestInfo()
        customerPersonViewModel?.getProspectiveCustomerList(requestInfo!!)

        if (isAdded && requireActivity() != null && !requireActivity().isDestroyed) {
            val personalMenuNumViewModel = ViewModelProvider(this).get(CustomerPersonalMenuNumViewModel::class.java)
            personalMenuNumViewModel.getPersonalMenuNum()
        }

        getCustomerHideNum()
    }

    /**
     * Fetches the counts on IO and stores them on Main. They are used the next time the
     * hidden-filter popup opens, and only a successful response overwrites them.
     */
    fun getCustomerHideNum(){
        CoroutineScope(Dispatchers.IO).launch {
            val repository = RepositoryCustomer()
            val apiResponse = repository.getCustomerHideNum("3")

            CoroutineScope(Dispatchers.Main).launch {
                if (apiResponse.isSuccess){
                    hideNum = apiResponse.data?.hideNum
                    unHideNum = apiResponse.data?.unHideNum
                }
            }
        }


    }

    /**
     * Turns UI state into the request by mutating mRequestInfo in place. Hidden index 0, 1 and 2
     * map to "ALL", "N" and "Y", and the sort value is the index plus one, so birthday (1) gives
     * "2".
     */
    fun getListRequestInfo(): CustomerSignPolicyReqInfo?{
        if (hiddenSelectedIndex == 0){
            mRequestInfo?.hide = "ALL"
        }
        if (hiddenSelectedIndex == 1){
            mRequestInfo?.hide = "N"
        }
        if (hiddenSelectedIndex == 2){
            mRequestInfo?.hide = "Y"
        }
        mRequestInfo?.queryType = "3"
        mRequestInfo?.sort = (sortSelectedIndex + 1).toString()
        return mRequestInfo
    }


    /**
     * Reloads after returning from the web view with the matching request code, but only if this
     * page is currently visible.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Global.customer_to_webview_back_Code &&  isCurrentFragment){
            getListData()
        }
    }
}
