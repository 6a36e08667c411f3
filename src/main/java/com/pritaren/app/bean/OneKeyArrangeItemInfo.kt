/*
 * Title, number and image URL are non-null strings that must be given at construction.
 */
package com.pritaren.app.bean

data class OneKeyArrangeItemInfo(
    var title: String,
    var number: String,
    var imgUrl: String
)
