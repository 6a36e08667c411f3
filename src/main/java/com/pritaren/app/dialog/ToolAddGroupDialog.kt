/*
 * A centered dialog for entering a group name, prefilled with oldName, that shows itself at
 * construction when its context is a live Activity. Confirm checks the trimmed text in order: not
 * empty, at most 6 characters, then the Chinese-text check. Only then does it pass position and
 * the name to the listener and close.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.utils.ext.validateChinese

class ToolAddGroupDialog(context: Context, position: Int, oldName: String? = "", groupNameCallBackListener: GroupNameCallBackListener? = null) : BaseCenterDialog(context, R.layout.tool_add_group_layout, false) {

    init {
        val name = findViewById<EditText>(R.id.tools_add_group_name)
        name?.setText(oldName)

        val cancel = findViewById<TextView>(R.id.dialog_cancel)
        cancel?.setOnClickListener {
            dismiss()
            // The dialog closes first and the listener is then told about the cancel.
            groupNameCallBackListener?.cancle()
        }

        val submit = findViewById<TextView>(R.id.dialog_confirm)
        submit?.setOnClickListener {
            val groupName = findViewById<EditText>(R.id.tools_add_group_name)?.text?.toString()?.trim()
            when {
                groupName.isNullOrEmpty() -> ToastUtils.showToast(context, "请输入分组名称")
                // length counts UTF-16 characters after trimming.
                groupName.length > 6 -> ToastUtils.showToast(context, "分组名称最多6个汉字")
                // validateChinese returns a nullable result, and only an explicit false blocks; a
                // null result passes.
                groupName.validateChinese() != null && groupName.validateChinese() == false -> ToastUtils.showToast(context, "请输入汉字")
                else -> {
                    groupNameCallBackListener?.nameCallBack(position, groupName)
                    dismiss()
                }
            }
        }
        // Construction shows the dialog unless the Activity is already destroyed.
        if (context is Activity && context.isDestroyed.not()) {
            show()
        }
    }

    interface GroupNameCallBackListener {
        fun nameCallBack(position: Int, name: String)
        fun cancle()
    }
}
