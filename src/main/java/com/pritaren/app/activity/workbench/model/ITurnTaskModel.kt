/*
 * Declares listing turn users, committing a request and modifying a request.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.bean.TurnRequestInfo

interface ITurnTaskModel {
    /**
     * show defaults to false when callers omit it.
     */
    fun turnUser(menuId: String?, show: Boolean = false)
    fun doCommit(info: TurnRequestInfo)
    fun doModify(info: TurnRequestInfo)
}
