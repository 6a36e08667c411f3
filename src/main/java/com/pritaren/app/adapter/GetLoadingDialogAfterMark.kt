/*
 * Calls getLoadingDialog on the adapter's context only when it is a BaseActivity.
 */
package com.pritaren.app.adapter

import com.pritaren.app.base.BaseActivity

fun getLoadingDialogAfterMark(workbenchAdapter: WorkbenchAdapter) {
    (workbenchAdapter.mContext as? BaseActivity)?.getLoadingDialog()
}
