/*
 * Loading-indicator and toast contract that BaseFragment implements for its subclasses.
 */
package com.pritaren.app.base

interface BaseInterface {

    fun showLoading()

    fun hideLoading()

    fun showToast(msg: String?)

}
