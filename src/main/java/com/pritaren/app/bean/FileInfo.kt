package com.pritaren.app.bean

import android.net.Uri
import java.io.File
import java.io.Serializable

/**
 * @Description: 上传文件json bean
 */
data class FileInfo(
    val id: Long? = null,
    val createTime: String? = "",
    var name: String? = "",
    val size: Long? = null,
    val type: String? = "",
    val url: String? = "",
    val fileUrl: File? = null,
    val uri: Uri? = null
) : Serializable
