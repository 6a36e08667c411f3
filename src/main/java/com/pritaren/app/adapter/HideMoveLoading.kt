/*
 * Reads loadingDialog from the outer chain's context when it is a BaseActivity.
 */
package com.pritaren.app.adapter

import com.pritaren.app.base.BaseActivity

class HideMoveLoading(private val outer: MoveTagsAction) {
    fun run() {
        (outer.outer.outer.mContext as? BaseActivity)?.loadingDialog
    }
}
