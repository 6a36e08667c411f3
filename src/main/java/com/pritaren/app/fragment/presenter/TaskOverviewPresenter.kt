/*
 * Presenter that connects an ITaskOverview view with a TaskOverviewModel. A dictionary request
 * goes to the model, and the resulting map goes back to the view.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.fragment.model.TaskOverviewModel
import com.pritaren.app.fragment.view.ITaskOverview

class TaskOverviewPresenter(var viewInterface: ITaskOverview) : ITaskOverviewPresenter{
    override fun showToast(message: String?) {
        viewInterface.showToast(message)
    }

    /**
     * Created with this presenter so the model can call taskDictResult.
     */
    var model: TaskOverviewModel = TaskOverviewModel(this)

    override fun showLoading() {
        viewInterface.showLoading()
    }

    override fun hideLoading() {
        viewInterface.hideLoading()
    }

    override fun getDict(dict: List<String>?) {
        model.getDict(dict)
    }

    override fun taskDictResult(map: Map<String, List<DictionaryInfo>>?) {
        // The map is forwarded as it is, null included.
        viewInterface?.taskDictResult(map)
    }


}
