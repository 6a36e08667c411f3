/*
 * Generic serializable response wrapper, carrying a payload under either data or DATA, plus a
 * numeric code, a message and a flag.
 */
package com.pritaren.app.network.entity

import java.io.Serializable

/**
 * 基类
 */
open class ApiResponse<T>(
    val data: T? = null,
    val code: Int? = null,
    val msg: String? = null,
    val DATA: T? = null,
    val FLAG: Boolean? = null,

    ) : Serializable{

    override fun toString(): String {
        return "ApiResponse(data=$data, DATA=$DATA,code=$code, msg=$msg)"
    }
}
