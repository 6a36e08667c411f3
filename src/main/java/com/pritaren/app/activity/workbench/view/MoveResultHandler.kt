/*
 * A Runnable tied to a TurnTaskActivity whose run only reads the activity's loadingDialog
 * property.
 */
package com.pritaren.app.activity.workbench.view

internal class MoveResultHandler(
    private val activity: TurnTaskActivity,
):Runnable {

    @Override
    override fun run() {
        activity.loadingDialog
    }
}
