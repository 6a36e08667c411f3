/*
 * Carries a first and second type string, each defaulting to empty rather than null.
 */
package com.pritaren.app.bean

import androidx.annotation.Keep

@Keep
data class ReadAllRequestInfo(var firstType: String? = "", var secondType: String? = "")
