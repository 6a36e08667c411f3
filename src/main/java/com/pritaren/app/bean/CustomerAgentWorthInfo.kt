/*
 * Holds four non-null integer counts: highNum, lowNum, midNum and qtNum.
 */
package com.pritaren.app.bean

data class CustomerAgentWorthInfo(
    var highNum: Int,
    var lowNum: Int,
    var midNum: Int,
    var qtNum: Int
)
