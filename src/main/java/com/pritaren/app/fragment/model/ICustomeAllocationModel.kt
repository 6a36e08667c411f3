package com.pritaren.app.fragment.model

/**
 * 客户分组通信接口
 */
interface ICustomeAllocationModel {
    /**
     * 获取客户分组信息
     */
    fun getShows()

    /**
     * 客户分组加载下一页
     */
    fun loadingMore()
}
