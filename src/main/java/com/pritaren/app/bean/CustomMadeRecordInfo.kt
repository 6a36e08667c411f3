/*
 * Mutable record whose string fields all default to null, so it can be created empty and filled in
 * later.
 */
package com.pritaren.app.bean

data class CustomMadeRecordInfo(
    var agentId: String? = null,
    var createTime: String? = null,
    var id: String? = null,
    var name: String? = null,
    var status: String? = null,
    var type: String? = null,
    var updateTime: String? = null,
)
