/*
 * Request envelope whose sid defaults to bss981, carrying an optional ServiceCtlModel payload.
 */
package com.pritaren.app.bean

data class ServiceCtlReqInfo(
    var sid: String = "bss981",
    var data: ServiceCtlModel? = null
)
