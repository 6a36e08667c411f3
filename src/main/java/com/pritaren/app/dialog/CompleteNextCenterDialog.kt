/*
 * Centred dialog that collects a remark and attachments when an item is completed, then hands them
 * to CommitCallBack. doShow stores a WorkbenchDetailInfo whose completeCheckRemark and
 * completeCheckUpload flags, each required only when equal to 1, choose the title and which inputs
 * are visible. The confirm button checks the same two flags. Attachments enter only through
 * uploadFile, which appends them to the FilesAdapter behind the list, and tapping the add hint
 * opens a ChoiceFilesDialog.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritaren.app.R
import com.pritaren.app.adapter.FilesAdapter
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.bean.WorkbenchDetailInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.views.MaxHeightRecyclerView
import com.pritaren.app.views.MediumBoldTextView

class CompleteNextCenterDialog(
    var mContext: Context,
    commitCallBack: CommitCallBack? = null
) : BaseCenterDialog(mContext, R.layout.dialog_complete_next_layout) {
    /**
     * Set only by doShow. Before that it is null, so confirm skips both checks.
     */
    var detail: WorkbenchDetailInfo? = null
    var filesAdapter: FilesAdapter? = null
    var choiceFilesDialog: ChoiceFilesDialog? = null
    init {
        findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener {
            // The text is trimmed, so input made only of spaces counts as empty when a remark is
            // required.
            val contentText = findViewById<EditText>(R.id.dialog_mark)?.text?.toString()?.trim()
            if (detail?.completeCheckRemark == 1) {
                if (contentText.isNullOrEmpty()) {
                    Toast.makeText(context, "请输入文字留言", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // The adapter's own list is passed to the callback, not a copy made here.
            val list = filesAdapter?.list
            if (detail?.completeCheckUpload == 1) {
                if (list.isNullOrEmpty()) {
                    Toast.makeText(context, "请上传附件", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // The dialog is dismissed before the callback runs.
            dismiss()
            commitCallBack?.callBack(contentText, list)
        }

        // The adapter exists only if this view is found. Without it, uploadFile does nothing and a
        // required upload always fails the confirm check.
        findViewById<MaxHeightRecyclerView>(R.id.tianjiafujian_list)?.let {
            // Caps the attachment list at 100dp converted to pixels, so longer lists scroll inside
            // the dialog.
            it.setMaxHeight(DensityUtils.dip2px(mContext, 100F))
            val layoutManager = LinearLayoutManager(mContext)
            it.layoutManager = layoutManager
            filesAdapter = FilesAdapter(mContext)
            it.adapter = filesAdapter
        }
        // Built once and reused for every tap on the add hint.
        choiceFilesDialog = ChoiceFilesDialog(mContext)
        findViewById<TextView>(R.id.tianjiafujian_hint)?.setOnClickListener {
            // With 10 or more files already attached, the picker is not opened. An empty or
            // missing list passes this check.
            if (filesAdapter?.list?.isNotEmpty() == true && filesAdapter?.list!!.size >= 10) {
                Toast.makeText(mContext, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            choiceFilesDialog?.doShow()
        }
    }

    fun doShow(detail: WorkbenchDetailInfo?) {
        // detail is stored even when the dialog is already showing, so the confirm checks use the
        // new flags while the visible layout stays as it was.
        this.detail = detail
        if (mContext is Activity && !(mContext as Activity).isDestroyed) {
            if (!isShowing) {
                // When neither flag is 1, no branch runs and the title and input visibility keep
                // their previous or layout values.
                if (detail?.completeCheckUpload == 1 && detail?.completeCheckRemark == 1){
                    findViewById<MediumBoldTextView>(R.id.dialog_common_title)?.text = "创建人要求留言回复/上传附件"
                    findViewById<EditText>(R.id.dialog_mark)?.visibility = View.VISIBLE
                    findViewById<Group>(R.id.upload_group)?.visibility = View.VISIBLE
                } else if (detail?.completeCheckUpload == 1) {
                    findViewById<MediumBoldTextView>(R.id.dialog_common_title)?.text = "创建人要求上传附件"
                    findViewById<EditText>(R.id.dialog_mark)?.visibility = View.GONE
                    findViewById<Group>(R.id.upload_group)?.visibility = View.VISIBLE
                } else if (detail?.completeCheckRemark == 1) {
                    findViewById<MediumBoldTextView>(R.id.dialog_common_title)?.text = "创建人要求留言回复"
                    findViewById<EditText>(R.id.dialog_mark)?.visibility = View.VISIBLE
                    findViewById<Group>(R.id.upload_group)?.visibility = View.GONE
                }
                show()
            }
        }
    }

    /**
     * Appends after any files already listed, with no limit check at this point.
     */
    fun uploadFile(files: List<FileInfo>) {
        filesAdapter?.appendLists(files)
    }

    /**
     * Returns null when the adapter was never created.
     */
    fun getUploadFiles(): List<FileInfo>? {
        return filesAdapter?.list
    }

    interface CommitCallBack{
        fun callBack(remark: String?, files: List<FileInfo>?)
    }
}
