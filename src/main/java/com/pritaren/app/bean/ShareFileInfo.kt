/*
 * Nullable url and name pair, Serializable so instances can go through Java object serialization.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class ShareFileInfo(
    var url: String? = null,
    var name: String? = null
):Serializable
