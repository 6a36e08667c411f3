/*
 * Presenter that connects an ICustomerTodo view with a CustomerTodoModel. Data requests go to the
 * model, and results, loading state and toasts go back to the view.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.bean.ToDoInfos
import com.pritaren.app.fragment.model.CustomerTodoModel
import com.pritaren.app.fragment.view.ICustomerTodo

class CustomerTodoPresenter(var viewInterface: ICustomerTodo) : ICustomerTodoPresenter{
    override fun showToast(message: String?) {
        viewInterface.showToast(message)
    }

    /**
     * Built while the presenter is constructed and given this presenter, so the model can call
     * setResult and the loading methods back.
     */
    var model: CustomerTodoModel = CustomerTodoModel(this)

    override fun showLoading() {
        viewInterface.showLoading()
    }

    override fun hideLoading() {
        viewInterface.hideLoading()
    }

    override fun getShows(isDoRefresh: Boolean?) {
        model.getShows(isDoRefresh)
    }

    /**
     * isDoRefresh is passed on unchanged, so the view alone decides what a refresh means.
     */
    override fun setResult(info: ToDoInfos?, isDoRefresh: Boolean?) {
        viewInterface.setResult(info, isDoRefresh)
    }


}
