/*
 * Task-creation view contract that receives dictionary lists keyed by string, task templates and
 * person choices, plus a finish request; every argument may be null.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.ChoicePersonInfo
import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.bean.TaskTemplateInfo

interface ICreateTask : BaseInterface{
    fun taskDictResult(data: Map<String, List<DictionaryInfo>>?)
    fun taskTemplateResult(templates: List<TaskTemplateInfo>?)
    fun finishActivity()
    fun setPerson(templates: List<ChoicePersonInfo>?)
}
