/*
 * Model contract for loading urgeable tasks and for urging tasks by id.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.bean.TaskDataRequestInfo

interface UrgingModelInterface {

    fun getUrgingList(info: TaskDataRequestInfo?)

    fun urge(ids: List<String>?)
}
