/*
 * Pairs an optional dot value with a count; both default to null.
 */
package com.pritaren.app.bean

data class AppCountInfo (val dot: Int? = null, val count: Int? = null)
