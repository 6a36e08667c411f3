/*
 * busId defaults to -1 and busType to 3, while oprType stays null unless given.
 */
package com.pritaren.app.bean

data class NumControlNewRequestInfo(
    var busId: Long? = -1,
    var busType: Int? = 3,
    var oprType: Int? = null
)
