/*
 * Smallest edit contract: one request, waitBind, and its result callback onWaitBind, beyond
 * BaseInterface.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.TagMenuInfo

interface IEditSubTypePresenter : BaseInterface {
    fun waitBind(firstType: Long?, id: Long?)
    // 刷新界面相关
    fun onWaitBind(data: MutableList<TagMenuInfo>?)
}
