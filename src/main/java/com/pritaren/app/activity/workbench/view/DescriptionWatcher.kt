/*
 * Holds the task description EditText to 500 characters and keeps its counter label current.
 * beforeTextChanged copies the text and edit position into shared Ref holders, and
 * afterTextChanged uses that copy to roll back an edit that goes over the limit.
 */
package com.pritaren.app.activity.workbench.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.pritaren.app.R

import kotlin.jvm.internal.Ref

class DescriptionWatcher(
    private val descBefore: Ref.ObjectRef<String>,
    private val descBeforeStart: Ref.IntRef,
    private val activity: TurnTaskActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        descBefore.element = s.toString()
        // A start of 0 keeps the position stored before it, so the cursor restore below is skipped
        // only until a non-zero start has been seen.
        if (start != 0) {
            descBeforeStart.element = start
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            // Restore the previous text when the 500-character limit is exceeded
            if (s.length > 500) {
                activity.findViewById<EditText>(R.id.renwumiaoshu_content)?.setText(descBefore.element)
                if (descBeforeStart.element != 0) {
                    // Clamped to the restored text: a stored start of 480 with 300 restored
                    // characters puts the cursor at 300.
                    activity.findViewById<EditText>(R.id.renwumiaoshu_content)?.let { it.setSelection(minOf(descBeforeStart.element, it.text.length)) }
                }
                Toast.makeText(activity, "字数不超过500个字符", Toast.LENGTH_SHORT).show()
            }
            // Runs after every edit, a rollback included, so the label shows the length the field
            // actually holds.
            activity.findViewById<TextView>(R.id.renwumiaoshu_num)?.setText("字数限制(" + " ${activity.findViewById<EditText>(R.id.renwumiaoshu_content)?.text?.length}" + "/500 )")
        }
    }
}
