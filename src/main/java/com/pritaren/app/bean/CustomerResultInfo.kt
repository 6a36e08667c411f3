package com.pritaren.app.bean

import java.io.Serializable

/**
 * 返回结果
 */

data class CustomerResultInfo(
    var success: Boolean
) : Serializable
