/*
 * Limits the task title EditText to 50 characters and refreshes its counter label.
 * beforeTextChanged stores the pre-edit text and caret start in shared Ref holders.
 * afterTextChanged puts them back and shows a toast when the new text exceeds 50. It then rewrites
 * the counter as the current length over 50.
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
 * 任务标题监听
 */
class TaskTitleWatcher(
    private val titleBefore: Ref.ObjectRef<String>,
    private val titleBeforeStart: Ref.IntRef,
    private val activity: CreateTaskActivity
) : TextWatcher {
    /**
     * The caret position is recorded on every edit, including an edit at the very start.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        titleBefore.element = s.toString()
        titleBeforeStart.element = start
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length > 50) {
            // The caret is copied before setText, because if this watcher is attached to the same
            // field, setText reruns it and overwrites the shared start.
            val caret = titleBeforeStart.element
            activity.findViewById<EditText>(R.id.renwubiaoti_content)?.setText(titleBefore.element)
            // A caret of 0 is not applied, so an over-limit insert at the start leaves the caret
            // where setText placed it.
            if (caret != 0) {
                activity.findViewById<EditText>(R.id.renwubiaoti_content)?.setSelection(caret)
            }
            val toast = Toast.makeText(activity, "字数不超过50个字符", Toast.LENGTH_SHORT)
            toast.show()
        }
        s?.let {
            // Length is read from the field rather than s, so after a restore it reflects the
            // restored text, e.g. pasting 20 characters into a 45-character title shows 45/50.
            activity.findViewById<TextView>(R.id.renwubiaoti_num)?.text =
                "字数限制( ${activity.findViewById<EditText>(R.id.renwubiaoti_content)?.text?.length}/50 )"
        }
    }
}
