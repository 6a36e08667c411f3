/*
 * Shows the starred-customer list with pull-to-refresh, a popup filter for all, not hidden or
 * hidden customers, a screening dialog, and an index bar that jumps to a name group. A request
 * starts in getListData, takes its criteria from getListRequestInfo and goes to
 * CustomerPersonalViewModel. The LiveData observer registered in setListData then refills
 * personsList, the adapter and the index bar. The filter popup and the screening dialog change
 * hiddenSelectedIndex or mRequestInfo and then call getListData, which also refreshes the menu
 * counts and the hide counts shown in the popup. The index listener and the scroll listener share
 * mIndex and isMove so that a chosen group header ends up at the top of the list.
 */
package com.pritaren.app.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerStarListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerPersonalMenuNumViewModel
import com.pritaren.app.bean.CustomerPersonalViewModel
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.bean.SimpleCellLiveData
import com.pritaren.app.dialog.CustSignPolicyScreenDialog
import com.pritaren.app.dialog.CustomSortPopWindow
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.ext.refreshListener
import com.pritaren.app.views.QuickIndexView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerStarFragment : BaseFragment(){

    var customerStarViewModel: CustomerPersonalViewModel? = null
    var customerStarListAdapter: CustomerStarListAdapter? = null
    var hiddenSettingPopWindow: CustomSortPopWindow? = null
    /**
     * Set when a jump could not place the group header at the top at once; the next onScrolled
     * clears it and finishes the alignment using mIndex.
     */
    var isMove = false
    /**
     * Adapter position of the group header most recently chosen in the index bar.
     */
    var mIndex: Int = 0
    var mLayoutManager: LinearLayoutManager? = null

    // 是否精简显示
    var isSimple:Boolean ?= false

    /**
     * Screening criteria given to the screen dialog; getListRequestInfo writes hide and queryType
     * onto this same object before each request.
     */
    var mRequestInfo: CustomerSignPolicyReqInfo? = CustomerSignPolicyReqInfo()
    /**
     * The single list instance handed to the adapter; each refresh clears and refills it instead
     * of replacing it.
     */
    var personsList: MutableList<CustomerSignPolicyInfo>? = mutableListOf()

    /**
     * Selected visibility filter: 0 is all, 1 is not hidden (the default) and 2 is hidden. It
     * indexes the label list and picks the hide value in getListRequestInfo.
     */
    var hiddenSelectedIndex = 1
    /**
     * 是否是当前可见页面
     */
    var isCurrentFragment = true
    /**
     * Counts from the last successful getCustomerHideNum, passed to the hidden-filter popup when
     * it opens.
     */
    var unHideNum: String? = ""
    var hideNum: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registers the list observer and starts the first list request and the hide-count fetch
        // before the layout is inflated; the views are wired later by initView, called from
        // onViewCreated.
        setListData()
        getCustomerHideNum()
        return inflater.inflate(R.layout.fragment_customer_star, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Read by onActivityResult to decide whether a return from the web view should reload this
        // page.
        isCurrentFragment = isVisibleToUser
    }

    fun initView() {
        mLayoutManager = LinearLayoutManager(requireContext())

        requireView().findViewById<SwipeRefreshLayout>(R.id.mySwipeRefreshLayout)?.refreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                getListData()
            }
        })

        //星标客户默认展示未隐藏的数据
        var showStr = listOf<String>("全部", "未隐藏", "已隐藏")[hiddenSelectedIndex]
        requireView().findViewById<TextView>(R.id.tv_hidden)?.text = showStr

        hiddenSettingPopWindow = CustomSortPopWindow(requireContext())
        // On dismiss, the label is reset to whatever hiddenSelectedIndex now holds, and the
        // selected state set when the popup opened is cleared.
        hiddenSettingPopWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                showStr = listOf<String>("全部", "未隐藏", "已隐藏")[hiddenSelectedIndex]
                requireView().findViewById<TextView>(R.id.tv_hidden)?.text = showStr
                requireView().findViewById<TextView>(R.id.tv_hidden).isSelected = false
            }
        })

        // Shared flag for simple display; each change switches the adapter mode and redraws every
        // row. isSimple keeps the value so that an adapter created later starts in the same mode.
        SimpleCellLiveData.getInstance().observe(viewLifecycleOwner, object : Observer<Boolean>{
            override fun onChanged(b: Boolean) {
                customerStarListAdapter?.setSimple(b!!);
                isSimple = b;
                requireView().findViewById<RecyclerView>(R.id.star_recycle_view)?.adapter?.notifyDataSetChanged();
            }

        });
        requireView().findViewById<RecyclerView>(R.id.star_recycle_view)?.let {
            it.layoutManager = mLayoutManager
            // The adapter calls updateList to ask for a full reload through getListData.
            customerStarListAdapter = CustomerStarListAdapter(requireContext(), object : CustomerStarListAdapter.UpdateListener{
                override fun updateList() {
                    getListData()
                }
            })
            it.adapter = customerStarListAdapter
            isSimple?.let {
                customerStarListAdapter?.setSimple(it)
            }
            // The adapter starts on personsList, which the observer in setListData refills in
            // place.
            customerStarListAdapter?.setList(personsList)
        }

        requireView().findViewById<TextView>(R.id.tv_hidden).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                requireView().findViewById<TextView>(R.id.tv_hidden)?.setTextColor(Color.parseColor("#FF8C00"))
                requireView().findViewById<TextView>(R.id.tv_hidden).isSelected = true
                // Opens the popup with the current selection and the latest hide and unhide
                // counts, placed relative to the bottom of tv_hidden.
                hiddenSettingPopWindow?.setData(
                    -1,
                    -1 - requireView().findViewById<TextView>(R.id.tv_hidden).bottom,
                    CustomSortPopWindow.TYPE.TYPE_HIDDEN,
                    hiddenSelectedIndex,
                    null, null, hideNum, unHideNum)
                hiddenSettingPopWindow?.doSetOnRowItemClickListener(object : CustomSortPopWindow.OnRowItemClickListener{
                    override fun onItemClick(id: Int) {
                        // Reloads only when the choice differs, so picking the same row only logs
                        // the event. The event label is the text of the current selection, and
                        // isAdded guards requireContext, which throws once the fragment is
                        // detached.
                        if (hiddenSelectedIndex != id) {
                            hiddenSelectedIndex = id
                            getListData()
                        }
                        val spm: String =
                            listOf<String>("全部", "未隐藏", "已隐藏")[hiddenSelectedIndex]
                        if (isAdded) {
                            BuryingPointUtils.uploadCustSpm(requireContext(),
                                "100.14.1.5",
                                "已隐藏/未隐藏",
                                "星标客户-查看星标客户列表页-已隐藏/未隐藏", spm);
                        }

                    }

                })
                hiddenSettingPopWindow?.showAsDropDown(requireView().findViewById<TextView>(R.id.tv_hidden))
            }

        })

        // Built once with the current mRequestInfo. Its callback replaces mRequestInfo with the
        // returned criteria and colours tv_screen by whether they equal a default-constructed
        // CustomerSignPolicyReqInfo. It then reloads and logs the criteria as JSON.
        val ref1CustomScreenDialogHolder = CustSignPolicyScreenDialog(requireActivity(), true, mRequestInfo!!, object : CustSignPolicyScreenDialog.OnCustomScreenDialogCallBack{
            override fun custScreenDialogCallBackInfo(info: CustomerSignPolicyReqInfo) {
                val sSelectedText = if (info.equals(CustomerSignPolicyReqInfo()))
                    "#5C6876"
                else
                    "#FF8C00"
                requireView().findViewById<TextView>(R.id.tv_screen).setTextColor(Color.parseColor(sSelectedText));
                mRequestInfo = info
                getListData();
                if (isAdded) {
                    BuryingPointUtils.uploadCustSpm(requireContext(),
                        "100.14.1.4", "星标客户筛选",
                        "查看星标客户列表页-筛选", Gson().toJson(info));
                }
            }

        })

        requireView().findViewById<TextView>(R.id.tv_screen).setOnClickListener(object : PreventDoubleClickListener(){
            override fun onClickListener(view: View?) {
                ref1CustomScreenDialogHolder.doShow()
            }

        })

        requireView().findViewById<TextView>(R.id.tv_log).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the maintainList destination through OpenUtils, then logs the event only
                // if the fragment is still attached.
                OpenUtils.getUrlJump(
                    context, "maintainList"
                );
                if (isAdded) {
                    BuryingPointUtils.uploadCustSpm(requireContext(), "100.14.1.18", "查看操作记录", "星标客户-查看星标客户列表页-查看操作记录");
                }
            }
        })

        requireView().findViewById<QuickIndexView>(R.id.quick_index_view).setOnIndexChangeListener(object : QuickIndexView.OnIndexChangeListener{
            override fun onIndexChange(s: String?) {
                // 列表中每组占一行标题加其子项，position 为该组在列表中的位置
                var position = 0
                // Header positions are found by walking the groups, each taking one header row
                // plus its items. For example, groups of 3 and 2 items put the second header at
                // 0+3+1 = 4 and a third header at 4+2+1 = 7. If no group name equals s, the loop
                // ends without scrolling.
                for (index in 0 until personsList?.size!!) {
                    val  info = personsList!![index]
                    if (info.name.equals(s)) {
                        mIndex = position
                        val  firstItem = mLayoutManager!!.findFirstVisibleItemPosition()
                        val  lastItem = mLayoutManager!!.findLastVisibleItemPosition()
                        // There are three cases. At or above the first visible row,
                        // scrollToPosition brings the header in at the top. Inside the visible
                        // range, the list scrolls by that child's top offset. Below the visible
                        // range, scrollToPosition only brings the header into view, so isMove lets
                        // onScrolled finish the move.
                        if (position <= firstItem) {
                            requireView().findViewById<RecyclerView>(R.id.star_recycle_view)
                                .scrollToPosition(position)
                            isMove = true
                        } else if (position <= lastItem) {
                            // The child index is relative to the first visible row; for example,
                            // header 7 with first visible row 5 is child 2.
                            val  top = mLayoutManager?.getChildAt(position - firstItem)?.top;
                            requireView().findViewById<RecyclerView>(R.id.star_recycle_view)
                                .scrollBy(0, top!!);
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.star_recycle_view)
                                .scrollToPosition(position)
                            isMove = true
                        }
                        return
                    }
                    position += info.list.size + 1
                }
            }
        })

       requireView().findViewById<RecyclerView>(R.id.star_recycle_view).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isMove) {
                    isMove = false;
                    // After a jump, n is the header's index among the visible children. For
                    // example, mIndex 7 with first visible row 3 gives child 4, and scrolling by
                    // its top moves the header to the top. An n outside the visible children is
                    // skipped.
                    val  n = mIndex - mLayoutManager!!.findFirstVisibleItemPosition()
                    if (n in 0 until requireView().findViewById<RecyclerView>(R.id.star_recycle_view).childCount) {
                        val  top = requireView().findViewById<RecyclerView>(R.id.star_recycle_view).getChildAt(n).top
                        requireView().findViewById<RecyclerView>(R.id.star_recycle_view)
                            .scrollBy(0, top);
                    }
                }
            }

        })
    }

    private fun setListData() {

        // The ViewModel is scoped to this fragment, and getListData reuses the same instance.
        customerStarViewModel = ViewModelProvider(this).get(CustomerPersonalViewModel::class.java)
        customerStarViewModel?.getCustomerStarLiveData()?.observe(viewLifecycleOwner, object : Observer<ApiResponseCustomer<List<CustomerSignPolicyInfo>>>{
            override fun onChanged(response: ApiResponseCustomer<List<CustomerSignPolicyInfo>>) {
                closeLoadingView()
                // On success, personsList is emptied and refilled so the adapter's reference stays
                // valid. Null or empty data shows the empty layout, and otherwise the group names
                // feed the index bar in list order.
                if (response.isSuccess()) {
                    personsList?.clear()
                    response.data?.let { personsList?.addAll(it) }
                    customerStarListAdapter?.setList(personsList)
                    val  nameList: MutableList<String> = mutableListOf()
                    if (null == personsList || personsList!!.isEmpty()) {
                        requireView().findViewById<View>(R.id.layout_empty_star).visibility =
                                View.VISIBLE
                    } else {
                        requireView().findViewById<View>(R.id.layout_empty_star).visibility =
                                View.GONE
                        for (i in 0 until personsList!!.size) {
                            nameList.add(personsList!![i].name)
                        }
                    }
                    requireView().findViewById<QuickIndexView>(R.id.quick_index_view)
                        .setIndexData(nameList)
                } else {
                    // A failure keeps the previous list and only shows the message.
                    showToast(response.message)
                }
                // The refresh spinner is stopped after both success and failure.
                requireView().findViewById<SwipeRefreshLayout>(R.id.mySwipeRefreshLayout)?.let {
                    if (it.isRefreshing) {
                        it.isRefreshing = false
                    }
                }
            }

        })
        val listRequestInfo = getListRequestInfo()
        // The first request uses the filter at creation time, which is not hidden unless
        // hiddenSelectedIndex was already changed.
        customerStarViewModel?.getStarCustomerList(listRequestInfo!!)
    }

    /**
     * Shared reload entry used by swipe refresh, adapter updates, filter and screen changes, and
     * activity results. Besides the list, it refreshes the menu counts through
     * CustomerPersonalMenuNumViewModel and the hide counts.
     */
    fun getListData() {
        val listRequestInfo = getListRequestInfo()
        customerStarViewModel?.getStarCustomerList(listRequestInfo!!)
        if (isAdded) {
            if (requireActivity() != null && !requireActivity().isDestroyed) {
                ViewModelProvider(this).get(CustomerPersonalMenuNumViewModel::class.java).getPersonalMenuNum()
            }
        }
        getCustomerHideNum();
    }

    fun getCustomerHideNum() {
        // 网络请求在IO线程进行，再主线程更新UI
        CoroutineScope(Dispatchers.IO).launch {
            // Uses the same query type "1" that getListRequestInfo sets. A failed response leaves
            // hideNum and unHideNum unchanged.
            val customerHideNum = RepositoryCustomer().getCustomerHideNum("1")
            CoroutineScope(Dispatchers.Main).launch {
                if (customerHideNum.isSuccess()) {
                    val info = customerHideNum.data
                    hideNum = info?.hideNum
                    unHideNum = info?.unHideNum
                }
            }
        }
    }

        /**
         * Maps hiddenSelectedIndex to hide: 0 gives ALL, 2 gives Y and any other value gives N. It
         * always sets queryType to 1 and returns mRequestInfo itself after changing it.
         */
        fun getListRequestInfo():CustomerSignPolicyReqInfo? {
        if (hiddenSelectedIndex == 0) {
            // 全部
            mRequestInfo?.hide = "ALL";
        } else if (hiddenSelectedIndex == 2) {
            // 已隐藏
            mRequestInfo?.hide = "Y";
        } else {
            // 未隐藏
            mRequestInfo?.hide = "N";
        }
        mRequestInfo?.queryType = "1";
        return mRequestInfo;
    }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads after a return from the web view only while this page is visible, or on the
        // relationship result code whatever the request code or visibility.
        if ((requestCode == Global.customer_to_webview_back_Code && isCurrentFragment)
            || resultCode == Global.customer_myReletionship_Result_Code
        ) {
            getListData()
        }
    }
}
