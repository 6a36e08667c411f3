/*
 * Validates attachments chosen from a media picker, the camera or a document provider, copies
 * provider documents into Global.documentUrl, and uploads each file through
 * AliOSSUtils.uploadBase, handing every uploaded file to the caller as a FileInfo. Each entry
 * point (pictureUpload, takePhoto, fileUpload) runs its own checks, such as the 10-attachment
 * limit, extension and size, before any upload starts. Batch uploads go through picsDoUpload or
 * fileDoUpload, which count completions on the Main dispatcher. The completion that reaches the
 * total closes the loading view and, if any file failed, shows a dialog whose retry re-runs the
 * uploader with only the failed files. Every path casts context to BaseActivity, so callers must
 * pass one.
 */
package com.pritaren.app.utils

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.view.Gravity
import com.dmcbig.mediapicker.entity.Media
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.dialog.CommonCenterDialog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UpLoadUtils {

    /**
     * Extensions pictureUpload accepts, compared by exact string match with FileUtils.getSuffix,
     * so a result must equal an entry as written, e.g. "jpg".
     */
    var suffix: List<String> = mutableListOf("jpeg", "jpg", "png")

    /**
     * 照片处理
     */
    fun pictureUpload(
        context: Context,
        data: Intent?,
        selList: List<FileInfo>?,
        callback: (FileInfo) -> Unit
    ) {
        //选中文件的集合
        val mResults: ArrayList<Media>? = data?.getParcelableArrayListExtra("select_result")
        // A null intent, a missing "select_result" extra or an empty list does nothing, with no
        // toast.
        if (!mResults.isNullOrEmpty()) {
            //获取已选择附件数量
            val selSize = mResults.size
            //判断是否超过10个附件
            if (selSize > 10) {
                ToastUtils.showToastPost(context, "上传不能超过10个附件")
                return
            }
            //如果不为空 已选择附件数量叠加
            if (!selList.isNullOrEmpty() && selList.size + selSize > 10) {
                ToastUtils.showToastPost(context, "上传不能超过10个附件")
                return
            }
            // One file with a bad extension or size aborts the whole batch before anything is
            // uploaded; items with an empty path skip the checks and are filtered out later in
            // picsDoUpload.
            for (element in mResults) {
                val picPath: String = element.path
                if (!picPath.isNullOrEmpty()) {
                    //判断格式
                    val type: String = FileUtils.getSuffix(picPath)
                    //不包含
                    if (!suffix.contains(type)) {
                        ToastUtils.showToastPost(context, "可上传excel、word、pdf、图片" + "格式(png、jpg、jpeg)")
                        return
                    }
                    //判断大小
                    if (isLarge(context, picPath)) return
                }
            }
            val pathList = ArrayList<String>(mResults.size)
            for (obj in mResults) { pathList.add(obj.path) }
            picsDoUpload(context, pathList, callback)
        }
    }

    /**
     * 图片处理具体流程(上传所有图片)
     */
    fun picsDoUpload(
        context: Context,
        pathList: List<String>,
        callback: (FileInfo) -> Unit
    ) {
        // size uses the same filter as the loop below (non-empty path, file exists), so count can
        // reach size exactly; e.g. 3 paths with one missing file gives size 2 and two uploads.
        val size = pathList.count { !it.isNullOrEmpty() && File(it).exists() }
        if (size == 0) return
        // count and failList are shared by every callback of this one batch; a retry starts a
        // fresh pair.
        var count = 0 //已经上传的文件数量
        val failList = ArrayList<String>() //上传失败的文件
        // The cast fails with an exception if context is not a BaseActivity.
        CoroutineScope(Dispatchers.Main).launch {
            (context as BaseActivity).loadingDialog
        }
        for (item in pathList) {
            if (item.isNullOrEmpty()) continue
            val file = File(item)
            if (!file.exists()) continue
            val fileName = FileUtils.parseName2(item)
            // The remote key is "android/", today's date, then the file name, e.g.
            // android/<date>/a.jpg; two files with the same name on the same day get the same key.
            val storagePath = "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + fileName
            // The public URL is built here from the key rather than taken from the url passed to
            // the callbacks.
            val finalUrl = Global.ALIYUN_SHOW_URL + "/" + storagePath
            AliOSSUtils.uploadBase(
                context, file, storagePath,
                object : UploadComplete {
                    override fun onSuccess(url: String?) {
                        CoroutineScope(Dispatchers.Main).launch {
                            // Counting happens on Main, so completions from parallel uploads are
                            // serialised. Whichever callback arrives last, success or failure,
                            // closes the loading view and offers a retry of any failed files.
                            count++
                            if (count == size) {
                                (context as BaseActivity).closeLoadingView()
                                // Reaching here on a success means failList is non-empty only if
                                // earlier callbacks in this batch failed.
                                if (failList.isNotEmpty())
                                    CommonCenterDialog(context, "温馨提示",
                                        "附件上传未成功，请检查文件大小或网络后重试", Gravity.CENTER, "取消", "重试", object : CommonCenterDialog.CommitCallBack {
                                        override fun callBack() {
                                            // The retry passes the same failList object, so only
                                            // the failed paths are uploaded again, each under a
                                            // fresh date-based key.
                                            picsDoUpload(context, failList, callback)
                                        }
                                    })
                            }
                            // The FileInfo is built after the count check, so the last success
                            // still reaches the callback after the loading view closes.
                            val storage = File(item)
                            val mBean: FileInfo = FileInfo(
                                null,
                                DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"),
                                fileName,
                                storage.length(),
                                FileUtils.getLast(storage),
                                finalUrl
                            )
                            callback(mBean)
                        }
                    }

                    override fun onFailure(url: String?) {
                        // The path is added before the hop to Main, so it is already in failList
                        // when the final completion is counted.
                        failList.add(item)
                        CoroutineScope(Dispatchers.Main).launch {
                            // When the last completion is a failure, failList holds at least this
                            // file, so the retry dialog is offered without checking the list.
                            count++
                            if (count == size) {
                                (context as BaseActivity).closeLoadingView()
                                //提示重试
                                CommonCenterDialog(context, "温馨提示",
                                    "附件上传未成功，请检查文件大小或网络后重试", Gravity.CENTER, "取消", "重试", object : CommonCenterDialog.CommitCallBack {
                                    override fun callBack() {
                                        picsDoUpload(context, failList, callback)
                                    }
                                })
                            }
                        }
                    }
                })
        }
    }



    /**
     * 拍照处理
     */
    fun takePhoto(
        context: Context,
        photoFile: File?,
        selList: List<FileInfo>?,
        callback: (FileInfo) -> Unit
    ) {
        val imagePath = photoFile?.path
        if (imagePath.isNullOrEmpty()) return
        val file = File(imagePath)
        // A null photoFile, an empty path or a missing file returns silently; the limit then
        // counts the one photo, e.g. 10 already selected makes 11 and is rejected.
        if (!file.exists()) return
        //判断是否超过10个附件
        if (!selList.isNullOrEmpty() && selList.size + 1 > 10) {
            ToastUtils.showToastPost(context, "上传不能超过10个附件")
            return
        }
        //判断大小
        if (isLarge(context, imagePath)) return
        CoroutineScope(Dispatchers.Main).launch {
            (context as BaseActivity).loadingDialog
        }
        // A single file needs no completion counting, so the callbacks close the loading view
        // directly on whatever thread they run on.
        val imName = FileUtils.parseName2(imagePath)
        val storagePath = "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + imName
        val finalUrl = Global.ALIYUN_SHOW_URL + "/" + storagePath
        AliOSSUtils.uploadBase(context, File(imagePath), storagePath,
            object : UploadComplete {
            override fun onSuccess(url: String?) {
                (context as BaseActivity).closeLoadingView()
                //上传成功拼接数据
                val mBean = FileInfo(
                    null,
                    DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"),
                    imName,
                    file.length(),
                    FileUtils.getLast(file),
                    finalUrl
                )
                // The callback receives the length of the local photo file and a URL built from
                // the date-based key.
                callback(mBean)
            }
            override fun onFailure(url: String?) {
                (context as BaseActivity).closeLoadingView()
                CommonCenterDialog(context, "温馨提示",
                    "附件上传未成功，请检查文件大小或网络后重试", Gravity.CENTER, "取消", "重试", object : CommonCenterDialog.CommitCallBack {
                    override fun callBack() {
                        // Retry repeats the whole of takePhoto, so the limit and size checks run
                        // again against the original selList.
                        takePhoto(context, photoFile, selList, callback)
                    }
                })
            }
        })
    }

    fun fileUpload(
        context: Context,
        data: Intent?,
        selList: List<FileInfo>?,
        callback: (FileInfo) -> Unit
    ) {
        val uri = data?.data
        val clipData = data?.clipData
        // data.data is checked first, so clipData is used only when no single uri is set; an
        // intent with neither does nothing.
        if (uri != null) {// 点击的是单个文件
            singleFileUpload(context, uri, selList, callback)
        } else if (clipData != null) {// 点击的是多个文件
            multipleFileUpload(context, clipData, selList, callback)
        }
    }

    /**
     * 上传文件 单文件
     */
    fun singleFileUpload(
        context: Context,
        data: Uri,
        selList: List<FileInfo>?,
        callback: (FileInfo) -> Unit
    ) {
        if (!TextUtils.equals(data.scheme, "content")) return
        //判断是否超过10个附件
        if (!selList.isNullOrEmpty() && selList.size + 1 > 10) {
            ToastUtils.showToastPost(context, "上传不能超过10个附件")
            return
        }
        // The copy destination is Global.documentUrl plus the name resolved from the URI's path,
        // so an existing file with that name is overwritten.
        val fileAbsolutePath = GetFilePathFromUri.getFileAbsolutePath(context, data)
        val pathName = FileUtils.parseName2(fileAbsolutePath) //文件名
        if (!File(Global.documentUrl).exists()) {
            File(Global.documentUrl).mkdirs()
        }
        val file = File(Global.documentUrl, pathName) //文件
        // A resolved name that escapes the document folder, e.g. "../x", stops here silently.
        if (!isInDocumentDir(file)) return
        // The copy runs on the IO dispatcher; only the upload step is moved back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            val fd: ParcelFileDescriptor? = context.contentResolver.openFileDescriptor(data, "r") //读取
            // If the provider gives no descriptor, the coroutine ends with no message and nothing
            // is uploaded.
            if (fd == null) return@launch
            val inputStream: InputStream = FileInputStream(fd.fileDescriptor)
            val outputStream: FileOutputStream = FileOutputStream(file)
            val copy = StreamUtils.copy(inputStream, outputStream)
            fd.close()
            inputStream.close()
            outputStream.close()
            //文件大小限制
            if (file.length() == 0L) return@launch
            // StreamUtils.copy's result decides the next step: above zero uploads the copy,
            // otherwise the file is deleted.
            if (copy > 0) { // 复制成功 开始上传
                val list = arrayListOf(file)
                CoroutineScope(Dispatchers.Main).launch { fileDoUpload(context, list, callback) }
            } else {
                file.delete()
            }
        }
    }

    /**
     * 多文件
     */
    fun multipleFileUpload(
        context: Context,
        clipData: ClipData,
        selList: List<FileInfo>?,
        callback: (FileInfo) -> Unit
    ) {
        //判断是否超过10个附件
        if (clipData.itemCount > 10) {
            ToastUtils.showToastPost(context, "上传不能超过10个附件")
            return
        }
        // Same two-step limit as pictureUpload: the clip items alone, then added to the current
        // selection.
        if (!selList.isNullOrEmpty() && selList.size + clipData.itemCount > 10) {
            ToastUtils.showToastPost(context, "上传不能超过10个附件")
            return
        }
        if (!File(Global.documentUrl).exists()) {
            File(Global.documentUrl).mkdirs()
        }
        // successList also serves as the lock that guards count, because the copies finish on
        // parallel IO coroutines.
        val successList = ArrayList<File>() //已选择附件集合
        val totalCount = clipData.itemCount //文件总数
        var count = 0
        // Counts one finished item; the item that brings count to totalCount starts the upload.
        fun itemDone(copied: File?) {
            // Each item, copied or not, counts once; e.g. 3 items with one failed open give count
            // 3 and a successList of 2, and the upload of those 2 starts.
            synchronized(successList) {
                count++
                if (copied != null) successList.add(copied)
                if (count == totalCount) { //循环完毕 开始上传
                    // If every item failed, successList is empty and fileDoUpload returns at once,
                    // so no loading view or message appears.
                    CoroutineScope(Dispatchers.Main).launch { fileDoUpload(context, successList, callback) }
                }
            }
        }
        for (i in 0 until totalCount) {
            val item = clipData.getItemAt(i)
            val uri: Uri = item.uri
            val fileAbsolutePath = GetFilePathFromUri.getFileAbsolutePath(context, uri)
            val pathName = FileUtils.parseName2(fileAbsolutePath) //文件名
            val file = File(Global.documentUrl, pathName) //文件
            CoroutineScope(Dispatchers.IO).launch {
                val fd: ParcelFileDescriptor? =
                    if (isInDocumentDir(file)) context.contentResolver.openFileDescriptor(uri, "r") else null
                if (fd == null) {
                    itemDone(null)
                    return@launch
                }
                val inputStream: InputStream = FileInputStream(fd.fileDescriptor)
                val outputStream: FileOutputStream = FileOutputStream(file)
                val copy = StreamUtils.copy(inputStream, outputStream)
                fd.close()
                inputStream.close()
                outputStream.close()
                //文件大小限制
                if (file.length() == 0L) {
                    // A zero-length copy is deleted and counted as done, so it is never uploaded.
                    file.delete()
                    itemDone(null)
                    return@launch
                }
                if (copy > 0) { // 复制成功
                    itemDone(file)
                } else {
                    file.delete()
                    itemDone(null)
                }
            }
        }
    }

    /**
     * 文件列表 循环上传
     */
    fun fileDoUpload(
        context: Context,
        storageList: List<File>,
        callback: (FileInfo) -> Unit
    ) {
        // Unlike picsDoUpload, the list is not filtered, so size is the raw list size and every
        // entry gets an upload call.
        val size = storageList.size //文件总数
        if (size == 0) return
        var count = 0 //已经上传的文件数量
        val failList = ArrayList<File>() //上传失败的文件
        CoroutineScope(Dispatchers.Main).launch {
            (context as BaseActivity).loadingDialog
        }
        for (item in storageList) {
            // The same date-based key scheme as picsDoUpload; the name comes from the file's
            // absolute path.
            val storage = File(item.absolutePath)
            val fileName = FileUtils.parseName2(item.absolutePath)
            val storagePath = "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + fileName
            val finalUrl = Global.ALIYUN_SHOW_URL + "/" + storagePath
            AliOSSUtils.uploadBase(context, storage, storagePath,
                object : UploadComplete {
                    override fun onSuccess(url: String?) {
                        CoroutineScope(Dispatchers.Main).launch {
                            /**完成上传*/
                            count++
                            if (count == size) {
                                (context as BaseActivity).closeLoadingView()
                                if (failList.isNotEmpty())
                                    CommonCenterDialog(context, "温馨提示",
                                        "附件上传未成功，请检查文件大小或网络后重试", Gravity.CENTER, "取消", "重试", object : CommonCenterDialog.CommitCallBack {
                                        override fun callBack() {
                                            fileDoUpload(context, failList, callback)
                                        }
                                    })
                            }
                            //上传成功拼接数据
                            val mBean = FileInfo(
                                null,
                                DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"),
                                fileName,
                                storage.length(),
                                FileUtils.getLast(storage),
                                finalUrl
                            )
                            // The callback receives the length of the local copy under
                            // Global.documentUrl.
                            callback(mBean)
                        }
                    }
                    override fun onFailure(url: String?) {
                        // Failures collect the original File objects, so a retry uploads the same
                        // local copies.
                        failList.add(item)
                        CoroutineScope(Dispatchers.Main).launch {
                            count++
                            if (count == size) {
                                (context as BaseActivity).closeLoadingView()
                                //提示重试
                                CommonCenterDialog(context, "温馨提示",
                                    "附件上传未成功，请检查文件大小或网络后重试", Gravity.CENTER, "取消", "重试", object : CommonCenterDialog.CommitCallBack {
                                    override fun callBack() {
                                        // The retry calls fileDoUpload on failList, which starts a
                                        // new count and a new failure list.
                                        fileDoUpload(context, failList, callback)
                                    }
                                })
                            }
                        }
                    }
                }
            )
        }
    }

    private fun isInDocumentDir(file: File): Boolean {
        // Canonical paths resolve ".." and symlinks; adding the separator makes the folder itself,
        // and a sibling such as the folder name plus "x", fail the check.
        val base = File(Global.documentUrl).canonicalPath
        return file.canonicalPath.startsWith(base + File.separator)
    }

    /**
     * 判断文件 大小
     */
    private const val maxSize = 20 * 1024 * 1024.toLong()
    /**
     * maxSize is 20 * 1024 * 1024 = 20,971,520 bytes; an empty path counts as not large, while a
     * missing file reads as length 0 and is reported as too small.
     */
    fun isLarge(context: Context, path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        val fileLen = file.length()
        if (fileLen == 0L) {
            ToastUtils.showToastPost(context, "文件大小不能为0")
            return true
        }
        if (fileLen > maxSize) {
            ToastUtils.showToastPost(context, "文件需要在20M以内")
            return true
        }
        return false
    }

}
