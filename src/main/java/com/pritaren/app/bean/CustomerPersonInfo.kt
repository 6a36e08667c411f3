/*
 * Holds one customer's profile, tag and family flags, and fee and policy figures as plain values.
 */
package com.pritaren.app.bean

/**
 * Every property must be passed since none has a default; age and money amounts are kept as
 * strings.
 */
data class CustomerPersonInfo(
    var customId: String,
    var NAME: String,
    var AGE: String,
    var IMAGEURL: String,
    var birthday: String,
    var haveTag: Boolean,
    var haveFamily: Boolean,
    var tags: List<String>,
    var feeSum: String,
    var payFee: String,
    var shouldPay: String,
    var policyNum: String,
)
