/*
 * View contract with a callback for a successful add and one that receives a nullable TagMenuInfo
 * list.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.TagMenuInfo

interface ICreateSubType : BaseInterface {

    fun onAddSuccess()

    fun onDataResult(tatMenus: MutableList<TagMenuInfo>?)
}
