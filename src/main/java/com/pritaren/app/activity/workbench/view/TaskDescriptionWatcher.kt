/*
 * Caps the task description EditText at 500 characters and keeps its counter label in step. Before
 * each edit the old text and caret start are stored in shared Ref holders. After the edit, text
 * longer than 500 is replaced by that stored text, the caret is put back and a toast is shown. The
 * counter is then rewritten from the field's current length.
 */
package com.pritaren.app.activity.workbench.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.pritaren.app.R
import kotlin.jvm.internal.Ref

/**
 * 任务描述监听
 */
class TaskDescriptionWatcher(
    private val descBefore: Ref.ObjectRef<String>,
    private val descBeforeStart: Ref.IntRef,
    private val activity: CreateTaskActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        descBefore.element = s.toString()
        // A start of 0 keeps the previously stored caret, so an edit at the very beginning
        // restores the caret to an earlier edit's position.
        if (start != 0) {
            descBeforeStart.element = start
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length > 500) {
            activity.findViewById<EditText>(R.id.renwumiaoshu_content)?.setText(descBefore.element)
            if (descBeforeStart.element != 0) {
                // The caret is clamped to the restored text, e.g. a stored start of 480 with 300
                // restored characters becomes 300.
                activity.findViewById<EditText>(R.id.renwumiaoshu_content)?.let { it.setSelection(descBeforeStart.element.coerceAtMost(it.text.length)) }
            }
            val toast = Toast.makeText(activity, "字数不超过500个字符", Toast.LENGTH_SHORT)
            toast.show()
        }
        s?.let {
            activity.findViewById<TextView>(R.id.renwumiaoshu_num)?.text =
                "字数限制( ${activity.findViewById<EditText>(R.id.renwumiaoshu_content)?.text?.length}/500 )"

        }
    }
}
