/*
 * Plain holder of nullable fields: Long ids, Int urlType and jumpBeforeEvent, and string text
 * fields. Every property defaults to null, so the no-argument constructor gives an all-null
 * instance.
 */
package com.pritaren.app.bean

data class ForumInfo(
    var id: Long? = null, var forumId: Long? = null,
    var urlType: Int? = null, var jumpBeforeEvent: Int? = null, var type: String? = null,
    var title: String? = null, var image: String? = null, var createTime: String? = null,
    var circle: String? = null, var dept: String? = null, var data: String? = null
)
