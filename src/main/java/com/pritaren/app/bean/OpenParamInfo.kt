/*
 * Serializable carrier for a type, task id and url, all nullable.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class OpenParamInfo(
    var type: String? = null,
    var taskId: String? = null,
    var url: String? = null
): Serializable
