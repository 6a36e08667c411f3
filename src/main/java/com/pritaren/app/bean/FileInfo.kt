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
    var type: String? = "",
    var url: String? = "",
    val fileUrl: File? = null,
    @Transient val uri: Uri? = null,
    /** 本地文件路径 */
    var localPath: String? = null
) : Serializable {

    /**
     * 上传后的地址、本地路径和文件名
     */
    constructor(url: String?, localPath: String?, name: String?) : this(id = null, name = name, url = url, localPath = localPath)
}
