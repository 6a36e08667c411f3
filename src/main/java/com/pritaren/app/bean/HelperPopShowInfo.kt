/*
 * Carries a helper type and helper icon string; both fields are nullable and default to null.
 */
package com.pritaren.app.bean

data class HelperPopShowInfo(
    var helperType: Int? = null,
    var helperIcon: String? = null,
)
