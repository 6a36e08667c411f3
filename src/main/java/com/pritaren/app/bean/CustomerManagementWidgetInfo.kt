/*
 * Pairs an imageType and content string, both nullable and empty by default.
 */
package com.pritaren.app.bean

data class CustomerManagementWidgetInfo(
    var imageType: String? = "",
    var content: String? = ""
)
