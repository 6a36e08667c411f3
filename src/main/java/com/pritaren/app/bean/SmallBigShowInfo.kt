/*
 * A mutable data class of seven integer counters, each zero unless set.
 */
package com.pritaren.app.bean

data class SmallBigShowInfo(
    var numBig: Int = 0,
    var numA: Int = 0,
    var numB: Int = 0,
    var numC: Int = 0,
    var numD: Int = 0,
    var numE: Int = 0,
    var numF: Int = 0
)
