/*
 * Wraps one optional string value, which stays null when not supplied.
 */
package com.pritaren.app.bean

data class Phone(
    val value: String? = null
)
