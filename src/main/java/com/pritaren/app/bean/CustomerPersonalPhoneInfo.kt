package com.pritaren.app.bean

/**
 * Pairs a phone number with its type; both fields are non-null.
 */
data class CustomerPersonalPhoneInfo(
    var phone: String,
    var type: String
)
