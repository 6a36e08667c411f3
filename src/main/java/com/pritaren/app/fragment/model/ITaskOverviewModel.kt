/*
 * Contract with one call, getDict, taking a nullable list of dictType strings.
 */
package com.pritaren.app.fragment.model

interface ITaskOverviewModel {
    fun getDict(dictType: List<String>?)
}
