/*
 * Presenter contract for paged to-do loading, where both refresh flags default to false when
 * omitted.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.ToDoInfos

interface ICustomerTodoPresenter: BaseInterface {

    /**
     * 执行分页获取数据
     */
    fun getShows(isDoRefresh: Boolean? = false)

    /**
     * 响应的数据结果
     */
    fun setResult(info: ToDoInfos?,isDoRefresh: Boolean? = false)
}
