/*
 * Reads the fragment's loadingDialog property whenever run is called.
 */
package com.pritaren.app.fragment.view

// 隔离 UI 的加载框展示逻辑
class MoveLoadingCoroutine(
    private val fragment: TaskAnnexFragment
) {
    suspend fun run() {
        fragment.loadingDialog
    }
}
