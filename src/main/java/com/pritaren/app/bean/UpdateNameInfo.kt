/*
 * Pairs a name with an optional firstType and id, both initially null.
 */
package com.pritaren.app.bean

data class UpdateNameInfo(
    var firstType: Long? = null,
    var id: Long? = null,
    var name: String? = ""
)
