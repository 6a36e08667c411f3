/*
 * Wraps one introduceNum string, which is non-null and has no default.
 */
package com.pritaren.app.bean

data class CustomerOKAIntroduceInfo(
    var introduceNum : String,
)
