/*
 * Lets the user rename a file while keeping its extension, and returns the new name to the caller.
 * onCreate reads the "index" and "name" extras and finishes at once if the name is null or empty.
 * It then puts the part before the last dot, cut to at most 50 characters, into the input field.
 * initView wires a watcher that rolls back any edit going past 50 characters, a clear button that
 * follows the text, and a confirm action that rebuilds the name and returns it with the same index
 * under RESULT_CODE.
 */
package com.pritaren.app.activity.workbench.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.CreateTaskPresenter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.KeyBoardUtils
import kotlinx.android.synthetic.main.activity_file_rename.*

class FileRenameActivity : BaseFloatingActivity() {

    // Position supplied by the caller and sent back unchanged, so the caller can tell which entry
    // was renamed; -1 when the extra is missing.
    var index: Int? = -1
    var name: String? = ""
    var tempName: String? = ""
    var suffix: String? = ""
    var presenter: CreateTaskPresenter? = null


    companion object {
        /**
         * Result code used only on confirm; finishing through the back button sets no result.
         */
        val RESULT_CODE = 123
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_rename)

        index = intent?.getIntExtra("index", -1)
        name = intent?.getStringExtra("name")
        if (name.isNullOrEmpty()) {
            finish()
            return
        }
        suffix = FileUtils.getSuffix(name)
        // Example: "report.final.pdf" has its last dot at 12, so tempName is "report.final";
        // "README" has no dot and is kept whole; a 60-character name without a dot shows only its
        // first 50 characters.
        val end = name!!.lastIndexOf(".")
        var len = if (end == -1) name!!.length else end
        if (len > 50) {
            len = 50
        }
        tempName = name?.substring(0, len)

        initView()
    }

    fun initView() {
        title_tv?.text = "附件重命名"
        btn_back?.setOnClickListener {
            finish()
        }

        rename?.setText(tempName)
        // Last accepted text and cursor position, restored when the input exceeds 50 characters
        var nameBefore = ""
        var nameBeforeStart = 0
        rename?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                nameBefore = s.toString()
                // setText and the clear button report a change starting at 0, so this guard keeps
                // the cursor position of the user's last real edit for the rollback below.
                if (start != 0) {
                    nameBeforeStart = start
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    del?.visibility = if (s.length > 0) View.VISIBLE else View.GONE
                    if (s.length > 50) {
                        // Restoring the previous text runs the watcher again, but that text is at
                        // most 50 characters, so it does not loop.
                        rename?.setText(nameBefore)
                        if (nameBeforeStart != 0) {
                            // Clamped because the saved position can lie past the end of the
                            // restored text.
                            rename?.setSelection(minOf(nameBeforeStart, rename.text.length))
                        }
                        Toast.makeText(this@FileRenameActivity, "名称长度不超过50个字符", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
        rename?.setOnFocusChangeListener { v, hasFocus ->
            if (del != null) {
                del?.visibility = if (rename.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        del?.setOnClickListener {
            rename?.setText("")
        }
        title_ope?.setOnClickListener { view ->
            val name = rename.text?.toString()?.trim()
            if (name.isNullOrEmpty()) {
                Toast.makeText(this, "名称不能为空", Toast.LENGTH_SHORT).show()
            } else {
                KeyBoardUtils.closeKeybord(this)
                val intent = Intent()
                // When the original name has one, the suffix is added back after a dot, so the
                // extension cannot be changed here.
                val hasSuffix = this@FileRenameActivity.name?.lastIndexOf(".") ?: -1 != -1
                // Example: original "a.pdf" and input "b" give "b.pdf"; original "README" and
                // input "b" give "b".
                intent.putExtra("rename", if (hasSuffix) name + "." + suffix else name)
                intent.putExtra("index", index)
                setResult(RESULT_CODE, intent)
                finish()
            }
        }
    }

}
