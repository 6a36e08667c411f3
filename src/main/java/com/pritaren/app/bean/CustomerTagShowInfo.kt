/*
 * Holds a tag's name and color text plus integer icon and bg values.
 */
package com.pritaren.app.bean

data class CustomerTagShowInfo(
    var tagName: String, var tagColor: String,
    var icon: Int, var bg: Int
)
