/*
 * A tag group with its function items; flag defaults to -1.
 */
package com.pritaren.app.bean

class FunctionGroupInfo(
    var tagId: String = "",
    var tagName: String = "",
    var flag: Int = -1,
    var editing: Boolean = false, // 是否正在编辑
    var functionVoList: List<FunctionInfo>? = null
)
