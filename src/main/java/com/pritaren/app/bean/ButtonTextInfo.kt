/*
 * Holds a text and type pair; type defaults to -1 when omitted.
 */
package com.pritaren.app.bean

data class ButtonTextInfo(
    var text: String? = "",
    var type: Int? = -1
)
