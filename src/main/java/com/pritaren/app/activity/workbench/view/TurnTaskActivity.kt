/*
 * An Android screen that either reassigns a workbench task to a new executor or edits the task's
 * description and attachments, chosen by the "type" extra (1 means edit, anything else means
 * reassign). The task detail arrives as an intent extra or is fetched by taskId, and a
 * TurnTaskPresenter is created after the view is set up. Attachments picked through
 * ChoiceFilesDialog come back in onActivityResult, where they are checked, uploaded with
 * AliOSSUtils and then added to filesAdapter. On confirm, a TurnRequestInfo is built from the
 * description, executor and attachments and passed to the presenter. The finishActivity callback
 * then closes the screen and posts the LiveData updates.
 */
package com.pritaren.app.activity.workbench.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.dmcbig.mediapicker.entity.Media
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.TurnTaskPresenter
import com.pritaren.app.adapter.FilesAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.ChoicePersonInfo
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.bean.TaskPersonInfo
import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.bean.TurnRequestInfo
import com.pritaren.app.bean.WorkbenchDetailInfo
import com.pritaren.app.bean.WorkbenchRefreshLiveData
import com.pritaren.app.callback.FileCopyCallback
import com.pritaren.app.dialog.ChoiceFilesDialog
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.AliOSSUtils
import com.pritaren.app.utils.AndroidBug5497Workaround
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.GetFilePathFromUri
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.ToastUtils
import java.io.File
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult

//任务转办

class TurnTaskActivity : BaseFloatingActivity(), ITurnTask {

    /**
     * Read from the "type" intent extra, which defaults to 0 when absent. Only the value 1 selects
     * edit mode; initView and the confirm button both branch on this same test.
     */
    var type: Int? = null
    /**
     * The task being reassigned or edited, and the source of menuId and id for every request. When
     * the intent carries none, doRequest is asked to load it by taskId.
     */
    var detail: WorkbenchDetailInfo? = null
    /**
     * The executor picked in PickPersonActivity. Only element 0 is ever used, by doTrun and by
     * finishActivity, and a new selection replaces the whole list.
     */
    var zhixingren_list: MutableList<ChoicePersonInfo>? = arrayListOf()
    /**
     * Holds the list delivered by turnUserResult.
     */
    var turnUserList: List<ChoicePersonInfo>? = null
    /**
     * Owns the attachments that are already uploaded. Its list drives the 10-attachment checks and
     * becomes the request's fileInfo.
     */
    var filesAdapter: FilesAdapter? = null

    /**
     * The order matters: extras are read before initView or doRequest, and the presenter is
     * created last. At that point detail is still null if it has to be fetched, so turnUser then
     * receives a null menuId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_turn_task)
        AndroidBug5497Workaround.assistActivity(this)
        // The `as WorkbenchDetailInfo?` cast yields null for a missing extra, but would throw
        // ClassCastException for an extra of a different type.
        detail = intent?.getSerializableExtra("info") as WorkbenchDetailInfo?
        type = intent?.getIntExtra("type", 0)
        // Only used by doRequest, to fetch the detail when the intent did not include it.
        taskId = intent?.getStringExtra("taskId")
        // initView runs here only when the detail came with the intent.
        if (detail != null) {
            initView()
        } else {
            doRequest()
        }
        presenter = TurnTaskPresenter(this)
        presenter!!.turnUser(detail?.menuId)

    }

    var taskId: String? = null

    /**
     * Wires the back button, the "@" mention watcher, the attachment list and the file chooser
     * dialog. It then sets the title and the executor section for the current mode.
     */
    fun initView() {
        findViewById<ImageView?>(R.id.back_btn)?.setOnClickListener {
            // finish runs only from the dialog's commit callback, so dismissing the dialog keeps
            // the screen and everything typed.
            CommonCenterDialog(this, "温馨提示", "取消后录入信息将不再保存", 17, "取消", "确定", object : CommonCenterDialog.CommitCallBack {
                override fun callBack() {
                    finish()
                }
            })
        }
        // Shared by both watcher methods: they remember where the "@" that opened the person
        // chooser was typed and that it was an "@".
        var lastValue = ""
        var editorDetectCursor = 0
        findViewById<EditText?>(R.id.renwumiaoshu_content)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The text just inserted is s[start, start+count). Only a lone "@" opens the chooser,
            // so pasting "@abc" does not. For example, typing "@" at index 5 gives start=5,
            // count=1, value "@", and the cursor is recorded as 5.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (count is Int) {
                    val value = s?.subSequence(start, start + count).toString()
                    if ("@" == value) { //监听@符号来判断是否弹窗
                        Intent(this@TurnTaskActivity, CommonChooseActivity::class.java).also {
                            it.putExtra("type", "person")
                            it.putExtra("menuId", detail?.menuId)
                            it.putExtra("chooseSelf", false)
                            startActivityForResult(it, Global.REQUEST_CODE_CHOOSE_PERSON)
                            editorDetectCursor = start
                            lastValue = value
                        }

                    }
                }
            }

            // This runs once the text no longer contains any "@", is non-empty, and the last
            // trigger was an "@". It then removes the one character at the recorded cursor.
            // lastValue is cleared before replace, because replace fires this watcher again and
            // the second pass must not delete another character.
            override fun afterTextChanged(s: Editable?) {
                if (s?.contains("@") == false && s.isNotEmpty()) {
                    if (lastValue == "@") {
                        lastValue = ""
                        s.replace(editorDetectCursor, editorDetectCursor + 1, "", 0, 0)
                    }
                }
            }
        })

        // filesAdapter is created only here, so until initView runs, every filesAdapter?.… call
        // elsewhere does nothing.
        findViewById<RecyclerView>(R.id.tianjiafujian_list)?.apply {
            layoutManager = LinearLayoutManager(this@TurnTaskActivity)
            filesAdapter = FilesAdapter(this@TurnTaskActivity)
            adapter = filesAdapter
        }


        // Kept in a field because the camera result reads the captured file's location back from
        // its cameraUrl.
        choiceFilesDialog = ChoiceFilesDialog(this@TurnTaskActivity)
        //任务转办
        if (type != 1) {
            // Reassign mode shows the executor picker and reports the reassign page event.
            findViewById<TextView?>(R.id.title_tv)?.text = "任务转办"
            findViewById<Group?>(R.id.zhixingren_group)?.visibility = View.VISIBLE
            BuryingPointUtils.uploadSpm(this, "GZ01.9", "", "任务转办", "APP-工作台-任务转办")
        } else {//编辑任务
            // Edit mode hides the executor picker and pre-fills the attachments and the plain
            // description from the existing detail.
            findViewById<Group?>(R.id.zhixingren_group)?.visibility = View.GONE
            filesAdapter?.setList(detail?.fileInfo)
            findViewById<EditText?>(R.id.renwumiaoshu_content)?.setText(detail?.plainContent)
            findViewById<TextView?>(R.id.title_tv)?.text = "编辑任务"
            BuryingPointUtils.uploadSpm(this, "GZ01.13", "", "编辑任务页面", "APP-工作台-编辑任务页面")
        }

    }

    var choiceFilesDialog: ChoiceFilesDialog? = null
    /**
     * Non-null once onCreate has finished. The click handlers and finishActivity rely on that.
     */
    var presenter: TurnTaskPresenter? = null

    /**
     * Dispatches clicks by view id. The cancel id asks for confirmation before finishing, the same
     * way the back button does.
     */
    fun myOnClickListener(v: View?) {
        when (v?.id) {
            www.pritaren.cdapp.R.id.btn_cancel -> {
                CommonCenterDialog(this, "温馨提示", "取消后录入信息将不再保存", 17, "取消", "确定", object : CommonCenterDialog.CommitCallBack {
                    override fun callBack() {
                        finish()
                    }
                })
            }
            // Same mode test as initView: edit mode (type 1) modifies the task, and any other type
            // reassigns it.
            www.pritaren.cdapp.R.id.btn_confirm -> {
                if (type != 1) {
                    doTrun()
                } else {
                    doModify()
                }
            }

            // Passes the current selection, type 4 and the task's menuId. The chosen people return
            // as JSON under REQUEST_CODE_PERSON.
            www.pritaren.cdapp.R.id.zhxingrenyuan_hint -> { //选择执行人员
                (this@TurnTaskActivity).startActivityForResult<PickPersonActivity>(Global.REQUEST_CODE_PERSON, "list" to zhixingren_list, "type" to 4, "menuId" to detail?.menuId)
            }

            R.id.tianjiafujian_hint -> {//添加附件
                // This blocks opening the chooser once 10 attachments exist. With 9 it opens, and
                // the result handlers then check existing plus new against the same limit.
                if (!filesAdapter?.list.isNullOrEmpty()) {
                    if (filesAdapter!!.list!!.size >= 10) {
                        Toast.makeText(this, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                this.choiceFilesDialog?.doShow()
            }


        }
    }


    //编辑任务
    fun doModify() {
        // No validation happens here, so an empty description is sent as an empty string. fileInfo
        // is assigned only when at least one attachment exists; otherwise it keeps
        // TurnRequestInfo's own initial value.
        val requestInfo = TurnRequestInfo()
        requestInfo.content = findViewById<EditText>(R.id.renwumiaoshu_content)?.text?.toString()?.trim()
        if (!filesAdapter?.list.isNullOrEmpty()) {
            requestInfo.fileInfo = filesAdapter?.list
        }
        requestInfo.taskId = detail?.id
        presenter?.doModify(requestInfo)
    }

    //转办任务
    fun doTrun() {
        // Checks run in a fixed order, executor first and then description. Each failure shows a
        // toast and returns before any request or dialog.
        val requestInfo = TurnRequestInfo()
        requestInfo.allFlag = "1"
        if (zhixingren_list.isNullOrEmpty()) {
            Toast.makeText(this, "请选择执行人员", Toast.LENGTH_SHORT).show()
            return
        }
        val taskPersonInfo = TaskPersonInfo()
        // Only the first selected person becomes the executor, even if the picker returned
        // several.
        taskPersonInfo.fromChoicePersonInfo(zhixingren_list!![0])
        requestInfo.executor = taskPersonInfo
        val content = findViewById<EditText>(R.id.renwumiaoshu_content)?.text?.toString()?.trim()
        if (content.isNullOrEmpty()) {
            Toast.makeText(this, "请填写任务描述", Toast.LENGTH_SHORT).show()
            return
        }
        requestInfo.content = content
        if (!filesAdapter?.list.isNullOrEmpty()) {
            requestInfo.fileInfo = filesAdapter?.list
        }

        requestInfo.menuId = detail?.menuId
        requestInfo.taskId = detail?.id
        // The request is sent only after the user confirms, through the presenter's doCommit.
        CommonCenterDialog(this, "温馨提示", "请确认将任务转办给新的执行人？", 17, "取消", "确定", object : CommonCenterDialog.CommitCallBack {
            override fun callBack() {
                presenter?.doCommit(requestInfo)
            }
        })

    }


    /**
     * Only the list is kept; the show flag is not used here.
     */
    override fun turnUserResult(list: List<ChoicePersonInfo>?, show: Boolean) {
        turnUserList = list
    }

    /**
     * Result code 2 with "refresh" tells the caller to reload. finish() does not end this method,
     * so the LiveData posts below still run afterwards.
     */
    override fun finishActivity(operate: String) {
        setResult(2, Intent().apply {
            putExtra("refresh", true)
        })
        finish()
        // Only "turn" updates the cached detail: it takes the new executor from zhixingren_list[0]
        // and publishes the detail to TaskStateChangeLiveData. Every operate value posts the
        // workbench refresh flag.
        if (operate == "turn") { //转办，并状态变化，更新任务状态
            val taskInfo = TaskPersonInfo()
            taskInfo.fromChoicePersonInfo(zhixingren_list!![0])
            detail?.executor = taskInfo
            TaskStateChangeLiveData.getInstance().value = detail
        }

        WorkbenchRefreshLiveData.getInstance().value = true
    }

    /**
     * Handles the results of every screen this activity starts. A cancelled result returns at
     * once, and any exception in the body is caught and only printed, so a failing branch just
     * leaves the screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_CANCELED) return
        try {
            if (requestCode == Global.REQUEST_CODE_SCAN_IMAGE) {
                // Gallery picks arrive as Media items under "select_result".
                val list = data?.getParcelableArrayListExtra<Media>("select_result")
                if (!list.isNullOrEmpty()) {
                    // Two limits apply: the pick alone may not exceed 10, and neither may existing
                    // plus new. For example, 7 existing and 4 picked make 11 and are rejected,
                    // while 6 and 4 make 10 and pass.
                    if (list.size > 10) {
                        Toast.makeText(this, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                        return
                    }

                    val al = filesAdapter?.list
                    if (!al.isNullOrEmpty()) {
                        if (filesAdapter?.list?.size?.plus(list.size)!! > 10) {
                            Toast.makeText(this, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }

                    // Every item is validated before any upload starts. One suffix outside the
                    // suffix list, or one file that fails isLarge, aborts the whole batch.
                    list.forEach {
                        if (!it.path.isNullOrEmpty()) {
                            val type = FileUtils.getSuffix(it.path)

                            if (type !in suffix) {
                                Toast.makeText(this, "可上传excel、word、pdf、图片格式(png、jpg、jpeg)", Toast.LENGTH_SHORT).show()
                                return
                            }
                            if (isLarge(it.path)) {
                                return
                            }
                        }
                    }
                    // These counters are only changed inside Main-dispatcher coroutines, so
                    // increments from different upload callbacks never run at the same time.
                    var count = list.size //待上传的文件个数
                    var uploadCount = 0 //已完成上传的文件个数
                    CoroutineScope(Dispatchers.Main).launch {

                        loadingDialog
                    }
                    list.forEach {
                        if (!it.path.isNullOrEmpty() && File(it.path).exists()) {
                            val name = FileUtils.parseName2(it.path)
                            // The object key is "android/<yyyy-MM-dd>/<name>"; the stored URL uses
                            // the same path with the name percent-encoded, so for example a space
                            // becomes "%20".
                            val path = "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + name
                            val finalUrlFileName = "https://attachments.example/android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + URLEncoder.encode(name, "utf-8").replace("+", "%20")
                            // The upload callbacks switch to Dispatchers.Main before touching the
                            // adapter or the dialog, because views may only change on the main
                            // thread.
                            AliOSSUtils.uploadBase(this@TurnTaskActivity, File(it.path), path, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                    val fileInfo = FileInfo()
                                    fileInfo.type = FileUtils.getSuffix(it.path)
                                    fileInfo.url = finalUrlFileName
                                    fileInfo.localPath = it.path
                                    fileInfo.name = name

                                    // uploadCount counts successes and failures alike, so the
                                    // dialog closes when the last upload finishes either way. For
                                    // example, with 3 files of which one fails, the count reaches
                                    // 3 on whichever callback comes last.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        uploadCount++
                                        filesAdapter?.addItem(fileInfo)
                                        if (uploadCount == count) {
                                            loadingDialog.cancel()
                                        }
                                    }

                                }

                                override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                                    // A failure also advances uploadCount so the batch can still
                                    // complete, and it shows an error toast built from the client
                                    // message and the service error code.
                                    CoroutineScope(Dispatchers.Main).launch { uploadCount++; if (uploadCount == count) loadingDialog.hide() }
                                    CoroutineScope(Dispatchers.Main).launch {
                                        Global.makeSuccessFailToast(this@TurnTaskActivity, clientExcepion?.message, serviceException?.errorCode)
                                        Log.e("上传原生相册失败,", FileUtils.parseName(it.path))

                                    }
                                }
                            })

                        }

                    }


                }

            } else if (requestCode == Global.REQUEST_CODE_IMAGE_CAPTURE) {//拍照图片
                // The camera wrote its file to the location the dialog stored in cameraUrl.
                // Nothing is uploaded unless that file exists.
                val url = choiceFilesDialog?.cameraUrl
                if (!url?.path.isNullOrEmpty() && File(url?.path).exists()) {
                    var fileName: String? = null
                    var localPath: String? = null
                    var picUrl: String? = null
                    if (!filesAdapter?.list.isNullOrEmpty()) {
                        // A photo is one new file, so existing + 1 must stay within 10. Only size
                        // is checked here, not the suffix.
                        if (filesAdapter?.list?.size?.plus(1)!! > 10) {
                            Toast.makeText(this, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    if (isLarge(url?.path)) {
                        return
                    }
                    CoroutineScope(Dispatchers.Main).launch {
                        loadingDialog
                    }
                    localPath = url?.path
                    fileName = FileUtils.parseName2(localPath)
                    val path = "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + fileName
                    picUrl = "https://attachments.example/android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + URLEncoder.encode(fileName, "utf-8").replace("+", "%20")
                    // A single upload: success adds the entry and cancels the dialog, while
                    // failure only hides the dialog.
                    AliOSSUtils.uploadBase(this@TurnTaskActivity, File(url?.path), path, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                            CoroutineScope(Dispatchers.Main).launch {
                                val fileInfo = FileInfo()
                                fileInfo.type = FileUtils.getSuffix(localPath)
                                fileInfo.url = picUrl
                                fileInfo.localPath = localPath
                                fileInfo.name = fileName
                                filesAdapter?.addItem(fileInfo)
                                loadingDialog.cancel()
                            }
                        }

                        override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                            CoroutineScope(Dispatchers.Main).launch {
                                loadingDialog.hide()
                            }
                        }
                    })

                }


            } else if (requestCode == Global.REQUEST_CODE_PICK_ALL_FILE) {//选择文件
                // A single picked document arrives in data.data, and several arrive in clipData.
                // Only a "content" scheme URI is handled in the single case.
                if (data?.data != null) {
                    // A single content URI is resolved to a file path and copied into
                    // Global.documentUrl; the copy is then uploaded and recorded with its url.
                    if (data.data?.scheme == "content") { //单个文件文件地址，需要转换为路径
                        data.data?.let {
                            // A single document counts as one new file, so the limit check is
                            // existing + 1.
                            if (!filesAdapter?.list.isNullOrEmpty()) { //文件加起来不超过10个
                                if (filesAdapter?.list?.size?.plus(1)!! > 10) {
                                    Toast.makeText(this, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                                    return
                                }
                            }
                            // The local name comes from the resolved path, and the copy is written
                            // under Global.documentUrl with that name.
                            val realFilePath = GetFilePathFromUri.getFileAbsolutePath(this, it)
                            val fileName = FileUtils.parseName2(realFilePath)
                            if (!File(Global.documentUrl).exists()) {
                                File(Global.documentUrl).mkdirs()
                            }

                            val file = File(Global.documentUrl, fileName)
                            // A name that resolves outside the document directory ends the
                            // handling with no message.
                            if (!isInsideDocumentDir(file)) {
                                return
                            }
                            // The copy runs on the IO dispatcher; the callback uploads the copy,
                            // then adds the entry and cancels the loading dialog.
                            CoroutineScope(Dispatchers.IO).launch {
                                FileUtils.copyFieUriToInnerStorage(this@TurnTaskActivity, it, file, object : FileCopyCallback {
                                    override fun copyFileFinish() {
                                        // The upload starts from the copy-finished callback, so it
                                        // runs on whatever thread FileUtils invokes it on. The
                                        // entry's type comes from the file name's suffix.
                                        val uploadPath = "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + fileName
                                        val uploadUrl = "https://attachments.example/android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + URLEncoder.encode(fileName, "utf-8").replace("+", "%20")
                                        AliOSSUtils.uploadBase(this@TurnTaskActivity, file, uploadPath, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                                CoroutineScope(Dispatchers.Main).launch {
                                                    val fileInfo = FileInfo()
                                                    fileInfo.localPath = file.absolutePath
                                                    fileInfo.name = fileName
                                                    fileInfo.type = FileUtils.getSuffix(fileName)
                                                    fileInfo.url = uploadUrl
                                                    filesAdapter?.addItem(fileInfo)
                                                    loadingDialog.cancel()
                                                }
                                            }

                                            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                                                CoroutineScope(Dispatchers.Main).launch {
                                                    loadingDialog.hide()
                                                }
                                            }
                                        })
                                    }


                                })
                            }

                        }
                    }
                } else if (data?.clipData != null) {//多个文件
                    val clip = data.clipData
                    if (clip != null) {
                        // Same two limits as the gallery path: at most 10 picked, and at most 10
                        // together with existing attachments.
                        if (clip.itemCount > 10) {
                            Toast.makeText(this, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                            return
                        }
                        if (!filesAdapter?.list.isNullOrEmpty()) {
                            if ((filesAdapter?.list?.size)?.plus(clip.itemCount)!! > 10) {
                                Toast.makeText(this, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                                return
                            }
                        }

                        // Each item's local name comes from its URI path, placed under
                        // Global.documentUrl.
                        var count = clip.itemCount
                        var successFile = mutableListOf<File>()

                        // Each item is copied into the document directory on the IO dispatcher,
                        // one after the other; the uploads start once every copy has succeeded.
                        CoroutineScope(Dispatchers.Main).launch {
                        // The copies run one at a time inside this Main coroutine. If any item
                        // resolves outside the document directory, return@launch ends the batch
                        // and nothing is uploaded, not even items already copied.
                        for (i in 0 until count) {
                            val mUri = clip.getItemAt(i).uri
                            val mFileName = FileUtils.parseName2(mUri.path)
                            val localFile = File(Global.documentUrl, mFileName)
                            if (!isInsideDocumentDir(localFile)) {
                                return@launch
                            }
                            // suspendCoroutine pauses the loop until copyFileFinish calls resume.
                            // The next copy therefore starts only after the previous one reports
                            // completion.
                            suspendCoroutine<Unit> { cont ->
                            CoroutineScope(Dispatchers.IO).launch {
                                FileUtils.copyFieUriToInnerStorage(this@TurnTaskActivity, mUri, localFile, object : FileCopyCallback {
                                    override fun copyFileFinish() {
                                        cont.resume(Unit)
                                    }
                                })
                            }
                            }
                            // A file is recorded only after its copy has resumed the loop.
                            successFile.add(localFile)

                        }
                        var uploadSuccessFileCount = 0//已完成上传的文件个数
                        //上传
                        if (successFile.size == count) {
                            CoroutineScope(Dispatchers.Main).launch {
                                loadingDialog
                            }
                            // Uploads start together, one call per copied file, with the object
                            // key and stored URL built from the copy's name.
                            successFile.forEach {
                                val uploadName = FileUtils.parseName2(it.absolutePath)
                                val uploadPath = "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + uploadName
                                val uploadUrl = "https://attachments.example/android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + URLEncoder.encode(uploadName, "utf-8").replace("+", "%20")
                                AliOSSUtils.uploadBase(this@TurnTaskActivity, it, uploadPath, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

                                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                        val fileInfo = FileInfo()
                                        fileInfo.type = FileUtils.getSuffix(uploadName)
                                        fileInfo.name = uploadName
                                        fileInfo.localPath = it.absolutePath
                                        fileInfo.url = uploadUrl
                                        CoroutineScope(Dispatchers.Main).launch {
                                            uploadSuccessFileCount++
                                            filesAdapter?.addItem(fileInfo)
                                            // uploadSuccessFileCount counts both outcomes, so the
                                            // dialog closes when the last of count callbacks
                                            // arrives.
                                            if (uploadSuccessFileCount == count) {
                                                loadingDialog.cancel()
                                            }
                                        }

                                    }

                                    override fun onFailure(
                                        request: PutObjectRequest?,
                                        clientExcepion: ClientException?,
                                        serviceException: ServiceException?,
                                    ) {
                                        // Each failed file shows its own toast and still advances
                                        // the shared counter.
                                        CoroutineScope(Dispatchers.Main).launch {
                                            uploadSuccessFileCount++
                                            if (uploadSuccessFileCount == count) loadingDialog.hide()
                                            Toast.makeText(this@TurnTaskActivity, "文件上传失败", Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                })
                            }
                        }
                        }
                    }
                }
            } else if (requestCode == Global.REQUEST_CODE_PERSON) {//选择转办人员
                // The picker returns the people as JSON. The old list is cleared and then replaced
                // by the parsed one, and only its first entry is shown as a chip. A JSON empty
                // array makes get(0) throw, which the outer catch absorbs.
                val personList = data?.getStringExtra("result")
                if (!personList.isNullOrEmpty()) {
                    zhixingren_list?.clear()

                    zhixingren_list = GsonUtils().myGson().fromJson<MutableList<ChoicePersonInfo>>(personList, object : TypeToken<MutableList<ChoicePersonInfo>>() {}.type)
                    handlePerson(zhixingren_list?.get(0))

                }


            } else if (requestCode == Global.REQUEST_CODE_CHOOSE_PERSON) {//@相关人员
                val personList = data?.getStringExtra("result")
                if (!personList.isNullOrEmpty()) {
                    // The chosen names go in at the cursor, right after the typed "@"; each further
                    // name gets its own "@".
                    val people = GsonUtils().myGson().fromJson<MutableList<TaskPersonInfo>>(personList, object : TypeToken<MutableList<TaskPersonInfo>>() {}.type)
                    // selectionStart is -1 when the field has no selection, so it is raised to 0.
                    // For example, with "hi @" and the cursor at 4, picking A and B gives "hi
                    // @A@B". A null userName adds nothing between the separators.
                    findViewById<EditText>(R.id.renwumiaoshu_content)?.let { it.text.insert(it.selectionStart.coerceAtLeast(0), people.joinToString("@") { p -> p.userName ?: "" }) }
                }
            } else if (requestCode == Global.REQUEST_CODE_RENAME) {
                // The index defaults to 0 when the extra is missing. The new name is set on the
                // existing entry and only that row is redrawn.
                val name = data?.getStringExtra("rename")
                val index = data?.getIntExtra("index", 0)
                if (!name.isNullOrEmpty() && index != null) {

                    filesAdapter?.list?.get(index)?.name = name
                    filesAdapter?.notifyItemChanged(index)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * canonicalPath resolves "..", so a name like "../a.pdf" lands in the parent and fails the
     * test. Adding the separator stops a sibling such as "docs2" from matching a base "docs", and
     * the base directory itself also fails.
     */
    private fun isInsideDocumentDir(file: File): Boolean {
        val basePath = File(Global.documentUrl).canonicalPath
        return file.canonicalPath.startsWith(basePath + File.separator)
    }

    /**
     * Shows at most one chip: the container is emptied first, and the chip's tag is set to the
     * person's code. Deleting the chip removes that person from zhixingren_list and refreshes the
     * hint, so doTrun then asks for an executor again.
     */
    fun handlePerson(chioceInfo: ChoicePersonInfo?) {
        findViewById<LinearLayout?>(R.id.zhxingrenyuan_chips)?.removeAllViews()
        handlePersonView()
        val view = View.inflate(this@TurnTaskActivity, R.layout.item_chip_layout, null)
        view?.tag = chioceInfo?.code
        view?.findViewById<TextView>(R.id.person_name)?.text = chioceInfo?.codeName
        view?.findViewById<ImageView?>(R.id.person_del)?.setOnClickListener {
            findViewById<LinearLayout?>(R.id.zhxingrenyuan_chips)?.removeView(view)
            zhixingren_list?.remove(chioceInfo)
            handlePersonView()

        }

        findViewById<LinearLayout?>(R.id.zhxingrenyuan_chips)?.addView(view)


    }

    /**
     * With no executor, the hint shows the placeholder and the person row is hidden. With one, the
     * hint text is blanked and the row is shown.
     */
    fun handlePersonView() {
        if (zhixingren_list.isNullOrEmpty()) {
            findViewById<TextView?>(R.id.zhxingrenyuan_hint)?.text = "请选择"
            findViewById<RelativeLayout?>(R.id.zhxingrenyuan_person)?.visibility = View.GONE
        } else {
            findViewById<TextView?>(R.id.zhxingrenyuan_hint)?.text = ""
            findViewById<RelativeLayout?>(R.id.zhxingrenyuan_person)?.visibility = View.VISIBLE
        }
    }

    // The loading view while an attachment uploads; the loading dialog has no text line for msg.
    fun showLoadingView(msg: String?) {
        getLoadingDialog()
    }

    //ps图片
    var suffix: MutableList<String> = mutableListOf("jpeg", "jpg", "png")

    /**
     * A null or empty path counts as acceptable. File.length() returns 0 for a missing file, so
     * such a path is rejected as zero-sized. The limit is 20 × 1024 × 1024 = 20,971,520 bytes:
     * exactly that passes, and one byte more shows a toast and returns true.
     */
    fun isLarge(path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }

        val file = File(path)
        if (file.length() == 0L) {
            ToastUtils.showToastPost(this, "文件大小不能为0")
            return true
        }
        if (file.length() > 20 * 1024 * 1024) { //20m以上
            ToastUtils.showToastPost(this, "文件需要在20M以内")
            return true
        }
        return false
    }

    /**
     * The detail is fetched on the IO dispatcher, and the result is handed to
     * DoRequestResultHandler on the main thread, so that handler may touch views.
     */
    fun doRequest() {
        loadingDialog
        CoroutineScope(Dispatchers.IO).launch {

            val result = WorkbenchRepository().taskDetail(taskId)
            CoroutineScope(Dispatchers.Main).launch {

                DoRequestResultHandler(result, this@TurnTaskActivity).run()
            }
        }

    }

}
