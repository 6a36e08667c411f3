/*
 * Shows one page of global customer search results. The hosting activity pushes the page type and
 * results in. The adapter's update callback asks that activity to search again with this page's
 * stored key.
 */
package com.pritaren.app.fragment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.activity.customer.CustomerGlobalSearchActivity
import com.pritaren.app.adapter.CustomerAllTypeListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerSignPolicyItemInfo

/**
 * 客户全局搜索的一页结果（全部/待办/个人/家庭），CustomerGlobalSearchActivity 每次拿到搜索结果时 setData。
 * 列表里删除、备注等操作之后，用这一页的搜索词重新搜索。
 */
class CustomerGlobalSearchCommonFragment : BaseFragment() {

    /**
     * listType and dataList outlive the adapter, so values set before onCreateView are applied
     * when the adapter is built below.
     */
    private var listType = ""
    private var key = ""
    private var dataList: MutableList<CustomerSignPolicyItemInfo>? = null
    private var listAdapter: CustomerAllTypeListAdapter? = null

    fun setListType(type: String) {
        listType = type
        listAdapter?.setPaqeType(type)
    }

    /** 页面还没建好时先存下，建好后再显示 */
    fun setData(data: MutableList<CustomerSignPolicyItemInfo>?, key: String) {
        dataList = data
        this.key = key
        listAdapter?.setList(data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        listAdapter = CustomerAllTypeListAdapter(requireActivity(), object : CustomerAllTypeListAdapter.UpdateListener {
            // Refreshes only while hosted by CustomerGlobalSearchActivity; under any other host
            // the update does nothing.
            override fun updateList() {
                (activity as? CustomerGlobalSearchActivity)?.getAllTypeData(key)
            }
        })
        listAdapter?.setPaqeType(listType)
        listAdapter?.setList(dataList)
        recyclerView.adapter = listAdapter
        return recyclerView
    }
}
