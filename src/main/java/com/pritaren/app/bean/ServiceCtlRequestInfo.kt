/*
 * Data class that pairs an sid, preset to a fixed value, with optional ServiceCtlInfo data.
 */
package com.pritaren.app.bean

data class ServiceCtlRequestInfo(
    var sid: String = "bss981",
    var data: ServiceCtlInfo? = null
)
