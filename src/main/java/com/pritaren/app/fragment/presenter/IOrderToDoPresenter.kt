/*
 * Presenter contract for order to-dos; setResult carries the list fetched by getShows back toward
 * the view.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.CustomerToDoInfo

/**
 * 单量待办通信接口
 */
interface IOrderToDoPresenter : BaseInterface{
    /**
     * 获取待跟进列表
     * @param type 0：单量待跟进；其他：续期待跟进
     */
    fun getShows(type: Int?)

    fun setResult(info: List<CustomerToDoInfo>?)
}
