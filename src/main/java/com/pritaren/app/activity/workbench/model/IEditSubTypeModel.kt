/*
 * Declares a single waitBind operation that takes two nullable Long ids.
 */
package com.pritaren.app.activity.workbench.model

interface IEditSubTypeModel {
    fun waitBind(firstType: Long?, id: Long?)

}
