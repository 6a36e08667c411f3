/*
 * Serializable pair where code defaults to null and name defaults to an empty string.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class WorkbenchButtonInfo(
    var code: Int? = null,
    var name: String? = ""
): Serializable {
}
