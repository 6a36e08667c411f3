/*
 * Shows CustomerSignPolicyItemInfo rows in a RecyclerView and reports paging and selection upward
 * through EventCallBack, while the data itself is pushed in from outside. onViewCreated builds the
 * adapter and a SmartRefreshLayout with refresh off and load-more on, and both a load-more gesture
 * and the adapter's updateList ask the callback for data. The owner answers with setListData,
 * which ends the load-more animation, replaces or appends rows and toggles the empty view; it
 * needs the view to exist, since it calls requireView.
 */
package com.pritaren.app.fragment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.BirthdayRemindSettingListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 生日提醒设置列表
 * Every parameter has a default, so there is the no-argument constructor the system re-creates the
 * fragment with; listType and eventCallBack come from the creator and are not kept then.
 */
class BirthdayRemindSettingFragment(var listType: Int = 0,var eventCallBack: EventCallBack? = null) : BaseFragment() {

    var mAdapter: BirthdayRemindSettingListAdapter? = null

    /**
     * loadingMore gets true from a load-more gesture and false from the adapter's updateList;
     * selectedChange gets onlyChangeNum false from adapter selection and true from setListData
     * with selectAll.
     */
    interface EventCallBack {
        fun loadingMore(append: Boolean)
        fun selectedChange(num: Int, onlyChangeNum: Boolean)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_birthday_remind_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        mAdapter = BirthdayRemindSettingListAdapter(requireActivity(),listType, object : BirthdayRemindSettingListAdapter.UpdateListener{
            override fun updateList() {
                eventCallBack?.loadingMore(false)
            }

            // Counts rows whose choice is exactly true, so null counts as unselected; e.g. rows
            // true, null, false, true report 2.
            override fun selectedChange() {
                val list = this@BirthdayRemindSettingFragment.mAdapter?.list
                var SelectedInfoNum = 0
                list?.forEach {
                    if (it.choice == true) {
                        SelectedInfoNum++
                    }
                }
                eventCallBack?.selectedChange(SelectedInfoNum, false)
            }
        })
        recyclerView.adapter = mAdapter
        //加载更多
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout?.let {
            it.setEnableRefresh(false)
            it.setEnableLoadMore(true)
            it.setEnableAutoLoadMore(true)
            it.setEnableScrollContentWhenLoaded(true)
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {}
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    eventCallBack?.loadingMore(true)
                }
            })
        }
    }

    fun setListData(list: List<CustomerSignPolicyItemInfo>,appendLists:Boolean,selectAll:Boolean?=false) {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // A pending load-more is ended first, so the footer stops even when the new page is empty.
        refreshLayout?.finishLoadMore()
        if (appendLists) {
            mAdapter?.appendLists(list)
        } else {
            mAdapter?.setList(list)
        }
        if (requireView().findViewById<View>(R.id.layout_empty) != null) {
            requireView().findViewById<View>(R.id.layout_empty).visibility =
                if (mAdapter?.list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // With selectAll, the full adapter list size is reported as the selected count; if the
        // adapter list is null, nothing is reported.
        if (selectAll == true) {
            mAdapter?.let {
                val listSize = it.list?.size ?: return
                eventCallBack?.selectedChange(listSize, true)
            }
        }
    }
}
