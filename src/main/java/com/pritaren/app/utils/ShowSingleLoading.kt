/*
 * Casts context to BaseActivity and just reads loadingDialog from it.
 */
package com.pritaren.app.utils

import android.content.Context
import com.pritaren.app.base.BaseActivity

suspend fun showSingleLoading(context: Context) {
    (context as BaseActivity).loadingDialog
}
