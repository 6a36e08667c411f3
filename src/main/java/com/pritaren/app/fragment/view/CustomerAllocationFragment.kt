/*
 * Shows the paged customer allocation list with pull-to-refresh and load-more.
 * CustomerAllocationPresenter fetches the first page through getShows and returns it to setResult,
 * which replaces the adapter contents. It fetches later pages through loadingMore and returns them
 * to onListLoadMoreResult, which appends them; both callbacks end the refresh layout animations. A
 * reload runs on pull-to-refresh, on each CustomerAllocationRefreshLiveData event and when a
 * webview result returns to the visible tab, and each reload posts "refreshNum" to
 * RefreshSuccessLiveData.
 */
package com.pritaren.app.fragment.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerAllocationAdapter
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerAllocationRefreshLiveData
import com.pritaren.app.bean.NewgetcusAssignAgent
import com.pritaren.app.bean.RefreshSuccessLiveData
import com.pritaren.app.bean.ToDoResponseInfo
import com.pritaren.app.fragment.presenter.CustomerAllocationPresenter
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 *  客户分配列表选项卡
 */
class CustomerAllocationFragment : ToDoParentFragment(), ICustomerAllocation {

    /**
     * Created in onCreateView, which also requests the first page before the view exists; the
     * callbacks call requireView, so results must arrive after onViewCreated.
     */
    var presenter: CustomerAllocationPresenter? = null


    var data: MutableList<ToDoResponseInfo> = arrayListOf()

    var mAdapter: CustomerAllocationAdapter? = null


    /**
     * Follows setUserVisibleHint, and onActivityResult reloads only while this tab is visible.
     */
    var isCurrentFragment = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        presenter = CustomerAllocationPresenter(this)
        presenter?.getShows()

        return inflater.inflate(R.layout.fragment_allocation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView?>(R.id.recyclerView)?.run {
            layoutManager = LinearLayoutManager(requireActivity())
            mAdapter = CustomerAllocationAdapter(requireActivity())
            adapter = mAdapter
        }


        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.run {
            setEnableRefresh(true)
            // Load-more is on here, and reaching the end of the list asks the presenter for the
            // next page.
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
            setEnableScrollContentWhenLoaded(true) //是否在加载完成时滚动列表显示新的内容
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    doRefresh()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    presenter?.loadingMore()
                }
            })
        }

        requireView().findViewById<MaterialHeader?>(R.id.material_header)?.run {
            setColorSchemeResources(R.color.colorPrimary)
        }


        // Observed on the view lifecycle. The isAdded check comes first because
        // requireActivity throws when detached, but doRefresh runs either way.
        CustomerAllocationRefreshLiveData.getInstance().observe(viewLifecycleOwner, Observer {
            if (isAdded) {
                (requireActivity() as? BaseActivity)?.run {
                    loadingDialog
                }
            }
            doRefresh()
        })
    }


    /**
     * Becoming visible only sends the analytics event and does not reload; isAdded guards
     * requireContext.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isCurrentFragment = isVisibleToUser
        if (isAdded) {
            // 不可见变为可见
            if(isCurrentFragment){
                BuryingPointUtils.uploadCustSpm(
                    requireContext(),
                    "100.14.19.1",
                    "客户分配列表",
                    "待跟进-客户分配列表"
                )
            }

        }
    }


    /**
     * Replaces the whole list with the first page, and unConfirmeNum is not used here; a null list
     * goes to the adapter as it is.
     */
    override fun setResult(
        newgetcusAssignAgentList: MutableList<NewgetcusAssignAgent>?, unConfirmeNum: Int?
    ) {
        mAdapter?.setList(newgetcusAssignAgentList)
        loadFinish()
    }

    override fun onListLoadMoreResult(list: MutableList<NewgetcusAssignAgent>?) {
        // A null or empty page leaves the list unchanged but still stops the load-more spinner.
        if (list != null && list.isNotEmpty()) {
            mAdapter?.appendLists(list)
        }
        loadFinish()

    }


    private fun loadFinish() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.finishLoadMore(true)
    }


    /**
     * Asks again for the first page, and setResult then replaces the list rather than appending to
     * it.
     */
    override fun doRefresh() {
        presenter?.getShows()
        RefreshSuccessLiveData.getInstance().value = "refreshNum"

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is ignored; only the request code and the tab's visibility decide whether to
        // reload.
        if (requestCode == Global.customer_to_webview_back_Code) {
            if (isCurrentFragment) {
                doRefresh()
            }
        }
    }


}
