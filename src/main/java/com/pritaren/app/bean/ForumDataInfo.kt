/*
 * Holds nullable string id, title, content and commentContent, plus an optional nested
 * ForumPostInfo; every property defaults to null.
 */
package com.pritaren.app.bean

data class ForumDataInfo (
    var id:String? = null,
    var title:String? = null,
    var content:String? = null,
    var commentContent:String? = null,
    var post: ForumPostInfo? = null
)
