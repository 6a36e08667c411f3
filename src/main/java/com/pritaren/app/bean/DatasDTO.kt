package com.pritaren.app.bean

/**
 * 文章列表中的一条，存库时由 MyConverter 转成 JSON
 */
data class DatasDTO(
    val id: Int? = null,
    val title: String? = null,
    val link: String? = null
)
