/*
 * Mutable data holder tying an integer functionId to saleaRea and saleaReaName, plus creation and
 * update audit strings.
 */
package com.pritaren.app.bean

data class FunctionManagecomRel(
    var createBy: String,
    var createTime: String,
    var functionId: Int,
    var id: String,
    var saleaRea: String,
    var saleaReaName: String,
    var searchValue: String,
    var updateBy: String,
    var updateTime: String
)
