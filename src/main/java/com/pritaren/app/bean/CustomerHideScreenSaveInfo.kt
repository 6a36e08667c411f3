/*
 * Four nullable string fields, each empty by default, so none is required.
 */
package com.pritaren.app.bean

data class CustomerHideScreenSaveInfo(
    var hidGroup: String? = "",
    var hidLapsePolicy: String? = "",
    var id: String? = "",
    var type: String? = ""         //0未流失、1已流失
)
