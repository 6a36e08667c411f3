/*
 * Shows a customer list grouped under index letters, with pull-to-refresh, an empty-state view and
 * a letter bar that jumps to a group. setListData, called from onCreateView, creates the view
 * model, observes its LiveData and sends the first request. getListData re-sends the same request
 * and also reloads menu counts. Every result, first or later, goes through that one observer,
 * which refills customerList, the adapter, the empty view and the letter bar. A letter jump may
 * finish in two steps: the bar handler sets mIndex and isMove, and the scroll listener then aligns
 * the header to the top.
 */
package com.pritaren.app.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerStrangeListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerPersonalMenuNumViewModel
import com.pritaren.app.bean.CustomerPersonalViewModel
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.utils.ext.refreshListener
import com.pritaren.app.views.QuickIndexView

/**
 * 陌生客户 列表
 */
class CustomerStrangeFragment : BaseFragment() {

    /**
     * The adapter is given the same customerList instance; the observer changes it in place and
     * passes it again.
     */
    var strangeListAdapter: CustomerStrangeListAdapter? = null
    /**
     * Each element is one group: name holds its index letter and list holds its rows.
     */
    var customerList: MutableList<CustomerSignPolicyInfo>? = mutableListOf()
    var customerViewModell: CustomerPersonalViewModel? = null

    var mLayoutManager: LinearLayoutManager? = null
    /**
     * mIndex is the adapter position of the header picked on the letter bar; isMove asks
     * onScrolled to align that header to the top after a scrollToPosition.
     */
    var mIndex = 0
    var isMove = false

    /**
     * Kept from setUserVisibleHint and read in onActivityResult to decide whether a return from
     * the web page reloads the list.
     */
    var isCurrentFragment : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the view exists, so the request is in flight while the layout inflates; the
        // observer writes into the view only when a result arrives.
        setListData()
        return inflater.inflate(R.layout.fragment_customer_strange, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isCurrentFragment = isVisibleToUser
    }

    fun initView() {

        //布局管理器
        mLayoutManager = LinearLayoutManager(requireContext())
        //上拉下拉刷新数据
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.mySwipeRefreshLayout)
        // Pull-to-refresh only sends the request; the spinner is stopped in the observer once the
        // result comes back.
        swipeRefreshLayout?.refreshListener {
            getListData()
        }

        requireView().findViewById<RecyclerView>(R.id.strange_recycle_view)?.apply {
            layoutManager = mLayoutManager
            strangeListAdapter = CustomerStrangeListAdapter(
                requireContext(),
                object : CustomerStrangeListAdapter.UpdateListener {
                    override fun updateList() {
                        getListData()
                    }
                })
            adapter = strangeListAdapter
            strangeListAdapter?.setList(customerList)
        }

        requireView().findViewById<TextView>(R.id.tv_log)?.setOnClickListener {

            OpenUtils.getUrlJump(context, "maintainList")
            // Guarded because requireContext throws when the fragment is not attached.
            if (isAdded) {
                BuryingPointUtils.uploadCustSpm(requireContext(),
                    "100.14.4.9", "操作记录", "查看陌生客户列表页-查看操作记录")
            }
        }

        requireView().findViewById<QuickIndexView>(R.id.quick_index_view).setOnIndexChangeListener(object : QuickIndexView.OnIndexChangeListener{
            override fun onIndexChange(letter: String) {
                //1.获取当前字母对应分组在列表中的位置
                var position = 0
                // Each group takes one header row plus its rows, so with groups A(3 rows), B(2),
                // C, the headers sit at 0, 4 and 7. If no group matches the letter, nothing
                // scrolls.
                for (i in 0 until customerList!!.size){
                    val customerData = customerList!![i]

                    if (customerData.name == letter){
                        mIndex = position
                        //2.将指定位置的条目显示在列表的最上方
                        val firstVisibleItemPosition: Int = mLayoutManager!!.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition = mLayoutManager!!.findLastVisibleItemPosition()
                        // At or above the first visible row, scrollToPosition brings the header to
                        // the top. If it is already on screen, scrollBy its top offset instead.
                        // Below the screen, scrollToPosition only makes it visible at the bottom,
                        // so isMove hands the final alignment to onScrolled.
                        if (position <= firstVisibleItemPosition){
                            requireView().findViewById<RecyclerView>(R.id.strange_recycle_view).scrollToPosition(position)
                            isMove = true
                        }else if (position <= lastVisibleItemPosition){
                            // Child index is relative to the first visible row: first visible 5
                            // and header 7 give child 2.
                            val top = mLayoutManager?.getChildAt(position - firstVisibleItemPosition)?.top
                            requireView().findViewById<RecyclerView>(R.id.strange_recycle_view).scrollBy(0,top!!)
                        }else{
                            requireView().findViewById<RecyclerView>(R.id.strange_recycle_view).scrollToPosition(position)
                            isMove = true
                        }
                        break
                    }
                    //每个分组占一个标题行加其下的条目
                    position += customerData.list!!.size + 1
                }
            }
        })

        requireView().findViewById<RecyclerView>(R.id.strange_recycle_view).addOnScrollListener(
            object : RecyclerView.OnScrollListener(){
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (isMove){
                        isMove = false
                        // isMove is cleared first so the scroll from scrollBy below does not run
                        // this step again. mIndex minus the first visible position gives the
                        // header's child index, and scrolling by its top moves it to the top.
                        val firstItemPosition = mIndex - mLayoutManager!!.findFirstVisibleItemPosition()
                        if (0 <= firstItemPosition && firstItemPosition < requireView().findViewById<RecyclerView>(R.id.strange_recycle_view).childCount){
                            val top = requireView().findViewById<RecyclerView>(R.id.strange_recycle_view).getChildAt(firstItemPosition)?.top
                            requireView().findViewById<RecyclerView>(R.id.strange_recycle_view).scrollBy(0,top!!)
                        }
                    }
                }
            }
        )

    }

    private fun setListData(){

        customerViewModell = ViewModelProvider(this)[CustomerPersonalViewModel::class.java]

        // Results arrive here from both setListData and getListData, on success or failure.
        customerViewModell?.getCustomerStrangeLiveData()?.observe(viewLifecycleOwner, Observer {

            closeLoadingView()
            if (it.isSuccess) {
                //更新数据 更新UI
                customerList?.clear()
                it.data?.let {
                    customerList?.addAll(it)
                }
                strangeListAdapter?.setList(customerList)

                // Stays empty when there is no data, so the letter bar is cleared.
                val letters = arrayListOf<String>()
                if (customerList?.isNotEmpty() == true) {
                    requireView().findViewById<View>(R.id.layout_empty_strange).visibility = View.GONE

                    //注册字母
                    for (i in 0 until customerList!!.size){
                        val customerData = customerList!![i]
                        // One letter per group, in list order, matching the position count in
                        // onIndexChange.
                        letters.add(customerData.name!!)
                    }
                }else{
                    requireView().findViewById<View>(R.id.layout_empty_strange).visibility = View.VISIBLE//数据为空
                }
                requireView().findViewById<QuickIndexView>(R.id.quick_index_view).setIndexData(letters)
            } else {
                // 接口请求失败 弹toast
                showToast(it.message)
            }
            //停止刷新
            val swipeRefreshLayout =
                requireView().findViewById<SwipeRefreshLayout>(R.id.mySwipeRefreshLayout)
            // Stops the spinner for both success and failure results.
            if (swipeRefreshLayout?.isRefreshing == true) {
                swipeRefreshLayout.isRefreshing = false
            }
        })
        //陌生客户的筛选条件
        val customerSignPolicyReqInfo = CustomerSignPolicyReqInfo()
        // Same filter as getListData, so the first load and each reload ask for the same set.
        customerSignPolicyReqInfo.queryType = "4"
        customerViewModell?.getStrangeCustomerList(customerSignPolicyReqInfo)
    }

    /**
     * Called by pull-to-refresh, the adapter's update callback and onActivityResult. It does
     * nothing for the list until setListData has created customerViewModell.
     */
    fun getListData() {
        //陌生客户的筛选条件
        val customerSignPolicyReqInfo = CustomerSignPolicyReqInfo()
        customerSignPolicyReqInfo.queryType = "4"
        customerViewModell?.getStrangeCustomerList(customerSignPolicyReqInfo)

        //更新菜单数字
        if (isAdded && requireActivity() != null && !requireActivity().isDestroyed) {
            // A separate view model from the list's; this local name hides the field of the same
            // name.
            val customerViewModell = ViewModelProvider(this)[CustomerPersonalMenuNumViewModel::class.java]
            customerViewModell.getPersonalMenuNum()
        }
    }
    /**
     * The relationship result is matched on resultCode alone, whatever the request. It reloads the
     * list and sends a tracking event.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //从客户关联界面返回
        if (resultCode == Global.customer_myReletionship_Result_Code) {

            getListData()
            if (isAdded) {
                BuryingPointUtils.uploadCustSpm(requireContext(),
                    "100.14.4.7", "关联客户", "查看陌生客户列表页-关联已有客户")
            }
        }
        //从网页返回 刷新数据
        else if (requestCode == Global.customer_to_webview_back_Code) {
            // The web page return reloads only while this fragment is the one shown.
            if (isCurrentFragment) {
                getListData()
            }
        }
    }
}
