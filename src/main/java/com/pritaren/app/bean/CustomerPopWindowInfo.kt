/*
 * Holds a name and a nullable Int icon, with the icon defaulting to null.
 */
package com.pritaren.app.bean

data class CustomerPopWindowInfo(
    var name: String ? = "",
    var icon: Int ? = null
)
