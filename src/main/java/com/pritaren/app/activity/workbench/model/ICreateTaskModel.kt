/*
 * Declares template loading, dictionary lookup by a list of keys, task commit and person loading.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.bean.TaskTemplateInfo

interface ICreateTaskModel {
    fun getTaskTemplate()
    fun getDict(dict: List<String>?)
    fun doCommit(info: TaskTemplateInfo)
    fun getPerson()
}
