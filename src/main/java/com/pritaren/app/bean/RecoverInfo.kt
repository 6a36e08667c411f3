/*
 * Holds optional track, task and group ids plus mutable content and file infos, all defaulting to
 * null.
 */
package com.pritaren.app.bean

import androidx.annotation.Keep

@Keep
data class RecoverInfo(
    val trackId: String? = null,
    val taskId:  String? = null ,
    val groupId:  String? = null ,
    var content:String? = null,
    var fileInfo: List<FileInfo>? = null,
)
