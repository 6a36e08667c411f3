/*
 * Shows a centered dialog that asks for a label name of up to four characters and reports the
 * result through InputNameCallBackListener. The init block wires the cancel and confirm buttons,
 * shows the dialog when the context is a live Activity, then attaches a watcher to the input
 * field. The watcher removes emoji and extra characters as the user types.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.pritaren.app.R
import com.pritaren.app.utils.ext.isEmote

class ToolAddLabelDialog(
    context: Context,
    listener: InputNameCallBackListener? = null
) : BaseCenterDialog(context, R.layout.tool_add_label_layout, false) {


    init {
        findViewById<TextView>(R.id.dialog_cancel)?.setOnClickListener {
            dismiss()
            listener?.cancle()
        }
        findViewById<TextView>(R.id.dialog_confirm)?.setOnClickListener {
            val trim = findViewById<EditText>(R.id.tools_add_group_name)?.text?.toString()?.trim()
            // A blank or overlong name leaves the dialog open with no feedback; "  ab " trims to
            // "ab" and is accepted.
            if (!trim.isNullOrEmpty() && trim.length <= 4) {
                listener?.nameCallBack(trim)
                this.dismiss()
            }
        }
        // A destroyed Activity cannot host a window, so the dialog is then never shown.
        if (context is Activity && !context.isDestroyed) {
            show()
        }
        findViewById<EditText>(R.id.tools_add_group_name)?.addTextChangedListener(mwatcher())

    }


    inner class mwatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                if (s.toString().isEmote()) {
                    // When isEmote matches, the last two chars of the text are removed.
                    s.delete(s.length - 2, s.length);
                    val toast = Toast.makeText(context, "禁止输入表情符号", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
            val selectionStart = findViewById<EditText>(R.id.tools_add_group_name).selectionStart
            val selectionEnd = findViewById<EditText>(R.id.tools_add_group_name).selectionEnd
            // Keep the label at most 4 characters
            if (s!!.length>4) {
                s.delete(selectionStart-1, selectionEnd)
                findViewById<EditText>(R.id.tools_add_group_name)?.text = s
                findViewById<EditText>(R.id.tools_add_group_name)?.setSelection(4)
            }

        }

    }

    interface InputNameCallBackListener {
        fun nameCallBack(name: String)
        fun cancle()

    }


}
