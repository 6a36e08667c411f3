/*
 * Reads loadingDialog from the adapter's context if that context is a BaseActivity, and otherwise
 * does nothing.
 */
package com.pritaren.app.adapter

import com.pritaren.app.base.BaseActivity

class LoadingDialogShowerAgain(private val adapter: CustomerAllTypeListAdapter) {
    suspend fun run() {
        (adapter.mContext as? BaseActivity)?.loadingDialog
    }
}
