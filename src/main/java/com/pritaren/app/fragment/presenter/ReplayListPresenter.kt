/*
 * Presenter that connects an IReplayList view with a ReplayListModel. doGetData goes to the model
 * with its type, and the model's results come back through setResult or onListLoadMoreResult.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.bean.ReplayInfo
import com.pritaren.app.fragment.model.ReplayListModel
import com.pritaren.app.fragment.view.IReplayList

class ReplayListPresenter(var viewInterface: IReplayList) : IReplayListPresenter{
    override fun showToast(message: String?) {
        viewInterface.showToast(message)
    }

    /**
     * Created with this presenter so the model can call either result callback.
     */
    var model: ReplayListModel = ReplayListModel(this)

    override fun showLoading() {
        viewInterface.showLoading()
    }

    override fun hideLoading() {
        viewInterface.hideLoading()
    }

    override fun doGetData(type: String) {
        model.doGetData(type)
    }

    override fun setResult(list: List<ReplayInfo>?,type: String?) {
        viewInterface.setResult(list,type)
    }

    /**
     * Load-more results use this separate path so the view can handle them apart from setResult,
     * with the type echoed back.
     */
    override fun onListLoadMoreResult(list: List<ReplayInfo>?, type: String?) {
        viewInterface.onListLoadMoreResult(list,type)
    }


}
