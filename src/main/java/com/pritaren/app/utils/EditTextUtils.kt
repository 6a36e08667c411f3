/*
 * Helpers that change how an EditText takes input and focus: one filter drops typed spaces and
 * newlines, the others make a field focusable and request focus.
 */
package com.pritaren.app.utils

import android.widget.EditText
import android.widget.TextView
import android.text.InputFilter

class EditTextUtils {

    companion object{
        /**
         * 禁止输入空格
         */
        fun setEditTextInputSpace(editText: EditText) {
            // Replaces any existing filters; only a source exactly equal to a space or newline is
            // blocked, so pasted text like "a b" still passes.
            editText.filters = arrayOf(
                InputFilter { source, _, _, _, _, _ ->
                    if (source.toString() == " " || source.toString().contentEquals("\n")) "" else null
                }
            )
        }

        /** 获取焦点 */
        fun getFocus(editText: EditText?) {
            editText?.isFocusable = true
            editText?.isFocusableInTouchMode = true
            editText?.requestFocus()
        }

        /**
         * 设置 EditText 是否可编辑
         *
         * @param view 要设置的 EditText
         * @param isEditable true 表示可编辑，false 表示不可编辑
         */
        fun setEditable(view: TextView, isEditable:Boolean) {
            // Any other TextView is left unchanged.
            if (view is EditText) {
                view.isCursorVisible = isEditable
                view.isFocusable = isEditable
                view.isFocusableInTouchMode = isEditable // 允许获取焦点
                if(isEditable){
                    view.requestFocus()
                }
            }
        }
    }
}
