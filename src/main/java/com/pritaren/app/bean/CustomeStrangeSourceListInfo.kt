/*
 * One tag entry, where sort is a string and type a nullable string list.
 */
package com.pritaren.app.bean

data class CustomeStrangeSourceListInfo(
        var tagCode: String? = null,
        var sort: String? = null,
        var tagName: String? = null,
        var type: List<String>? = null
)
