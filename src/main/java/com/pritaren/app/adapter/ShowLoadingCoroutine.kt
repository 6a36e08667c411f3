/*
 * Reads the loading dialog of the adapter's context, but only when that context is a BaseActivity.
 */
package com.pritaren.app.adapter

import com.pritaren.app.base.BaseActivity

class ShowLoadingCoroutine(private val adapter: BirthdayRemindSettingListAdapter) {
    fun run() {
        (adapter.mContext as? BaseActivity)?.loadingDialog
    }
}
