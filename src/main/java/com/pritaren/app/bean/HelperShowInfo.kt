/*
 * Carries type, vibrate switch, helper type and helper icon values; each numeric field defaults to
 * -1.
 */
package com.pritaren.app.bean

data class HelperShowInfo(
    var type: Int? = -1,
    var vibrateSwitch: Int? = -1,
    var helperType: Int? = -1,
    var helperIcon: String? = "null",
)
