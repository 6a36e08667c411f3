/*
 * Holds a nullable string id and title, both defaulting to null; ForumDataInfo nests it as its
 * post.
 */
package com.pritaren.app.bean

data class ForumPostInfo (
    var id:String? = null,
    var title:String? = null
)
