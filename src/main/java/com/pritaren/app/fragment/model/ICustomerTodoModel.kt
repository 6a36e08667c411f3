/*
 * Contract for getShows, whose refresh flag defaults to false when omitted.
 */
package com.pritaren.app.fragment.model

interface ICustomerTodoModel {
    fun getShows(isDoRefresh: Boolean? = false)
}
