/*
 * Holds one nullable type string, which defaults to empty rather than null.
 */
package com.pritaren.app.bean

data class ForgetInfo(
        var type: String? = ""
)
