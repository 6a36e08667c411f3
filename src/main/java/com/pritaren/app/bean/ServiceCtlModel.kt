/*
 * Three nullable string fields, each defaulting to an empty string rather than null.
 */
package com.pritaren.app.bean

data class ServiceCtlModel(
    var bdPathId: String? = "",
    var orgCode: String? = "",
    var dateTag: String? = ""
)
