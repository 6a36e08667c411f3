/*
 * Reads BaseActivity.loadingDialog and discards it, only to run the property getter.
 */
package com.pritaren.app.utils

import android.content.Context
import com.pritaren.app.base.BaseActivity

internal fun showTakePhotoLoading(context: Context) {
    // 触发loading弹窗的获取
    (context as BaseActivity).loadingDialog
}
