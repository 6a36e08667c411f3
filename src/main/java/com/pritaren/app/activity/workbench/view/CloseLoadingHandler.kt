/*
 * A Runnable that only hides the TurnTaskActivity's loading view.
 */
package com.pritaren.app.activity.workbench.view

internal class CloseLoadingHandler(
    private val activity: TurnTaskActivity
):Runnable {
    @Override
    override fun run() {
        activity.closeLoadingView()
    }
}
