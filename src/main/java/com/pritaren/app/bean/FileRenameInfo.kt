/*
 * Serializable grouping of a file id and task id with a name, which defaults to empty.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class FileRenameInfo(
    val fileId: Long? = null,
    var name: String? = "",
    val taskId: String? = null
) : Serializable
