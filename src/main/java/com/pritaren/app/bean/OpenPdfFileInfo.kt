/*
 * Serializable set of nullable strings, each defaulting to empty: a file URL and names, view and
 * share fields, platforms, buttons, report id and source.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class OpenPdfFileInfo(
    var fileUrl: String? = "",
    var viewTitle: String? = "",
    var shareTitle: String? = "",
    var shareText: String? = "",
    var shareImg: String? = "",
    var fileName: String? = "",
    var platforms: String? = "",
    var showButtons: String? = "",
    var reportId: String? = "",
    var from: String? = "",
    var shareUrl: String? = "",
    var userOriginalFileName: String? = ""
): Serializable
