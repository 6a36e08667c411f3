package com.pritaren.app.bean

import java.io.Serializable

/**
 * 人员列表请求参数
 */
data class CustCodeList(var custList: MutableList<String>) : Serializable
