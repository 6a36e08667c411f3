/*
 * Groups page configuration entries into three lists, each a property named by a digit.
 */
package com.pritaren.app.bean

/**
 * Backticks let the digit names serve as Kotlin property names.
 */
data class AppPageMap (var `1` :List<AppPageInfo>,
                       var `2`:List<AppPageInfo>,
                       var `3`:List<AppPageInfo>)
