/*
 * Declares loading a person list with no parameters.
 */
package com.pritaren.app.activity.workbench.model

interface IPickTurnPersonModel {
    fun getPersonList()
}
