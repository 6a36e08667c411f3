/*
 * A Serializable pair of a page id and its URL, both non-null.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class AppPageDetail(
    var pageId: String,
    var pageUrl: String
):Serializable
