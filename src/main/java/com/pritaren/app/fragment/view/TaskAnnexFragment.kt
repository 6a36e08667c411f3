/*
 * Shows a task's attachments in a list and lets the user add new ones from the gallery, the camera
 * or the system file picker. The host WorkDetailActivity passes task data in through
 * setTaskDetail, which fills TaskAnnexAdapter and decides whether the upload button and the empty
 * placeholder show. Picked files come back through onActivityResult, where they are checked and
 * each one is sent to object storage with AliOSSUtils.uploadBase. The resulting FileInfo list is
 * then sent to the server by doUpload, which hands the result to the activity's uploadFinished.
 * Rename results also arrive in onActivityResult and go to renameFile along with the adapter's
 * current list.
 */
package com.pritaren.app.fragment.view

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dmcbig.mediapicker.entity.Media
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.view.WorkDetailActivity
import com.pritaren.app.activity.workbench.view.uploadFinished
import com.pritaren.app.adapter.TaskAnnexAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.bean.FileUploadInfo
import com.pritaren.app.bean.WorkbenchDetailInfo
import com.pritaren.app.dialog.ChoiceFilesDialog
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.AliCallBack
import com.pritaren.app.utils.AliOSSCallBack
import com.pritaren.app.utils.AliOSSUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.GetFilePathFromUri
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.ToastUtils

import java.io.File
import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//任务附件
class TaskAnnexFragment : BaseFragment() {

    /**
     * Holds the task last passed to setTaskDetail. Its id is what doUpload sends with every file
     * list, so an upload before setTaskDetail sends a null id.
     */
    var detail: WorkbenchDetailInfo? = null
    /**
     * Created in onViewCreated only when the layout has the recycler view, and null otherwise;
     * every later use goes through a safe call.
     */
    var mAdapter: TaskAnnexAdapter? = null
    /**
     * Kept as a field because the camera branch of onActivityResult reads cameraUrl from this same
     * dialog after the camera returns.
     */
    var choiceFilesDialog: ChoiceFilesDialog? = null
    /**
     * Only gallery picks are checked against these extensions; camera and file-picker results skip
     * this check.
     */
    var suffix: MutableList<String> = mutableListOf("jpeg","jpg","png")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_annex,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView: RecyclerView? = requireView().findViewById(R.id.recyclerView)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            // The removal callback casts the host to WorkDetailActivity, so hosting this fragment
            // in another activity makes a removal throw ClassCastException.
            mAdapter = TaskAnnexAdapter(requireActivity(), object : TaskAnnexAdapter.FileCallBack{
                override fun onFileRemove() {
                    (requireActivity() as WorkDetailActivity).refresh()
                }
            })
            recyclerView.adapter = mAdapter
        }

        // One dialog is made per view creation; the upload button only shows it, and the chosen
        // source comes back later as an activity result.
        choiceFilesDialog = ChoiceFilesDialog(requireActivity())
        requireView().findViewById<TextView>(R.id.upload)?.setOnClickListener {
            choiceFilesDialog?.doShow()
        }

        // Only the top drawable is set on the empty-state text view, so the image sits above the
        // placeholder text set on the next line.
        requireView().findViewById<TextView>(R.id.empty_image)?.setCompoundDrawablesWithIntrinsicBounds(null, requireActivity().getDrawable(R.mipmap.workbench_no_data_1),null,null)
        requireView().findViewById<TextView>(R.id.empty_image)?.text = "暂无数据~"
    }

    /**
     * Must run after onViewCreated, because requireView throws IllegalStateException when the view
     * does not exist yet.
     */
    public fun setTaskDetail(detail: WorkbenchDetailInfo?){
        this.detail = detail
        // The button shows only when userType is non-empty, contains 4, and status is below 5. For
        // example, userType [1, 4] with status 3 shows it, and the same userType with status 5
        // hides it.
        requireView().findViewById<TextView>(R.id.upload)?.visibility = if (!this.detail?.userType.isNullOrEmpty() && detail?.userType!!.contains(4) && detail?.status!! < 5) View.VISIBLE else View.GONE
        mAdapter?.setTheUserType(detail)
        mAdapter?.setList(detail?.fileInfo)

        // Runs last because isEmpty reads both the adapter list just set and the upload button
        // visibility just decided.
        isEmpty()
    }

    /**
     * Picks the branch from requestCode, and any cancel returns before that. Exceptions thrown
     * while a branch is set up are caught and only printed, but code inside upload callbacks and
     * launched coroutines runs later, outside this try.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        try {
            if (requestCode == Global.REQUEST_CODE_SCAN_IMAGE) {
                val imgList: List<Media>? =
                    data?.getParcelableArrayListExtra<Media>("select_result")
                if (imgList != null && imgList.isNotEmpty()) {
                    // First pass checks every picked path before any upload starts, so one bad
                    // extension or size rejects the whole batch. Empty paths are skipped and do
                    // not count as failures.
                    for (i in imgList.indices){
                        val filePath = imgList[i].path
                        if (TextUtils.isEmpty(filePath)) continue
                        val fileName = FileUtils.getSuffix(filePath)
                        if (!suffix.contains(fileName)) {
                            val toast: Toast = Toast.makeText(
                                requireActivity(),
                                "可上传excel、word、pdf、图片格式(png、jpg、jpeg)",
                                Toast.LENGTH_SHORT
                            )
                            toast.show()
                            return
                        }
                        // isLarge shows its own toast, so this return needs no message here.
                        if (isLarge(filePath)) return
                    }
                    val list: MutableList<FileInfo> = ArrayList()
                    var index = 0
                    // Counts only paths whose file exists, which is exactly the set uploaded
                    // below. This lets the onFinally counter know when the last upload is done.
                    // For example, with three picks and one missing file, total is 2 and doUpload
                    // runs after the second onFinally.
                    val total = imgList.count { !TextUtils.isEmpty(it.path) && File(it.path).exists() }
                    // With nothing to upload, the loading dialog is never shown.
                    if (total == 0) return
                    CoroutineScope(Dispatchers.Main).launch {
                        loadingDialog
                    }
                    for (i in imgList.indices) {
                        val filePath = imgList[i].path
                        if (!TextUtils.isEmpty(filePath)) {
                            val file = File(filePath)
                            if (file.exists()) {
                                val fileName = FileUtils.parseName2(filePath)
                                // The object key keeps the raw file name. The public URL uses the
                                // same date folder with the name URL-encoded. For example, "a
                                // b.pdf" gives the key "android/<yyyy-MM-dd>/a b.pdf" and a URL
                                // ending "/a%20b.pdf".
                                val objName = "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + fileName
                                val url =
                                    "https://files.example/android/" + DateUtils.getCurrentStandardDate(
                                        "yyyy-MM-dd"
                                    ) + "/" + URLEncoder.encode(fileName, "utf-8").replace("+", "%20")
                                AliOSSUtils.uploadBase(
                                    requireActivity(),
                                    file,
                                    objName,
                                    object: AliOSSCallBack {
                                        override fun onUploadSuccess(callback: AliCallBack?) {
                                            // Only successful uploads are collected, so the list
                                            // later sent to doUpload can be shorter than total.
                                            list.add(FileInfo(url, filePath, fileName))

                                            (activity as? WorkDetailActivity)?.refresh()
                                        }

                                        override fun onUploadFailure() {
                                            (activity as? WorkDetailActivity)?.refresh()
                                            ToastUtils.showToastPost(activity, "上传失败，请重试")
                                        }

                                        // Counts every finished upload, whether it succeeded or
                                        // failed. Once the count equals total, the collected
                                        // successes go to doUpload, even if that list is empty.
                                        override fun onFinally() {
                                            (activity as? WorkDetailActivity)?.refresh()
                                            index += 1
                                            if (index == total) {
                                                (activity as? WorkDetailActivity)?.refresh()
                                                doUpload(list)
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            } else if (requestCode == Global.REQUEST_CODE_IMAGE_CAPTURE) {
                // The camera wrote its photo to the file the dialog chose before launching it. A
                // missing or empty path returns without a message.
                val url: File? = choiceFilesDialog?.cameraUrl
                val path = url?.path
                if (path.isNullOrEmpty() || !File(path).exists()) return

                if (isLarge(path)) return

                CoroutineScope(Dispatchers.Main).launch {
                    loadingDialog
                }

                val fileName = FileUtils.parseName2(path)
                val objName = "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + fileName
                val ossurl =
                    "https://files.example/android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + URLEncoder.encode(fileName, "utf-8").replace("+", "%20")
                AliOSSUtils.uploadBase(
                    requireActivity(),
                    File(path),
                    objName,
                    object : AliOSSCallBack {
                        // A single file needs no counter, so success sends it straight to
                        // doUpload, and a failure sends nothing.
                        override fun onUploadSuccess(callback: AliCallBack?) {
                            doUpload(mutableListOf(FileInfo(ossurl, path, fileName)))
                        }
                        override fun onUploadFailure() {
                            (activity as? WorkDetailActivity)?.refresh()
                            ToastUtils.showToastPost(activity, "上传失败，请重试")
                        }
                        override fun onFinally() {
                            (activity as? WorkDetailActivity)?.refresh()
                        }
                    }
                )
            } else if (requestCode == Global.REQUEST_CODE_PICK_ALL_FILE) {
                // A single pick arrives in data.data, and a multi-select arrives in clipData,
                // which is handled in the else branch.
                if (data?.data != null) {
                    // Only content URIs are handled. A single pick with any other scheme falls
                    // through and does nothing.
                    if (data!!.data?.getScheme().equals("content")) {
                        val fileList: MutableList<FileInfo> = ArrayList()
                        val sourceUri: Uri? = data?.data
                        if (sourceUri != null) {
                            // The resolved path is used only to get a file name. The bytes are
                            // copied from the URI into the document directory under that name, and
                            // that copy is what gets uploaded.
                            val url = GetFilePathFromUri.getFileAbsolutePath(requireActivity(), sourceUri)
                            val name = FileUtils.parseName2(url)
                            val dir = File(Global.getDocumentUrl())
                            if (!dir.exists()) {
                                dir.mkdirs()
                            }
                            val targetFile = File(Global.getDocumentUrl(), name)
                            // The copy runs on the IO dispatcher, and the upload starts from the
                            // copy callback only when the target file exists afterwards.
                            CoroutineScope(Dispatchers.IO).launch {
                                FileUtils.copyFieUriToInnerStorage(
                                    requireActivity(),
                                    sourceUri,
                                    targetFile,
                                    object : FileUtils.FileCallback {
                                        override fun copyFile(file: File?) {
                                            if (file != null && file.exists()) {
                                                CoroutineScope(Dispatchers.Main).launch {
                                                    loadingDialog
                                                }
                                                val objName = "android/" + DateUtils.getCurrentStandardDate(
                                                    "yyyy-MM-dd"
                                                ) + "/" + name
                                                val urls =  "https://files.example/android/" + DateUtils.getCurrentStandardDate(
                                                    "yyyy-MM-dd"
                                                ) + "/" + URLEncoder.encode(name, "utf-8").replace("+", "%20")
                                                AliOSSUtils.uploadBase(
                                                    requireActivity(),
                                                    targetFile,
                                                    objName,
                                                    object : AliOSSCallBack {
                                                        override fun onUploadSuccess(callback: AliCallBack?) {
                                                            // fileList only ever holds this one file, so it goes
                                                            // to doUpload at once.
                                                            fileList.add(FileInfo(urls,targetFile.absolutePath,name))
                                                            doUpload(fileList)
                                                        }
                                                        override fun onUploadFailure() {
                                                            ToastUtils.showToastPost(
                                                                activity,
                                                                "上传失败，请重试"
                                                            )
                                                            (activity as? WorkDetailActivity)?.refresh()
                                                        }
                                                        override fun onFinally() {
                                                            (activity as? WorkDetailActivity)?.refresh()
                                                        }
                                                    }
                                                )
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                } else {
                    // Multi-select result: each item is copied first, then all are uploaded
                    // together.
                    if (data?.clipData != null) {//多选的文件
                        val clipdata: ClipData? = data?.clipData
                        if (clipdata != null) {
                            // Serves both as the number of copies that must succeed and as the
                            // finish target for the onFinally counter below.
                            val total = clipdata.itemCount
                            val targetList: MutableList<File> = ArrayList()
                            if (!File(Global.getDocumentUrl()).exists()) File(Global.getDocumentUrl()).mkdirs()
                            CoroutineScope(Dispatchers.IO).launch {
                            for (i in 0 until total) {
                                val item = clipdata.getItemAt(i)
                                val sourceUri = item.uri
                                // The name comes from the URI's own path rather than a resolved
                                // file path, unlike the single-pick branch.
                                val name = FileUtils.parseName2(sourceUri.path)
                                val targetFile = File(Global.getDocumentUrl(), name)
                                    FileUtils.copyFieUriToInnerStorage(
                                        requireActivity(),
                                        sourceUri,
                                        targetFile,
                                        object : FileUtils.FileCallback {
                                            override fun copyFile(file: File?) {
                                                if (file != null && file.exists()) {
                                                    targetList.add(file)
                                                }
                                            }
                                        })
                            }
                            // Uploads start only when every item was copied. For example, if 2 of
                            // 3 copies succeed, nothing is uploaded and no message is shown.
                            if (targetList.size == total) {
                                var index = 0
                                //这里需要上传 并且在上传完成后需要doUpload
                                CoroutineScope(Dispatchers.Main).launch {
                                    loadingDialog
                                }
                                val tempList: MutableList<FileInfo> =
                                    ArrayList()
                                for (file in targetList) {
                                    val fileName = FileUtils.parseName2(file.absolutePath)
                                    val objName = "android/" + DateUtils.getCurrentStandardDate(
                                        "yyyy-MM-dd"
                                    ) + "/" + fileName
                                    val url =
                                        "https://files.example/android/" + DateUtils.getCurrentStandardDate(
                                            "yyyy-MM-dd"
                                        ) + "/" + URLEncoder.encode(fileName, "utf-8").replace("+", "%20")
                                    AliOSSUtils.uploadBase(
                                        requireActivity(),
                                        file,
                                        objName,
                                        object: AliOSSCallBack{
                                            override fun onUploadSuccess(callback: AliCallBack?) {
                                                // Failed uploads are left out, so doUpload may
                                                // receive fewer files than were picked.
                                                tempList.add(FileInfo(url, file.absolutePath, fileName))
                                            }
                                            override fun onUploadFailure() {
                                                (activity as? WorkDetailActivity)?.refresh()
                                                ToastUtils.showToastPost(
                                                    activity,
                                                    "上传失败，请重试"
                                                )
                                            }
                                            // Same counting as the gallery branch: every finished
                                            // upload adds one, and the last one sends tempList to
                                            // doUpload.
                                            override fun onFinally() {
                                                (activity as? WorkDetailActivity)?.refresh()
                                                index += 1
                                                if (index == total) {
                                                    doUpload(tempList)
                                                }
                                            }
                                        }
                                    )
                                }
                            }
                            }
                        }

                    }
                }

            } else if (requestCode == Global.REQUEST_CODE_RENAME) {
                // The rename screen returns the new value and the row index. A missing index reads
                // as -1 and stops here, before the loading dialog shows.
                val url = data?.getStringExtra("rename")
                val index = data?.getIntExtra("index",-1)
                if (index == null || index == -1) return
                val list = mAdapter?.getList()
                CoroutineScope(Dispatchers.Main).launch {
                    loadingDialog
                }
                // renameFile runs on the IO dispatcher with the adapter's list as it stands now.
                CoroutineScope(Dispatchers.IO).launch {
                    renameFile(list,index,url)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The network call runs on the IO dispatcher, then the result goes to the host's
     * uploadFinished on the main thread together with this fragment. If the host is no longer a
     * WorkDetailActivity, the result is dropped.
     */
    fun doUpload(fileList: List<FileInfo>) {
        CoroutineScope(Dispatchers.IO).launch {
            val repository = WorkbenchRepository()
            val result = repository.upload(FileUploadInfo(detail?.id,fileList))
            CoroutineScope(Dispatchers.Main).launch {
                (activity as? WorkDetailActivity)?.uploadFinished(result,this@TaskAnnexFragment)
            }
        }
    }

    /**
     * Returns true when the file is rejected, after showing a toast, and false for an empty path.
     * A missing file reports length 0, so it is rejected as empty.
     */
    fun isLarge(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) return false

        val file = File(url)
        if (file.length() == 0L) {
            ToastUtils.showToastPost(requireActivity(), "文件大小不能为0")
            return true
        }
        val length = file.length()
        // The limit is 20 × 1024 × 1024 = 20,971,520 bytes. A file of exactly that size passes,
        // and one of 21,000,000 bytes is rejected.
        if (length > 1024 * 1024 * 20) {
            ToastUtils.showToastPost(requireActivity(), "文件需要在20M以内")
            return true
        }
        return false
    }

    fun isEmpty() {
        // The placeholder replaces the list only when there are no files and the user cannot
        // upload. A user who can upload sees the empty list with the upload button instead.
        if (mAdapter?.getList().isNullOrEmpty() && requireView().findViewById<TextView>(R.id.upload).visibility == View.GONE ) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.item_empty)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.item_empty)?.visibility = View.GONE
        }
    }

}
