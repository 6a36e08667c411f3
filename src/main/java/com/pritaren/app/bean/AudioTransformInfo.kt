/*
 * Holds one optional, mutable url that is null by default.
 */
package com.pritaren.app.bean

data class AudioTransformInfo(
    var url: String? = null
)
