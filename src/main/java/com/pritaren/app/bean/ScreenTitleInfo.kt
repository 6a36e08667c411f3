/*
 * Pairs a required tag name with whether it is selected; both fields can be reassigned.
 */
package com.pritaren.app.bean

import androidx.annotation.Keep

@Keep
data class ScreenTitleInfo(var tagName: String, var isSelect: Boolean)
