/*
 * Lists the three requests, waitBind, tagUpdate and tagAdd, that EditTypeModel implements.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.bean.TagAddRequestInfo

interface IEditTypeModel {
    fun waitBind(firstType: Long?, type: Int?)
    fun tagUpdate(info: TagAddRequestInfo?)
    fun tagAdd(info: TagAddRequestInfo?)
}
