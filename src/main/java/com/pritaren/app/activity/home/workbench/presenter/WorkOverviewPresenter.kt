/*
 * Runs the workbench overview screen by passing the view's three request calls straight to a
 * WorkOverviewModel. The on...Result, loading and toast methods hand whatever the presenter is
 * given to the view unchanged. Beyond the view and model references, the presenter keeps no state
 * of its own.
 */
package com.pritaren.app.activity.home.workbench.presenter

import com.pritaren.app.activity.home.workbench.model.WorkOverviewModel
import com.pritaren.app.activity.home.workbench.view.WorkOverviewInterface
import com.pritaren.app.bean.HomeTaskResultInfo
import com.pritaren.app.bean.TaskListRequestInfo
import com.pritaren.app.bean.WorkbenchListInfo

class WorkOverviewPresenter(var viewInterface: WorkOverviewInterface) :
    WorkOverviewPresenterInterface {
    /**
     * Created once, with this presenter as its callback target, so results flow back through the
     * methods below.
     */
    var model = WorkOverviewModel(this)

    override fun doSubTypeRequest() {
        model.doSubTypeRequest()
    }

    /**
     * This is the first-page load, which maps to the model's doListRequest; the request info may
     * be null and is passed on as is.
     */
    override fun doRequest(taskListRequestInfo: TaskListRequestInfo?) {
        model.doListRequest(taskListRequestInfo)
    }

    override fun onLoadingMore(taskListRequestInfo: TaskListRequestInfo?) {
        model.onLoadingMore(taskListRequestInfo)
    }

    override fun onSubTypeResult(subTypeInfo: HomeTaskResultInfo?) {
        viewInterface?.onSubTypeResult(subTypeInfo)
    }

    override fun onListResult(list: MutableList<WorkbenchListInfo>?) {
        viewInterface?.onListResult(list)
    }

    override fun onListLoadMoreResult(list: MutableList<WorkbenchListInfo>?) {
        viewInterface?.onListLoadMoreResult(list)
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
