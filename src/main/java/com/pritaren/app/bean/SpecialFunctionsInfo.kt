package com.pritaren.app.bean

/**
 * 用户的特殊功能实体类，每个字段对应一个功能号的功能信息
 */
data class SpecialFunctionsInfo(
    var a0010: FunctionInfo? = null,
    var a0011: FunctionInfo? = null,
    var a0017: FunctionInfo? = null,
    var a0020: FunctionInfo? = null,
    var a0021: FunctionInfo? = null,
    var a0040: FunctionInfo? = null,
    var a0054: FunctionInfo? = null,
    var a1000: FunctionInfo? = null,
    var aTWPS: FunctionInfo? = null,
    var aTSCH: FunctionInfo? = null,
    var amyba: FunctionInfo? = null,
    var ajkms: FunctionInfo? = null,
    var abb01: FunctionInfo? = null,
    var aSCEN: FunctionInfo? = null,
    var clickWhich: String = ""//需要前往功能的功能号
)
