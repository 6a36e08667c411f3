/*
 * Contract for the create-subtype presenter on top of BaseInterface, with two requests, waitBind
 * and tagAdd, and two result callbacks.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TagMenuInfo

interface ICreateSubTypePresenter : BaseInterface {
    fun waitBind(firstType: Long?, id: Long?)
    fun tagAdd(info: TagAddRequestInfo?)
    fun onDataResult(tatMenus: MutableList<TagMenuInfo>?)
    fun onAddSuccess()
}
