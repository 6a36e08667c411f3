/*
 * Code and name pair with reference equality, since it is not a data class.
 */
package com.pritaren.app.bean

class source(
    var code: String,
    var name: String,
)
