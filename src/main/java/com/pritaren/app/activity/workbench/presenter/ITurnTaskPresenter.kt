/*
 * Contract for handing a task over to someone else: fetch the users it can go to, then commit or
 * modify using a TurnRequestInfo.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.ChoicePersonInfo
import com.pritaren.app.bean.TurnRequestInfo

interface ITurnTaskPresenter : BaseInterface {
    /**
     * show defaults to false here and in turnUserResult; overrides inherit both defaults.
     */
    fun turnUser(menuId: String?, show: Boolean = false)    // 获取可以转办的用户信息
    fun turnUserResult(list: List<ChoicePersonInfo>?, show: Boolean = false)
    fun doCommit(info: TurnRequestInfo)                      // 确认转办
    fun finishActivity(operate: String)
    fun doModify(info: TurnRequestInfo)                             // 确认修改
}
