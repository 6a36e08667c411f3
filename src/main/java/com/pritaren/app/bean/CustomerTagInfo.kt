/*
 * Holds a tag as a code paired with its display name.
 */
package com.pritaren.app.bean

data class CustomerTagInfo(var code: String, var name: String)
