/*
 * Calls getLoadingDialog on the row's context only when that context is a BaseActivity.
 */
package com.pritaren.app.adapter

import com.pritaren.app.base.BaseActivity

class ShowPopDeleteLoading(private val outer: ShowPopDeleteTarget) {
    suspend fun invokeSuspend() {
        (outer.outer.mContext as? BaseActivity)?.getLoadingDialog()
    }
}
