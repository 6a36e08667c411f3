/*
 * Declares detail, button, delete, checkAdd and notifier calls, each keyed by a nullable id. It
 * also declares add, which takes a TagMoveInfo.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.bean.TagMoveInfo

interface IWorkDetailModel {
    fun taskDetail(id: String?)
    fun button(id: String?)
    fun del(id: String?)
    fun checkAdd(id: String?)
    fun notifier(id: String?)
    fun add(info: TagMoveInfo?)

}
