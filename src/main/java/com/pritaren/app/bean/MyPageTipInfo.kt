/*
 * All four properties are mutable, nullable and start as null.
 */
package com.pritaren.app.bean

data class MyPageTipInfo(
    var message: String? = null,
    var tip: String? = null,
    var type:Int?=null,
    var url:String?=null,

) {
}
