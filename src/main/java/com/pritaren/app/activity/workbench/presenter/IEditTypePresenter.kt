/*
 * Declares the requests the edit-type screen sends (waitBind, tagAdd, tagUpdate) and the
 * onWaitBind callback that carries menu data back with the request type.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.MenuInfo
import com.pritaren.app.bean.TagAddRequestInfo

interface IEditTypePresenter : BaseInterface {

    fun waitBind(firstType: Long?, type: Int?)

    fun tagAdd(info: TagAddRequestInfo?)

    fun tagUpdate(info: TagAddRequestInfo?)

    fun onWaitBind(data: MutableList<MenuInfo>?, type: Int?)
}
