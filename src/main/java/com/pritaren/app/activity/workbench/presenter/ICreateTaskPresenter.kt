/*
 * Contract for the create-task presenter, adding template, dictionary, person and commit requests
 * to BaseInterface.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.ChoicePersonInfo
import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.bean.TaskTemplateInfo

interface ICreateTaskPresenter : BaseInterface{
    fun getTaskTemplate()
    fun getDict(dict: List<String>?)
    fun getPerson()
    fun doCommit(info: TaskTemplateInfo)

    /**
     * Result callbacks; in CreateTaskPresenter each of these is forwarded straight to the view.
     */
    fun taskDictResult(map: Map<String, List<DictionaryInfo>>?)
    fun taskTemplateResult(templates: List<TaskTemplateInfo>?)
    fun setPerson(list: List<ChoicePersonInfo>?)
    fun finishActivity()
}
