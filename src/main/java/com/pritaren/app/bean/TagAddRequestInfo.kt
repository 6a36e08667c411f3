/*
 * Carries tag-add request data, where id, firstType and menus default to null and name defaults to
 * empty.
 */
package com.pritaren.app.bean

data class TagAddRequestInfo (
    var firstType:Long?=null,
    var name: String?="",
    var menus: List<MenuInfo>?= null,
    var id:Long?=null,
)
