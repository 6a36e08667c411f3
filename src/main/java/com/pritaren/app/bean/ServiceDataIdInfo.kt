/*
 * Holds one nullable dataId, which defaults to an empty string, not null.
 */
package com.pritaren.app.bean

data class ServiceDataIdInfo(
    var dataId: String? = ""
)
