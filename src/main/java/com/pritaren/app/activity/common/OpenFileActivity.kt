/*
 * Shows a document inside the app, given either a URL or a content Uri from the launching Intent.
 * onCreate picks the source: a Uri is copied into Global.documentUrl, while a URL is kept as is.
 * It then sets up the title-bar buttons and calls openFile, which shows a cached copy or downloads
 * one with OkHttp. The download callback saves the body and posts back to the main thread.
 * displayFile renders PDFs with pdfView and other types with the TBS reader, falling back to
 * thirdOpen. getLocalFile builds every local path from mFileName, and downSuccess decides whether
 * onDestroy deletes that file.
 */
package com.pritaren.app.activity.common

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.pritaren.app.R
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.PageTimesInfo
import com.pritaren.app.bean.ShareInfo
import com.pritaren.app.databinding.ActivityOpenFileBinding
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.ClipboardManagerUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.IntentUtil
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.MyShareUtils
import com.pritaren.app.utils.PermissionUtils
import com.pritaren.app.utils.StringUtils
import com.pritaren.app.utils.ToastUtils
import com.tencent.tbs.reader.ITbsReaderCallback
import com.tencent.tbs.reader.TbsFileInterfaceImpl
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.io.IOException
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.jetbrains.anko.startActivity

/**
 * Serves as the click listener for the bound layout and as the ITbsReaderCallback passed to
 * openFileReader.
 */
class OpenFileActivity : BaseFloatingActivity(), View.OnClickListener, ITbsReaderCallback {

    var databing: ActivityOpenFileBinding? = null
    var mUri: Uri? = null
    /**
     * Holds the remote URL with its target=_pdf parameter removed. After a Uri copy it holds the
     * absolute path of the copy instead.
     */
    var mFileUrl: String? = ""
    var mFileName: String? = ""
    /**
     * destroy() can be reached from both onPause (when finishing) and onDestroy; this flag makes
     * the second call return at once.
     */
    private var hasDestroyed = false
    /**
     * Set only in doHandle after the body is saved. While it is false, onDestroy deletes the local
     * file.
     */
    private var downSuccess = false

    /**
     * When empty, recordClickAction sends nothing.
     */
    var mReportId: String? = ""
    var shareInfo: ShareInfo? = null
    var waterList: List<String>? = null
    var pageTimesInfo: PageTimesInfo? = null

    /**
     * The values "0" and "1" turn on page timing and report events; "2" adds one more download
     * event.
     */
    var from: String? = ""
    var mTitle: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BuryingPointUtils.uploadSpm(this, "100.8", "", "文件预览", "APP-文件预览")
        databing = DataBindingUtil.setContentView(this, R.layout.activity_open_file)
        databing?.onClickListener = this
        intent?.let { it ->
            mReportId = it.getStringExtra("reportId")
            from = it.getStringExtra("from")
            mTitle = it.getStringExtra("title")
            // Both spellings are stripped, so "x/a.pdf?target=_pdf" becomes "x/a.pdf" and
            // "x/a?id=1&target=_pdf" becomes "x/a?id=1".
            mFileUrl = it.getStringExtra("url")?.replace("?target=_pdf", "")?.replace("&target=_pdf", "")
            // With no URL a "uri" extra is required; without either one the activity finishes
            // here.
            if (mFileUrl.isNullOrEmpty()) {
                mUri = it.getParcelableExtra("uri")
                if (mUri == null) {
                    finish()
                    return
                }
                // The last path segment names the copy, e.g. a path ending "/docs/a.pdf" gives
                // Global.documentUrl/a.pdf. If the path is empty, mFileUrl stays empty and the
                // check after this block finishes the activity.
                val idx = mUri!!.path
                if (idx?.isNotEmpty() == true) {
                    val file = File(Global.documentUrl, idx.substring(idx.lastIndexOf("/") + 1))
                    if (File(Global.documentUrl).exists().not()) {
                        File(Global.documentUrl).mkdirs()
                    }
                    FileUtils.copyFieUriToInnerStorage(this, mUri!!, file)
                    mFileUrl = file.absolutePath
                }
            } else {
                if (mFileUrl!!.contains("hideWater=Y")) {
                    addedWater = true
                }
            }
            shareInfo = it.getSerializableExtra("info") as? ShareInfo
            // 增加自定义的按钮，优化每个按钮间距
            var count = 0
            val showButtons = it.getStringExtra("showButtons")
            // An explicit showButtons string overrides the ShareInfo flags. Matching is by
            // substring, so "copy,share" shows the copy and share buttons.
            if (showButtons.isNullOrEmpty().not()) {
                if (showButtons!!.contains("copy")) {
                    databing?.copyBtn?.visibility = View.VISIBLE
                    count++
                }
                if (showButtons.contains("download")) {
                    databing?.downloadBtn?.visibility = View.VISIBLE
                    count++
                }
                if (showButtons.contains("share")) {
                    databing?.shareBtn?.setImageResource(R.mipmap.header_share)
                    databing?.shareBtn?.visibility = View.VISIBLE
                    count++
                }
                if (count > 3) count = 3
            } else {
                // Without showButtons, isshareanddown "Y" shows download and share. isshare "Y"
                // shows only share, with a different icon.
                if ("Y" == shareInfo?.isshareanddown) {
                    databing?.downloadBtn?.visibility = View.VISIBLE
                    databing?.shareBtn?.setImageResource(R.mipmap.header_share)
                    databing?.shareBtn?.visibility = View.VISIBLE
                    count = 2
                } else if ("Y" == shareInfo?.isshare) {
                    databing?.shareBtn?.setImageResource(R.mipmap.share)
                    databing?.shareBtn?.visibility = View.VISIBLE
                } else {
                    databing?.shareBtn?.visibility = View.GONE
                }
            }
            // Zero is raised to one, so the margins are always at least 40dp. For example, two
            // buttons give 80dp on each side.
            count = if (count == 0) 1 else count
            val params = databing?.titleTv?.layoutParams
            if (params is ConstraintLayout.LayoutParams) {
                params.leftMargin = count * DensityUtils.dip2px(this, 40f)
                params.rightMargin = count * DensityUtils.dip2px(this,40f)
                databing?.titleTv?.layoutParams = params
            }
            waterList = it.getStringArrayListExtra("waterList")
            if (waterList?.isEmpty() == true) {
            }
        }
        // Reached when neither the URL nor the Uri produced a path.
        if (mFileUrl.isNullOrEmpty()) {
            finish()
            return
        }
        // doHandle may replace this name with the one from a content-disposition header, which
        // also moves the path that getLocalFile returns.
        mFileName = FileUtils.parseName(mFileUrl)
        databing?.titleTv?.text = mTitle
        openFile()
    }

    /**
     * 判定本地是否存在，如果存在则直接展示，如果不存在，通过网络拉取
     */
    fun openFile() {
        if (isLocalExist()) {
            displayFile()
        } else {
            loadingDialog
            download()
        }
    }

    /**
     * Does nothing when shareInfo is null. An empty title or text becomes the file name if it
     * contains Chinese characters, and a fixed label otherwise. A platforms string is parsed into
     * a list, and a list of exactly one platform passes true to showCustomDisplayList.
     */
    fun doShare() {
        shareInfo?.let {
            if (it.shareTitle.isNullOrEmpty()) {
                it.shareTitle = if (StringUtils.hasChinese(mFileName)) mFileName else "产品资料"
            }
            if (it.shareText.isNullOrEmpty()) {
                it.shareText = if (StringUtils.hasChinese(mFileName)) mFileName else "产品资料"
            }
            if (it.shareImageUrl.isNullOrEmpty()) {
                it.shareImageUrl = Global.getsharelogo()
            }
            if (it.platforms?.isNotEmpty() == true) {
                val shareUtils = MyShareUtils(this@OpenFileActivity)
                val platList = shareUtils.getPlatFormFromString(it.platforms)
                if (platList?.isNotEmpty() == true) {
                    shareUtils.showCustomDisplayList(it, platList.size == 1, *platList.toTypedArray())
                }
            } else {
                MyShareUtils(this@OpenFileActivity).showSharePlan(it, false)
            }
        }
    }

    /**
     * Callers pass 1 for share, 2 for download and 3 for copying the link. The request runs in a
     * new IO-dispatcher scope that is not tied to this activity's lifecycle.
     */
    fun recordClickAction(shareType: Int) {
        if (mReportId.isNullOrEmpty().not()) {
            CoroutineScope(Dispatchers.IO).launch {
                //分享记录
                Repository().reportShareLog(mReportId!!, shareType)
            }
        }
    }

    fun displayFile() {
        // Stays 0 when the engine is already loaded. A non-zero result from initEngine sends the
        // file to thirdOpen.
        var karma = 0
        try {
            val path = getLocalFile().path
            if (!TextUtils.isEmpty(path)) {
                val fileName = mFileName
                if (fileName != null) {
                    // Only ".pdf" and ".PDF" match here, so a name ending ".Pdf" goes on to the
                    // TBS path.
                    if (fileName.endsWith(".pdf") || fileName.endsWith(".PDF")) {
                        BuryingPointUtils.uploadSpm(this, "100.8.1", mFileUrl, "GitHub插件打开PDF", "APP-文件预览-GitHub插件打开PDF")
                        databing?.pdfView?.visibility = View.VISIBLE
                        databing?.rlRoot?.visibility = View.GONE
                        databing?.pdfView?.fromFile(getLocalFile())?.enableAnnotationRendering(true)?.load()
                        // Returning here keeps PDFs from ever reaching the TBS reader.
                        return
                    }
                    databing?.pdfView?.visibility = View.GONE
                    databing?.rlRoot?.visibility = View.VISIBLE
                    if (!TbsFileInterfaceImpl.isEngineLoaded()) {
                        karma = TbsFileInterfaceImpl.initEngine(this)
                    }
                    if (karma != 0) {
                        thirdOpen()
                        return
                    }
                    // The extension is passed without its dot, e.g. "docx".
                    if (TbsFileInterfaceImpl.canOpenFileExt(parseFormat(fileName))) {
                        BuryingPointUtils.uploadSpm(this, "100.8.2", mFileUrl, "tbs打开文档", "APP-文件预览-tbs打开文档")
                        val localBundle = Bundle()
                        localBundle.putString("filePath", getLocalFile().path)
                        localBundle.putString("fileExt", parseFormat(fileName))
                        localBundle.putString("tempPath", getExternalFilesDir("temp")?.absolutePath)
                        localBundle.putString("set_content_view_height", databing?.rlRoot?.measuredHeight.toString())
                        val red = TbsFileInterfaceImpl.getInstance().openFileReader(this, localBundle, this, databing?.rlRoot)
                        // Any non-zero return from openFileReader is treated as failure.
                        if (red != 0) {
                            thirdOpen()
                        }
                    } else {
                        thirdOpen()
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while rendering also falls back to another app.
            LogUtils.e("OpenFileActivity", "displayFile: $e")
            thirdOpen()
        }
    }

    /**
     * Picks a MIME type from the path's extension and hands the file to another app. It finishes
     * this activity in every branch, including after the unsupported-type toast.
     */
    fun thirdOpen() {
        BuryingPointUtils.uploadSpm(this, "100.8.3", mFileUrl, "调第三方APP打开", "APP-文件预览-调第三方APP打开")
        val path = getLocalFile().path
        when {
            path.endsWith(".docx") || path.endsWith(".doc") -> {
                IntentUtil.startActionFile(this, getLocalFile(), if (path.endsWith(".docx")) "application/vnd.openxmlformats-officedocument.wordprocessingml.document" else IntentUtil.WORD_TYPE)
            }
            path.endsWith(".pdf") || path.endsWith(".PDF") -> {
                IntentUtil.startActionFile(this, getLocalFile(), IntentUtil.PDF_TYPE)
            }
            path.endsWith(".xls") || path.endsWith(".xlsx") -> {
                IntentUtil.startActionFile(this, getLocalFile(), if (path.endsWith(".xlsx")) "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" else IntentUtil.EXCEL_TYPE)
            }
            else -> {
                ToastUtils.showToastPost(this, "该文档类型暂无法打开")
            }
        }
        finish()
    }

    /**
     * Takes the text after the last dot, e.g. "a.b.docx" gives "docx". With no dot, lastIndexOf
     * returns -1, so the whole name is returned.
     */
    fun parseFormat(fileName: String): String {
        return fileName.substring(fileName.lastIndexOf(".") + 1)
    }

    fun isLocalExist(): Boolean {
        return getLocalFile().exists()
    }

    fun getLocalFile(): File {
        // Reflects the current mFileName, so the file checked before a download can differ from
        // the one saved after it.
        return File(Global.documentUrl, mFileName)
    }

    /**
     * Uses a new OkHttpClient for each call, and enqueue runs the callbacks off the main thread.
     * The catch covers request building, e.g. Request.Builder.url throws IllegalArgumentException
     * for an unparsable URL.
     */
    fun download() {
        try {
            val client = OkHttpClient()
            val request = Request.Builder().url(mFileUrl!!).build()
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    failShow()
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response after handling, including after doHandle has read
                    // its body stream.
                    response.use {
                        val type = response.headers["Content-Type"]
                        if (type?.isNotEmpty() == true) {
                            val lowerType = type.lowercase()
                            // An HTML or XML content type means a page rather than a file, so the
                            // URL is reopened in WebViewActivity and this screen finishes.
                            if (lowerType.contains("/html") || lowerType.contains("/xml")) {
                                finish()
                                startActivity<WebViewActivity>("url" to mFileUrl, "showTabBar" to true)
                            } else doHandle(response)
                        } else doHandle(response)
                    }
                }
            })
        } catch (e: Exception) {
            closeLoadingView()
        }
    }

    fun doHandle(response: Response) {
        // An error status carries no document, so its body is neither saved nor shown.
        if (!response.isSuccessful) {
            failShow()
            return
        }
        // OkHttp header lookup ignores case. For example, attachment; filename="a%20b.pdf" is
        // decoded to "a b.pdf", then quotes, spaces and slashes are removed, giving "ab.pdf". A
        // split that does not yield exactly two parts keeps the old name.
        val contentHeader = response.headers["content-disposition"]
        contentHeader?.let {
            if (it.isNotEmpty()) {
                var split = listOf<String>()
                if (it.contains("filename=")) {
                    split = it.split("filename=")
                } else if (it.contains("fileName=")) {
                    split = it.split("fileName=")
                }
                if (split.size == 2) {
                    if (split[1].isNotEmpty()) {
                        mFileName = mFileName?.trim()
                        mFileName = URLDecoder.decode(split[1], "UTF-8").replace("\"", "").replace(" ", "").replace("/", "")
                    }
                }
            }
        }
        // Any result other than true, including null, is handled as a failure.
        val flag = FileUtils.saveFileToLocal(response.body?.byteStream(), null, Global.documentUrl, mFileName, null)
        if (flag == true) {
            downSuccess = true
            successShow()
        } else {
            failShow()
        }
    }

    fun successShow() {
        // Display must run on the main thread. A screen that is already finishing skips both
        // display and closing the loading view.
        Handler(this.mainLooper).post {
            if (this.isFinishing.not()) {
                displayFile()
                closeLoadingView()
            }
        }
    }

    fun failShow() {
        // This runs on the OkHttp callback thread, which has no Looper, so the loading view and
        // toast calls are posted to the main looper.
        Handler(this.mainLooper).post {
            closeLoadingView()
            ToastUtils.showToastPost(this, "下载失败，请重新下载")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroy()
        // The local file is deleted whenever this instance did not download it. That includes a
        // cached copy shown by openFile and a copy made from a Uri.
        if (!downSuccess) FileUtils.deleteFileWithPath(getLocalFile().path)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("文件预览页")
        // The enter time is recorded on each resume. A URL ending ".pdf" picks the pdf label and
        // event; anything else gets the other label, chosen again by from.
        if (from == "1" || from == "0") {
            pageTimesInfo = PageTimesInfo().also {
                it.enterTime = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss")
                it.enterTimeMillis = System.currentTimeMillis()
            }
            val moduleType = if (mFileUrl!!.endsWith(".pdf")) "pdf报告" else "excel报告"
            val action = if (mFileUrl!!.endsWith(".pdf")) if (from == "0") "100.15.34" else "100.15.21" else if (from == "0") "100.15.15" else "100.15.23"
            BuryingPointUtils.uploadCustSpm(this, action, moduleType, "${moduleType}报告详情")
        }
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("文件预览页")
    }

    override fun onPause() {
        // When finishing, destroy runs here, so the TBS reader is closed before onDestroy, whose
        // own call then returns at once.
        closeLoadingView()
        super.onPause()
        if (isFinishing) {
            destroy()
        }
        if (from == "1" || from == "0") {
            pageTimesInfo?.let {
                it.leaveTime = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss")
                // Duration is in whole seconds, e.g. entering at 10000 ms and leaving at 75500 ms
                // gives 65. enterTimeMillis was set in onResume, because pageTimesInfo is only
                // created there.
                it.duration = (System.currentTimeMillis() - it.enterTimeMillis!!) / 1000
                val moduleType = if (mFileUrl!!.endsWith(".pdf")) "pdf报告" else "excel报告"
                val action = if (mFileUrl!!.endsWith(".pdf")) if (from == "0") "100.15.34" else "100.15.21" else if (from == "0") "100.15.15" else "100.15.23"
                BuryingPointUtils.uploadCustSpm(this, action, moduleType, "${moduleType}报告详情", null, null, null, pageTimesInfo)
            }
        }
    }

    /**
     * Clears the reader's container and closes the TBS file reader. Later calls do nothing once
     * hasDestroyed is set.
     */
    public override fun destroy() {
        if (hasDestroyed) {
            return
        }
        databing?.rlRoot?.removeAllViews()
        TbsFileInterfaceImpl.getInstance().closeFileReader()
        hasDestroyed = true
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            www.pritaren.cdapp.R.id.back_btn -> finish()
            R.id.copy_btn -> {
                // Copies mFileUrl, which after a Uri copy is the local path rather than a link.
                ClipboardManagerUtils.copy(this, mFileUrl, object : ClipboardManagerUtils.OnClipboardFinishCallBack {
                    override fun clipboardFinishCallBack() {
                        Toast.makeText(this@OpenFileActivity, "文件链接已复制", Toast.LENGTH_SHORT).show()
                        recordClickAction(3)
                    }
                })
            }
            R.id.download_btn -> {
                PermissionUtils.getPermissions(
                    this,
                    "存储权限", "「下载」功能将会申请获取您设备外部存储权限，用于保存下载的文件",
                    object : PermissionUtils.OnGrantedPermissionCallback {
                        override fun onGranted(allGranted: Boolean) {
                            if (allGranted) {
                                // Copies the local file into shared storage under an optional
                                // "downloadName" extra. A dialog reports the result, and the click
                                // is recorded only when every permission was granted.
                                val flag = FileUtils.insertFileToDocument(this@OpenFileActivity, File(Global.documentUrl, mFileName), intent?.getStringExtra("downloadName"))
                                CommonCenterDialog(this@OpenFileActivity, "温馨提示", if (flag) "下载成功(路径：文件管理-Download)" else "下载失败", Gravity.CENTER, "", "知道了")
                                recordClickAction(2)
                            }
                        }
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                )
                // These events sit outside the permission callback, so they are sent on every
                // click, granted or not.
                if (from == "1" || from == "0") {
                    val action = if (mFileUrl!!.endsWith(".pdf")) "100.15.34.1" else "100.15.15.1"
                    BuryingPointUtils.uploadCustSpm(this, action, "下载报告", "预览报告-下载")
                }
                if (from == "2") {
                    BuryingPointUtils.uploadCustSpm(this, "BD01.02.01017", "下载电子保单", "APP-保单-查看电子保单-下载")
                }
            }
            R.id.share_btn -> {
                doShare()
                // Recorded on every click, even when doShare showed nothing because shareInfo is
                // null.
                recordClickAction(1)
                if (from == "1" || from == "0") {
                    val action = if (mFileUrl!!.endsWith(".pdf")) "100.15.34.2" else "100.15.15.2"
                    BuryingPointUtils.uploadCustSpm(this, action, "分享报告", "预览报告-分享")
                }
            }
        }
    }

    /**
     * Reader callbacks are only logged and never change state.
     */
    override fun onCallBackAction(actionType: Int?, args: Any?, result: Any?) {
        LogUtils.e("!!!!!!!!!!!!!!!", "actionType=${actionType}，args=$args，result=$result")
    }
}
