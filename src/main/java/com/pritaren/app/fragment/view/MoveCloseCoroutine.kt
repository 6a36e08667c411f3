/*
 * Closes the fragment's loading view whenever run is called.
 */
package com.pritaren.app.fragment.view

// 隔离 UI 的关闭提示框逻辑
class MoveCloseCoroutine(
    private val fragment: TaskAnnexFragment
) {
    suspend fun run() {
        fragment.closeLoadingView()
    }
}
