/*
 * Turns the result of a picker or camera activity into uploaded attachments. The request code
 * chooses the source: media-picker results, a captured photo file, one content URI, or a
 * multi-select ClipData. Each branch checks the ten-attachment limit and runs isLarge before
 * uploading each file through AliOSSUtils.uploadBase under a date-stamped "android/" key, then
 * hands FileInfo records to the caller's FileCallBack. Multi-file branches share a counter and a
 * list across upload callbacks and report once every upload has completed. URI sources are first
 * copied into Global.documentUrl on an IO coroutine, and the loading view is driven through the
 * context cast to BaseActivity.
 */
package com.pritaren.app.utils

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.dmcbig.mediapicker.entity.Media
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.FileInfo
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UploadFileUtils {


    /**
     * Receives the uploaded FileInfo records; every invocation in this class happens inside a
     * Dispatchers.Main coroutine, so implementations may touch views directly.
     */
    interface FileCallBack {
        fun callBack(files:List<FileInfo>)
    }

    /**
     * selList is the caller's already-attached list and counts toward the limit of ten; null or
     * empty means nothing is attached yet. photoFile is read only for REQUEST_CODE_IMAGE_CAPTURE,
     * and other request codes do nothing. The try block covers only code that runs synchronously
     * here, not the launched coroutines or the upload callbacks.
     */
    fun uploadCallBack(context: Context, requestCode: Int, data: Intent?, photoFile: File?, selList:List<FileInfo>?, fileCallBack: FileCallBack){
        try {
            // Media-picker results are restricted to these suffixes, compared exactly against what
            // FileUtils.getSuffix returns.
            val photoTypes = listOf("jpeg","jpg","png")
            if(requestCode == Global.REQUEST_CODE_SCAN_IMAGE){
                // The picker delivers its selection as a Media list under this extra key; a
                // missing intent or key leaves selectList null and the branch does nothing.
                val selectList = data?.getParcelableArrayListExtra<Media>("select_result")
                if(!selectList.isNullOrEmpty()){
                    // The limit is applied to the new selection alone and then combined with
                    // selList: 4 attached plus 7 picked is 11 and is rejected, while 3 plus 7 is
                    // exactly 10 and passes.
                    if(selectList.size > 10){
                        Toast.makeText(context, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                        return
                    }
                    if(!selList.isNullOrEmpty()){
                        if(selList.size + selectList.size > 10) {
                            Toast.makeText(context, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    // The whole selection is validated before any upload starts, so one wrong
                    // suffix or one empty or oversized file aborts the batch with nothing
                    // uploaded; entries with an empty path are skipped here.
                    for(path in selectList){
                        val filePath = path.path;
                        if(!TextUtils.isEmpty(filePath)){
                            if(!photoTypes.contains(FileUtils.getSuffix(filePath))){
                                Toast.makeText(context, "可上传excel、word、pdf、图片格式(png、jpg、jpeg)", Toast.LENGTH_SHORT).show()
                                return
                            }
                            if(isLarge(context,filePath)) return
                        }
                    }
                    var successCount = 0;
                    // The target count uses the same filter as the upload loop below, non-empty
                    // path and existing file, so it equals the number of uploads actually started;
                    // with zero there is nothing to wait for.
                    val whole = selectList.count { !TextUtils.isEmpty(it.path) && File(it.path).exists() }
                    if (whole == 0) return
                    CoroutineScope(Dispatchers.Main).launch {
                        (context as BaseActivity).loadingDialog
                    }
                    // Shared by all upload callbacks of this batch; it is only modified inside
                    // Main coroutines, so additions never run concurrently.
                    var fileList = mutableListOf<FileInfo>();
                    for(path in selectList){
                        val imgPath = path.path
                        if(!TextUtils.isEmpty(imgPath) && File(imgPath).exists()){
                            val fileName = FileUtils.parseName2(imgPath)
                            // The object key keeps the raw file name, while the display URL below
                            // uses the URL-encoded form. For example, "a b.png" becomes "a%20b.png".
                            val fileKey = "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") +"/" + fileName
                            val imgUrl = Global.ALIYUN_SHOW_URL+"/android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") +"/"  + URLEncoder.encode(fileName,"utf-8").replace("+", "%20")
                            // Both onSuccess and onFailure advance successCount, so it counts
                            // completed uploads, not successful ones, and the batch finishes once
                            // whole callbacks have arrived. Entries are added in completion order,
                            // which need not match selection order.
                            AliOSSUtils.uploadBase(context,File(imgPath),fileKey,object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        successCount++
                                        val size = File(imgPath).length()
                                        val time = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm")
                                        val suffix = FileUtils.getLast(File(imgPath))
                                        // The size is read from the local file after upload, and
                                        // the timestamp is the completion time, not the pick time.
                                        val bean = FileInfo(null,time,fileName,size,suffix,imgUrl,null,null,null)
                                        fileList.add(bean)
                                        // Example: whole is 3, two uploads succeed and one fails;
                                        // the third completion closes the loading view and passes
                                        // the two-entry list.
                                        if(successCount == whole){
                                            CoroutineScope(Dispatchers.Main).launch {
                                                (context as BaseActivity).closeLoadingView()
                                                fileCallBack.callBack(fileList)
                                            }
                                        }
                                    }
                                }
                                // A failure counts toward completion, but the caller is called
                                // back only if at least one file succeeded; if all fail, the
                                // loading view closes and no callback happens.
                                override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        successCount++
                                        if(successCount==whole){
                                            CoroutineScope(Dispatchers.Main).launch {
                                                (context as BaseActivity).closeLoadingView()
                                                if(fileList.isNotEmpty()) fileCallBack.callBack(fileList)
                                            }
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
            }else if(requestCode == Global.REQUEST_CODE_IMAGE_CAPTURE){
                // The camera branch ignores the intent and reads the file the caller supplied for
                // the capture.
                val imgPath = photoFile?.path
                if(!imgPath.isNullOrEmpty() && !TextUtils.isEmpty(imgPath) && File(imgPath).exists()){
                    if(!selList.isNullOrEmpty()){
                        // A capture adds one file, so 9 attached items still pass and 10 are
                        // rejected.
                        if(selList.size + 1 > 10){
                            Toast.makeText(context, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    if(isLarge(context,imgPath)) return
                    CoroutineScope(Dispatchers.Main).launch {
                        (context as BaseActivity).loadingDialog
                    }
                    val fileName = FileUtils.parseName2(imgPath)
                    val fileKey =  "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") +"/" + fileName
                    val imgUrl =  Global.ALIYUN_SHOW_URL +"/android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") +"/"  + URLEncoder.encode(fileName,"utf-8").replace("+", "%20")
                    // A single upload needs no counter: success closes the loading view and
                    // returns a one-element list, and failure only closes the loading view.
                    AliOSSUtils.uploadBase(context,File(imgPath),fileKey,object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                            CoroutineScope(Dispatchers.Main).launch {
                                (context as BaseActivity).closeLoadingView()
                                val size = File(imgPath).length()
                                val time = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm")
                                val suffix = FileUtils.getLast(File(imgPath))
                                val bean = FileInfo(null,time,fileName,size,suffix,imgUrl,null,null,null)
                                fileCallBack.callBack(mutableListOf(bean))
                            }
                        }

                        override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                            CoroutineScope(Dispatchers.Main).launch {
                                (context as BaseActivity).closeLoadingView()
                            }
                        }
                    })
                }
            }else if(requestCode == Global.REQUEST_CODE_PICK_ALL_FILE){
                // A single picked document arrives as data.data; when it is null, multiple
                // selections are read from clipData in the else branch.
                val uri = data?.data
                if (uri != null) {
                    if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                        if(!selList.isNullOrEmpty()){
                            if(selList.size + 1 > 10){
                                Toast.makeText(context, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                                return
                            }
                        }
                        //获取到本地文件的路径
                        val path = GetFilePathFromUri.getFileAbsolutePath(context, uri)
                        // The copy keeps the resolved file name, so the name used in the object
                        // key and URL comes from the local path, not from the URI.
                        val fileName = FileUtils.parseName2(path)
                        val documentFileUrl = Global.documentUrl
                        if(!File(documentFileUrl).exists()) File(documentFileUrl).mkdirs()
                        val destination = File(documentFileUrl,fileName)

                        // Copying runs on the IO dispatcher. isLarge is therefore applied to the
                        // copied file, and it posts its toasts to Main itself so it can be called
                        // from here.
                        CoroutineScope(Dispatchers.IO).launch {
                            FileUtils.copyFieUriToInnerStorage(context, uri, destination, object : FileUtils.OnMoveListener {
                                override fun moveResult(success: Boolean) {
                                    if(success){
                                        // This return leaves only moveResult; an empty or
                                        // oversized copy ends the flow before the loading view is
                                        // shown, and a failed copy does nothing.
                                        if(isLarge(context,destination.absolutePath)) return
                                        CoroutineScope(Dispatchers.Main).launch {
                                            (context as BaseActivity).loadingDialog
                                        }

                                        val fileKey =  "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") +"/" + fileName
                                        val imgUrl =  Global.ALIYUN_SHOW_URL +"/android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") +"/"  + URLEncoder.encode(fileName,"utf-8").replace("+", "%20")
                                        AliOSSUtils.uploadBase(context,destination,fileKey,object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                                            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                                CoroutineScope(Dispatchers.Main).launch {
                                                    val size = File(destination.absolutePath).length()
                                                    val time = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm")
                                                    val file = File(destination.absolutePath)
                                                    val suffix = FileUtils.getLast(file)
                                                    val bean = FileInfo(null,time,fileName,size,suffix,imgUrl,null,null,null)
                                                    // Unlike the other branches, the callback runs
                                                    // before the loading view is closed.
                                                    fileCallBack.callBack(mutableListOf(bean))
                                                    (context as BaseActivity).closeLoadingView()
                                                }
                                            }
                                            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                                                CoroutineScope(Dispatchers.Main).launch {
                                                    (context as BaseActivity).closeLoadingView()
                                                }
                                            }
                                        })
                                    }
                                }

                            })
                        }
                    }
                }else{
                    // Multi-select results come through clipData; the item count is checked
                    // against the limit alone and together with selList before any copying.
                    val clipData: ClipData? = data?.clipData
                    if (clipData != null) {
                        if(clipData.itemCount > 10){
                            Toast.makeText(context, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                            return
                        }
                        if(!selList.isNullOrEmpty()){
                            if(selList.size + clipData.itemCount > 10){
                                Toast.makeText(context, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                                return
                            }
                        }
                        // Every item must be copied and pass the size check for the batch to
                        // upload, so whole is the raw item count.
                        val whole = clipData.itemCount;
                        var successCount = 0;
                        val list = mutableListOf<File>()

                        CoroutineScope(Dispatchers.IO).launch {
                            for (i in 0 until whole) {
                                val item: ClipData.Item = clipData.getItemAt(i)
                                val uri = item.uri

                                // The destination name is taken from the URI's path segment rather
                                // than from a resolved file path.
                                val fileName = FileUtils.parseName2(uri.path)
                                val documentFileUrl = Global.documentUrl
                                if(!File(documentFileUrl).exists()) File(documentFileUrl).mkdirs()

                                val destination = File(documentFileUrl,fileName)
                                // Only copies that succeeded and passed isLarge are collected into
                                // list.
                                FileUtils.copyFieUriToInnerStorage(context, uri, destination, object : FileUtils.OnMoveListener {
                                    override fun moveResult(success: Boolean) {
                                        if(success){
                                            if(!isLarge(context,destination.absolutePath)) list.add(destination)
                                        }
                                    }
                                })
                            }
                            // Upload starts only if every item made it into list. Example: three
                            // items with one at 25 MB give a list size of 2, so nothing is
                            // uploaded and the other two copies stay on disk.
                            if(list.size == whole){
                                CoroutineScope(Dispatchers.Main).launch {
                                    (context as BaseActivity).loadingDialog
                                }
                                // Same completion counting as the media-picker branch; here the
                                // check and callback already run on Main, so no nested launch is
                                // needed.
                                var fileList = mutableListOf<FileInfo>();
                                for(file in list){
                                    val fileName = FileUtils.parseName2(file.absolutePath)
                                    val fileKey =  "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") +"/" + fileName
                                    val imgUrl = Global.ALIYUN_SHOW_URL+"/android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") +"/"  + URLEncoder.encode(fileName,"utf-8").replace("+", "%20")
                                    AliOSSUtils.uploadBase(context,file,fileKey,object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                                        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                            CoroutineScope(Dispatchers.Main).launch {
                                                successCount++
                                                val size = File(file.absolutePath).length()
                                                val time = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm")
                                                val suffix = FileUtils.getLast(File(file.absolutePath))
                                                val bean = FileInfo(null,time,fileName,size,suffix,imgUrl,null,null,null)
                                                fileList.add(bean)
                                                // successCount reaching whole means every upload has
                                                // reported, whether it succeeded or failed.
                                                if(successCount == whole){
                                                    (context as BaseActivity).closeLoadingView()
                                                    fileCallBack.callBack(fileList)
                                                }
                                            }
                                        }

                                        override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                                            CoroutineScope(Dispatchers.Main).launch {
                                                successCount++
                                                if(successCount==whole){
                                                    (context as BaseActivity).closeLoadingView()
                                                    // If every upload failed, the loading view closes
                                                    // and no callback is made.
                                                    if(fileList.isNotEmpty()) fileCallBack.callBack(fileList)
                                                }
                                            }
                                        }
                                    })
                                }
                            }
                        }

                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    //判断文件是否为空或超过20M
    fun isLarge(context: Context, path:String?):Boolean{
        // A missing path counts as acceptable here, so callers never reject on a null or empty
        // path.
        if(path.isNullOrEmpty()) return false
        // File.length returns 0 for a file that does not exist, so a missing file is rejected as
        // empty.
        val size = File(path).length()
        if(size == 0L){
            // Toasts are posted to Main because the URI branches call this from an IO coroutine.
            CoroutineScope(Dispatchers.Main).launch { Toast.makeText(context, "文件大小不能为0", Toast.LENGTH_SHORT).show() }
            return true
        }
        // 1024 * 1024 * 20 is 20,971,520 bytes; a file of exactly that size passes, and one byte
        // more is rejected.
        if(size > 1024 * 1024 * 20){//限制在20M以内
            CoroutineScope(Dispatchers.Main).launch { Toast.makeText(context, "文件需要在20M以内", Toast.LENGTH_SHORT).show() }
            return true
        }
        return false
    }
}
