/*
 * Wraps a call to the fragment's getLoadingDialog in an invokable object.
 */
package com.pritaren.app.fragment.view

class LoadingDialogLambda(
    private val fragment: TaskAnnexFragment
) {
    fun invoke() {
        fragment.getLoadingDialog()
    }
}
