/*
 * Handles a finished file move before upload. On success it launches MoveLoadingCoroutine and
 * checks the moved file with isLarge. It then either launches MoveCloseCoroutine or uploads the
 * file to OSS under a dated key, with a NamedUploadCallback that gets the public URL. A failed
 * move only closes the loading view.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.bean.FileInfo
import com.pritaren.app.utils.AliOSSUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.FileUtils
import java.io.File
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//文件移动完成后上传到阿里云
internal class UploadMoveListener(
    private val fragment: TaskAnnexFragment,
    private val destFile: Ref.ObjectRef<File?>,
    private val fileName: Ref.ObjectRef<String?>,
    private val fileList: Ref.ObjectRef<MutableList<FileInfo?>?>
) : FileUtils.OnMoveListener {
    override fun moveResult(result: Boolean) {
        if (result) {
            // The upload code below does not wait for this coroutine.
            CoroutineScope(Dispatchers.Main).launch {
                MoveLoadingCoroutine(fragment).run()
            }
            //文件过大时不上传
            if (fragment.isLarge(destFile.element!!.absolutePath)) {
                CoroutineScope(Dispatchers.Main).launch {
                    MoveCloseCoroutine(fragment).run()
                }
                // Files over the size limit stop here. No upload starts, so NamedUploadCallback
                // never runs for them.
                return
            }
            //开始上传阿里云
            val fileObjectUrl =
                "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + fileName.element
            // The object key uses the raw name, while this URL percent-encodes it. URLEncoder
            // turns spaces into +, so replace maps them to %20; for example, a b.pdf becomes
            // a%20b.pdf.
            val finalUrl = Ref.ObjectRef<String?>()
            finalUrl.element =
                "https://files.example/android/" + DateUtils.getCurrentStandardDate(
                    "yyyy-MM-dd"
                ) + "/" + URLEncoder.encode(
                    fileName.element, "utf-8"
                ).replace("+", "%20")


            //上传
            AliOSSUtils.uploadBase(
                fragment.requireActivity(),
                destFile.element,
                fileObjectUrl,
                NamedUploadCallback(fragment, fileList, finalUrl, destFile.element!!.absolutePath, fileName)
            )
        } else {
            fragment.closeLoadingView() // 移动失败，关闭loading，上传路径不执行
        }
    }

}
