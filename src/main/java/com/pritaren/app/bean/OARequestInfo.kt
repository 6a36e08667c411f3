/*
 * Read-only holder for a nullable list of person codes, with type defaulting to "wechat".
 */
package com.pritaren.app.bean

data class OARequestInfo(
        val personcodes: List<String?>?,
        val type: String? = "wechat"
)
