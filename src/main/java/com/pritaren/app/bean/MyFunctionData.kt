/*
 * Holds two mutable FunctionInfo lists; both start as null, not empty.
 */
package com.pritaren.app.bean

data class MyFunctionData(
    var typeFunctionList: MutableList<FunctionInfo>? = null,
    // 默认功能
    var defaultFunctionList: MutableList<FunctionInfo>? = null
) {
}
