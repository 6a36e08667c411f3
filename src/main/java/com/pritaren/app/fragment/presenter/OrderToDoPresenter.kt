/*
 * Passes getShows from the order to-do view to OrderToDoModel. The model's list result, loading
 * and toast callbacks are forwarded to IOrderTodo unchanged.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.bean.CustomerToDoInfo
import com.pritaren.app.fragment.model.OrderToDoModel
import com.pritaren.app.fragment.view.IOrderTodo

/**
 * 单量待办通信实现类
 */
class OrderToDoPresenter(var viewInterface: IOrderTodo) : IOrderToDoPresenter {
    /**
     * The model is created with this presenter as its callback target and reports back through
     * setResult or showToast.
     */
    var model: OrderToDoModel =
        OrderToDoModel(this)

    override fun getShows(type: Int?) {
        model.getShows(type)
    }

    override fun setResult(info: List<CustomerToDoInfo>?) {
        viewInterface.setResult(info)
    }

    override fun showLoading() {
        viewInterface.showLoading()
    }

    override fun hideLoading() {
        viewInterface.hideLoading()
    }

    override fun showToast(message: String?) {
        viewInterface.showToast(message)
    }

}
