/*
 * Four required non-null strings with no defaults, so every caller must pass all four.
 */
package com.pritaren.app.bean

data class CustomerPersonalMenuNumInfo(
    var signPolicy: String, var prospective: String, var strange: String, var markStar: String
)
