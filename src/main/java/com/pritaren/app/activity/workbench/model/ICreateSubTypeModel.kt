/*
 * Declares tagAdd, which takes a nullable request, and waitBind, which takes two nullable Long
 * ids.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.bean.TagAddRequestInfo

interface ICreateSubTypeModel {
    fun tagAdd(info: TagAddRequestInfo?)
    fun waitBind(firstType: Long?, id: Long?)
}
