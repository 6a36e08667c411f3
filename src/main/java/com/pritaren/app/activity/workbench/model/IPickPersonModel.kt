/*
 * Declares loading a person list filtered by a nullable type and menuId.
 */
package com.pritaren.app.activity.workbench.model

interface IPickPersonModel {
    fun getPersonList(type: Int?, menuId: String?)
}
