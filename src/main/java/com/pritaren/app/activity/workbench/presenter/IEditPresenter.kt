/*
 * Contract for the tag edit presenter, covering bind, update, remove and rename requests plus the
 * callbacks that refresh the screen afterward.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TagMenuInfo
import com.pritaren.app.bean.UpdateNameInfo

interface IEditPresenter : BaseInterface {
    fun waitBind(firstType: Long?, id: Long?)
    fun tagUpdate(info: TagAddRequestInfo?)
    fun tagRemove(id: Long?)
    fun updateName(info: UpdateNameInfo)
    // 刷新界面相关
    fun onWaitBind(data: MutableList<TagMenuInfo>?)
    /**
     * These success callbacks carry no payload, only the fact of completion.
     */
    fun onDeleteSuccess()
    fun onUpdateNameSuccess()
    fun onUpdateTagSuccess()
}
