/*
 * Connects the create-task screen to CreateTaskModel. The template, dictionary, person and commit
 * requests are forwarded to the model unchanged. taskDictResult, taskTemplateResult, setPerson,
 * finishActivity and the loading and toast calls pass what they receive straight to the
 * ICreateTask view. The presenter keeps no data of its own beyond these two references.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.CreateTaskModel
import com.pritaren.app.activity.workbench.view.ICreateTask
import com.pritaren.app.bean.ChoicePersonInfo
import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.bean.TaskTemplateInfo

class CreateTaskPresenter(viewInterface: ICreateTask) : ICreateTaskPresenter {
    var viewInterface: ICreateTask = viewInterface
    var model = CreateTaskModel(this)

    override fun getTaskTemplate() {
        model.getTaskTemplate()
    }

    /**
     * The list of dictionary keys reaches the model as given, null included.
     */
    override fun getDict(dict: kotlin.collections.List<String>?) {
        model.getDict(dict)
    }

    override fun getPerson() {
        model.getPerson()
    }

    /**
     * Unlike the other requests, this takes a non-null TaskTemplateInfo, so callers must have a
     * template built before committing.
     */
    override fun doCommit(info: TaskTemplateInfo) {
        model.doCommit(info)
    }

    override fun taskDictResult(data: Map<String, kotlin.collections.List<DictionaryInfo>>?) {
        viewInterface?.taskDictResult(data)
    }

    override fun taskTemplateResult(templates: List<TaskTemplateInfo>?) {
        viewInterface?.taskTemplateResult(templates)
    }

    override fun setPerson(list: List<ChoicePersonInfo>?) {
        viewInterface?.setPerson(list)
    }

    override fun finishActivity() {
        viewInterface?.finishActivity()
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
