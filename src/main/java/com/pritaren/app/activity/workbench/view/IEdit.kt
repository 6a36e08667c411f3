/*
 * View contract that receives a nullable TagMenuInfo list and separate success callbacks for name,
 * tag and delete.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.TagMenuInfo

interface IEdit : BaseInterface {
    fun onWaitBind(data: List<TagMenuInfo>?)
    fun onUpdateNameSuccess()
    fun onUpdateTagSuccess()

    fun onDeleteSuccess()

}
