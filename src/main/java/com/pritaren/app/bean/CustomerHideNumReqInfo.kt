package com.pritaren.app.bean

/**
 * 隐藏公开信息
 */
data class CustomerHideNumReqInfo (
    /**
     * 查询类型，默认 "2"
     */
    var queryType: String? = "2"
)
