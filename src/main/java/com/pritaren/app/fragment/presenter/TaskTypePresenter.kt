/*
 * Presenter for task-type data: getData goes to a TaskTypeModel created at construction with this
 * presenter as its callback, and the model's data, loading and toast calls come back here and pass
 * unchanged to the ITaskType view.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.bean.NotifactionTaskTypeInfo
import com.pritaren.app.fragment.model.TaskTypeModel
import com.pritaren.app.fragment.view.ITaskType

class TaskTypePresenter(viewInterface: ITaskType) : ITaskTypePresenter {
    var viewInterface: ITaskType = viewInterface

    var model: TaskTypeModel = TaskTypeModel(this)

    override fun getData() {
        model.getData()
    }

    override fun dataResult(data: List<NotifactionTaskTypeInfo>?) {
        viewInterface?.dataResult(data)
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
