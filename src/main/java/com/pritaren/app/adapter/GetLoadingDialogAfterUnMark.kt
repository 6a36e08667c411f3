/*
 * Calls getLoadingDialog on the adapter's context only when it is a BaseActivity.
 */
package com.pritaren.app.adapter

import com.pritaren.app.base.BaseActivity

fun getLoadingDialogAfterUnMark(workbenchAdapter: WorkbenchAdapter) {
    (workbenchAdapter.mContext as? BaseActivity)?.getLoadingDialog()
}
