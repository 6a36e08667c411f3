/*
 * Evaluates loadingDialog on the adapter's context only when that context is a BaseActivity.
 */
package com.pritaren.app.adapter

import com.pritaren.app.base.BaseActivity

suspend fun showLoadingDialogTwo(adapter: CustomerAllTypeListAdapter) {
    (adapter.mContext as? BaseActivity)?.loadingDialog
}
