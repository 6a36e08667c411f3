/*
 * Holds one nullable list type string, which defaults to empty.
 */
package com.pritaren.app.bean

data class CheckHiddenCustReqInfo(var listType:String? = "")
