package com.pritaren.app.bean

/**
 * 客户侧删除备注、标签
 */
data class CustDelLabelRemarkReqInfo(
    var id: String? = ""
)
