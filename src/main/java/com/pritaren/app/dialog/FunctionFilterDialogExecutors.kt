/*
 * Gives the pick-person dialog a new mutable copy of the filter dialog's executors.
 */
package com.pritaren.app.dialog

internal fun FunctionFilterDialog.updatePickPersonExecutors() {
    pickPersonDialog?.setData(executors?.toMutableList())

}
