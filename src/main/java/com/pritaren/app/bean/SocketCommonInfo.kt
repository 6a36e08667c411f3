/*
 * Generic open wrapper pairing a bizType string with an optional message of type T.
 */
package com.pritaren.app.bean

open class SocketCommonInfo<T>(val bizType: String? = null, val message: T? = null)
