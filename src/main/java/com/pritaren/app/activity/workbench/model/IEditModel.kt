/*
 * Declares renaming, waitBind, and removing or updating a tag. The remove call takes only an id,
 * while the update call takes the full request.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.UpdateNameInfo

interface IEditModel {
    fun updateName(info: UpdateNameInfo)
    fun waitBind(firstType: Long?, id: Long?)
    fun tagRemove(id: Long?)
    fun tagUpdate(info: TagAddRequestInfo?)
}
