/*
 * Contract with one call, getData, which takes no parameters.
 */
package com.pritaren.app.fragment.model

interface INotifacationTypeModel {
    fun getData()
}
