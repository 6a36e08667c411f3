/*
 * Holds one nullable name that defaults to an empty string, not null.
 */
package com.pritaren.app.bean

data class ToDoInfo(
    var name: String? = ""
)
