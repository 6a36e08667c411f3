/*
 * View contract with one callback that receives a nullable mutable TagMenuInfo list.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.TagMenuInfo

interface IEditSubType : BaseInterface {

    fun onWaitBind(data: MutableList<TagMenuInfo>?)
}
