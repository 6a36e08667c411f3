/*
 * Contract with one call, doGetData, which takes a type string.
 */
package com.pritaren.app.fragment.model

interface IReplayListModel {
    fun doGetData(type: String)
}
