/*
 * Immutable pair of an Int status code and a remark string.
 */
package com.pritaren.app.bean

data class AsyncTaskResult(
    val status: Int,
    val remark: String
)
