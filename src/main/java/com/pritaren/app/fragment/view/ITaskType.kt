/*
 * View callback for task-type data; TaskTypePresenter forwards the model's result here unchanged.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.NotifactionTaskTypeInfo

interface ITaskType : BaseInterface {
    fun dataResult(data: List<NotifactionTaskTypeInfo>?)
}
