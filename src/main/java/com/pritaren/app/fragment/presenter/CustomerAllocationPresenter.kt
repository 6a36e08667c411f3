/*
 * Connects the customer allocation view to CustomerAllocationModel: getShows loads the list and
 * loadingMore loads the next page. Results come back through setResult, carrying the list and the
 * count of customers still to be confirmed, or through onListLoadMoreResult. Loading and toast
 * calls are forwarded to the view unchanged.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.bean.NewgetcusAssignAgent
import com.pritaren.app.fragment.model.CustomerAllocationModel
import com.pritaren.app.fragment.view.ICustomerAllocation

class CustomerAllocationPresenter(var viewInterface: ICustomerAllocation) :
    ICustomerAllocationPresenter {
    var model =
        CustomerAllocationModel(
            this
        )

    override fun getShows() {
        model.getShows()
    }

    override fun loadingMore() {
        model.loadingMore()
    }

    override fun setResult(
        newgetcusAssignAgentList: MutableList<NewgetcusAssignAgent>?,
        unConfirmeNum: Int?
    ) {
        viewInterface.setResult(newgetcusAssignAgentList, unConfirmeNum)
    }

    /**
     * Next-page results reach the view through this separate callback instead of setResult.
     */
    override fun onListLoadMoreResult(list: MutableList<NewgetcusAssignAgent>?) {
        viewInterface.onListLoadMoreResult(list)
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
