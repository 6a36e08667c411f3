package com.pritaren.app.fragment.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.NewgetcusAssignAgent

/**
 * 客户分组通信接口
 */
interface ICustomerAllocationPresenter : BaseInterface{
    /**
     * 获取客户分组列表
     */
    fun getShows()
    /**
     * 将获取的客户列表结果传给view层
     * @param newgetcusAssignAgentList 客户列表的实体类
     * @param unConfirmeNum 待确定的客户数量
     */
    fun setResult(newgetcusAssignAgentList: MutableList<NewgetcusAssignAgent>?, unConfirmeNum: Int?)
    /**
     * 客户分组加载下一页
     */
    fun loadingMore()
    /**
     * 将分页加载的结果传给view层
     */
    fun onListLoadMoreResult(list: MutableList<NewgetcusAssignAgent>?)
}
