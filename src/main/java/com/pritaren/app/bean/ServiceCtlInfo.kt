/*
 * Three mutable, nullable strings default to empty text rather than null.
 */
package com.pritaren.app.bean

data class ServiceCtlInfo(
    var bdPathId:String? = "",
    var orgCode:String? = "",
    var dateTag:String? = ""
)
