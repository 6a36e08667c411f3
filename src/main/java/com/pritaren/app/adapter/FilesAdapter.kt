/*
 * Shows a list of attached files, one row each, with the file name, an icon chosen by extension
 * and a formatted size. Each row's "more" button opens a popup menu that is created once in init
 * and shared by every row. Its download, rename and delete entries are matched by label text.
 * Download asks for storage permission, then takes one of two routes: images are fetched through
 * GlideUtils and copied into Global.documentUrl, and other files go through DownLoadUtil. Tapping
 * a row opens either a file viewer or a picture viewer, depending on the url.
 */
package com.pritaren.app.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.pritaren.app.R
import com.pritaren.app.activity.common.OpenFileActivity
import com.pritaren.app.activity.common.ShowPicActivity
import com.pritaren.app.activity.workbench.view.FileRenameActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.bean.PopWindowInfo
import com.pritaren.app.dialog.FilePopWindow
import com.pritaren.app.utils.DataCleanManager
import com.pritaren.app.utils.DownLoadUtil
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.PermissionUtils

import java.io.File
import java.io.FileInputStream
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * isCreater is read only in init, so changing it later leaves the menu as it was. mContext must be
 * an Activity for rename to work, and a BaseActivity for the loading view calls to have any
 * effect.
 */
class FilesAdapter(
    var mContext: Context,
    var isCreater: Boolean? = true
) : MyBaseAdapter<FileInfo>(R.layout.item_file_layout) {

    /**
     * The keys are lower-case because getSuffix lower-cases the extension before the lookup. For
     * example, "ppt" and "pptx" share one icon, and any extension not listed here gets the unknown
     * icon in handleBindData.
     */
    var suffxMap: Map<String, Int> = mapOf(
        "pdf" to R.mipmap.pdf_icon,
        "ppt" to R.mipmap.ppt_icon,
        "pptx" to R.mipmap.ppt_icon,
        "doc" to R.mipmap.word_icon,
        "docx" to R.mipmap.word_icon,
        "xls" to R.mipmap.excel_icon,
        "xlsx" to R.mipmap.excel_icon,
        "txt" to R.mipmap.txt_icon,
        "jpg" to R.mipmap.jpg_icon,
        "jpeg" to R.mipmap.jpg_icon,
        "png" to R.mipmap.png_icon
    )

    /**
     * One popup serves all rows, and the row-specific click listener is attached only when a row's
     * "more" button is tapped.
     */
    var filePopWindow: FilePopWindow? = null

    init {
        val popList: MutableList<PopWindowInfo> = ArrayList()
        // Rename and delete are added only when isCreater is exactly true, so a null or false
        // value gives a menu with only download.
        if (isCreater == true) {
            popList.add(PopWindowInfo("重命名", R.mipmap.file_write))
            popList.add(PopWindowInfo("删除", R.mipmap.file_icon))
        }
        // Download is always the last entry, whatever the creator flag is.
        popList.add(PopWindowInfo("下载", R.mipmap.file_down))
        filePopWindow = FilePopWindow(mContext)
        filePopWindow!!.setData(popList)
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list!![position]

        // The name shown falls back in order: info.name if it is not empty, then a name parsed
        // from the url by FileUtils.parseName2, then an empty string, so a reused row never keeps
        // an old name.
        if (!info.name.isNullOrEmpty()) holder.itemView.findViewById<TextView>(R.id.file_name)
            ?.apply { text = info.name } else {
            holder.itemView.findViewById<TextView>(R.id.file_name)?.apply {
                if (info.url.isNullOrEmpty()) {
                    text = ""
                } else {
                    text = FileUtils.parseName2(info.url!!)
                }
            }
        }

        if (!info.url.isNullOrEmpty()) {
            val suffix = getSuffix(info.url)
            holder.itemView.findViewById<ImageView>(R.id.file_img)?.apply {
                setImageResource(
                    if (suffix.isEmpty()) R.mipmap.workbench_unknow
                    else {
                        // The map lookup returns null for an unlisted extension such as "zip",
                        // which falls through to the unknown icon.
                        if (suffxMap[suffix] != null) {
                            suffxMap[suffix]!!
                        } else R.mipmap.workbench_unknow
                    }
                )
            }
        }

        // The size is converted to Long and formatted by DataCleanManager.getFormatSize. A null
        // size shows an empty string.
        holder.itemView.findViewById<TextView>(R.id.file_size).apply {
            text = if (info.size != null) {
                "${DataCleanManager.getFormatSize(info.size!!.toLong())}"
            } else ""
        }
        holder.itemView.findViewById<ImageView>(R.id.file_more).apply {
            // The listener captures this row's info and holder, so a menu action acts on the row
            // whose "more" button was tapped.
            setOnClickListener {
                // Setting the row item listener here replaces the one left by the previously
                // tapped row, because the popup is shared.
                filePopWindow?.let { popWindow ->
                    popWindow.doSetOnRowItemClickListener(object :
                        FilePopWindow.OnRowItemClickListener {
                        override fun onItemClick(popInfo: PopWindowInfo?) {
                            // Actions are chosen by comparing the label text, so these strings
                            // must match the labels added in init exactly.
                            when (popInfo?.name) {
                                "下载" -> {
                                    // When the url is empty, download does nothing and shows no
                                    // message.
                                    if (!info.url.isNullOrEmpty()) {
                                        // Asks for both external storage permissions and shows the
                                        // given title and explanation text. The download starts
                                        // only from the callback, and only when value is true.
                                        PermissionUtils.getPermissions(
                                            mContext,
                                            "存储权限",
                                            "「下载」功能将会申请获取您设备外部存储权限，用于保存下载的文件",
                                            object : PermissionUtils.OnGrantedPermissionCallback {
                                                override fun onGranted(value: Boolean) {
                                                    if (value) {
                                                        // Reduces the display name to its last path segment,
                                                        // so the saved file lands directly in the target
                                                        // folder. This can be null if info.name is null.
                                                        val fileName = localFileName(info.name)
                                                        CoroutineScope(Dispatchers.Main).launch {
                                                            (mContext as? BaseActivity)?.loadingDialog
                                                        }
                                                        // Images are fetched into a File by Glide and then
                                                        // copied to Global.documentUrl. All other files are
                                                        // handed to DownLoadUtil, which writes them under
                                                        // "Document".
                                                        if (FileUtils.isImage(info.url)) {
                                                            GlideUtils.downLoad(
                                                                mContext,
                                                                info.url!!,
                                                                object : GlideUtils.Companion.PreLoadCallBack {
                                                                    override fun callBack(file: File?) {
                                                                        // succ starts as false when Glide returned no file.
                                                                        // Otherwise it takes the result of saveFileToLocal.
                                                                        // A toast appears only when succ ends up non-null.
                                                                        var succ: Boolean? = if (file == null) false else null
                                                                        file?.let {
                                                                            succ =
                                                                                FileUtils.saveFileToLocal(
                                                                                    FileInputStream(
                                                                                        it
                                                                                    ),
                                                                                    null,
                                                                                    Global.documentUrl,
                                                                                    fileName,
                                                                                    null
                                                                                )
                                                                            // Points the image gallery at the copied file, using
                                                                            // the same folder and file name that saveFileToLocal
                                                                            // wrote to.
                                                                            FileUtils.updateImageGallery(
                                                                                mContext,
                                                                                File(
                                                                                    Global.documentUrl,
                                                                                    fileName
                                                                                )
                                                                            )
                                                                        }
                                                                        // Closing the loading view and showing a toast must
                                                                        // happen on the main thread, so this code is
                                                                        // dispatched to Main whichever thread the callback
                                                                        // arrives on.
                                                                        CoroutineScope(Dispatchers.Main).launch {
                                                                            (mContext as? BaseActivity)?.closeLoadingView()
                                                                            succ?.let {
                                                                                if (it) mContext.apply {
                                                                                    Toast.makeText(
                                                                                        this,
                                                                                        "下载成功(路径：文件管理--DCIM)",
                                                                                        Toast.LENGTH_SHORT
                                                                                    ).show()
                                                                                } else Toast.makeText(
                                                                                    mContext,
                                                                                    "下载失败",
                                                                                    Toast.LENGTH_SHORT
                                                                                ).show()
                                                                            }
                                                                        }
                                                                    }
                                                                })
                                                        } else {
                                                            // The url is passed as is. The callback's value
                                                            // alone decides whether the success toast, which
                                                            // names the Download path, or the failure toast is
                                                            // shown.
                                                            DownLoadUtil.downloadFile2SDcard(
                                                                mContext,
                                                                info.url,
                                                                "Document",
                                                                fileName,
                                                                object :
                                                                    DownLoadUtil.Companion.DownLoadCallBack {
                                                                    override fun callBack(value: Boolean) {
                                                                        // This also switches to the main thread before
                                                                        // touching the view and showing the toast.
                                                                        CoroutineScope(Dispatchers.Main).launch {
                                                                            (mContext as? BaseActivity)?.closeLoadingView()
                                                                            if (value) mContext.apply {
                                                                                Toast.makeText(
                                                                                    mContext,
                                                                                    "下载成功(路径：文件管理--Download)",
                                                                                    Toast.LENGTH_SHORT
                                                                                ).show()
                                                                            } else Toast.makeText(
                                                                                mContext,
                                                                                "下载失败",
                                                                                Toast.LENGTH_SHORT
                                                                            ).show()
                                                                        }
                                                                    }
                                                                })
                                                        }

                                                    }
                                                }
                                            },
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                        )

                                    }
                                }
                                "重命名" -> (mContext as Activity).startActivityForResult<FileRenameActivity>(
                                    Global.REQUEST_CODE_RENAME,
                                    "name" to info.name, "index" to holder.adapterPosition
                                )
                                "删除" -> {
                                    // Only removes the entry from the adapter's list at the
                                    // row's current adapter position. The shown code
                                    // deletes no file.
                                    val currentPos = holder.adapterPosition
                                    // adapterPosition is -1 while the row is not bound to a
                                    // position, for example during a removal animation, so the
                                    // guard skips removing anything in that case.
                                    if (currentPos >= 0) {
                                        list?.removeAt(currentPos)
                                        // notifyItemRemoved, rather than a full refresh, lets the
                                        // remaining rows shift with the removal animation.
                                        notifyItemRemoved(currentPos)
                                    }
                                }
                            }
                        }
                    })
                    // The popup is shown under the tapped row's "more" icon.
                    popWindow.showAsDropDown(holder.itemView.findViewById<ImageView>(R.id.file_more))
                    // isAboveAnchor is read after showAsDropDown, because it is known only once
                    // the popup has been placed above or below the icon.
                    popWindow.isAbove(popWindow.isAboveAnchor)
                }
            }
        }

        // A url that FileUtils.isFile accepts opens OpenFileActivity. Any other non-null url opens
        // ShowPicActivity with a list holding just that url.
        holder.itemView.setOnClickListener {
            if (FileUtils.isFile(info.url)) {
                mContext.startActivity<OpenFileActivity>("url" to info.url)
            } else {
                // This branch is reached for non-file urls. A non-null url is treated as a
                // picture, and a null url ends in the toast below.
                if (info.url != null) {
                    mContext.startActivity<ShowPicActivity>("urls" to mutableListOf<String>().also {
                        it.add(
                            info.url!!
                        )
                    })
                } else {
                    // The message tells the user that this file format cannot be previewed yet.
                    Toast.makeText(mContext, "该文件格式暂不支持预览", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // One attached file added at the end of the list (CreateTaskActivity calls it addList,
    // TurnTaskActivity addItem)
    fun addList(info: FileInfo) {
        appendLists(mutableListOf(info))
    }

    fun addItem(info: FileInfo) = addList(info)

    // Last path segment of a file name, so that it names a file directly inside the target folder
    private fun localFileName(name: String?): String? {
        // For example, "a\\b\\plan.pdf" becomes "a/b/plan.pdf", and File.name returns "plan.pdf".
        // A name with no separators is returned unchanged, and a null name gives null.
        return name?.let { File(it.replace('\\', '/')).name }
    }

    // Lower-cased extension after the last dot of the url, or "" when there is none
    fun getSuffix(url: String?): String {
        // For example, "report.final.DOCX" splits at its last dot and yields "docx". A null or
        // empty url returns "" without searching.
        return if (url.isNullOrEmpty()) {
            ""
        } else {
            val dot = url.lastIndexOf(".")
            // When lastIndexOf finds no dot it returns -1, and the empty string that results makes
            // handleBindData use the unknown icon.
            if (dot != -1) {
                (url.substring(dot + 1)).lowercase(Locale.getDefault())
            } else {
                ""
            }
        }
    }
}
