package com.pritaren.app.network.entity

import java.io.Serializable

/**
 * 基类
 */
open class ApiResponseCustomer<T>(
    val data: T? = null,
    val code: String? = null,
    val message: String? = null,
    val total: String? = null

) : Serializable{

    override fun toString(): String {
        return "ApiResponse(data=$data, code=$code, msg=$message)"
    }

    /**
     * Success only when code is exactly the string "00"; null code fails.
     */
    fun isSuccess() = run {
        code == "00"
    }

    /** The same check, for callers that read it as a property. */
    val isSuccess: Boolean
        @JvmName("isSuccessful") get() = isSuccess()
}
