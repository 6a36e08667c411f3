/*
 * Shows the soft keyboard for a given EditText, or hides whatever keyboard is on an Activity's
 * window. Both do nothing on a null argument or a missing InputMethodManager.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 软键盘的打开与关闭
 */
object KeyBoardUtils {

    /**
     * 打开软键盘
     */
    @JvmStatic
    fun openKeybord(editText: EditText?, context: Context?) {
        if (editText == null || context == null) return
        // The focus flags are set first so requestFocus succeeds even on a field that started out
        // unfocusable; showSoftInput then targets the focused view.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 关闭软键盘：context 是 Activity 时收起其窗口上的键盘
     */
    @JvmStatic
    fun closeKeybord(context: Context?) {
        if (context == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // A non-Activity context has no window token to hide against, so nothing happens.
        if (context is Activity) {
            // The token comes from the focused view, falling back to the decor view when nothing
            // has focus.
            val view: View = context.currentFocus ?: context.window?.decorView ?: return
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
