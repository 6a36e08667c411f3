/*
 * Read-only record of fourteen dict properties, each nullable and defaulting to null, so absent
 * fields still construct.
 */
package com.pritaren.app.bean

/**
 * equals, hashCode and copy() compare or copy all fourteen properties.
 */
data class MyDictionaryInfo(
    val createBy: String? = null,
    val createTime: String? = null,
    val cssClass: String? = null,
    val dictCode: String? = null,
    val dictLabel: String? = null,
    val dictSort: Int? = null,
    val dictType: String? = null,
    val dictValue: String? = null,
    val isDefault: String? = null,
    val listClass: String? = null,
    val remark: String? = null,
    val status: Int? = null,
    val updateBy: String? = null,
    val updateTime: String? = null
)
