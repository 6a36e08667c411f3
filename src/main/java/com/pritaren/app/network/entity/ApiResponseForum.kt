/*
 * Generic forum response carrying a result, a string status code and a message, each nullable and
 * defaulting to null.
 */
package com.pritaren.app.network.entity

import java.io.Serializable

open class ApiResponseForum<out T>(
    val result: T? = null,
    val code: String? = null,
    val msg: String? = null,
) : Serializable {

    override fun toString(): String {
        return "ApiResponseForum(result=$result, code=$code, msg=$msg)"
    }
}
