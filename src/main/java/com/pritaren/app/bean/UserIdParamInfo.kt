/*
 * Wraps a single nullable saleCode string.
 */
package com.pritaren.app.bean

data class UserIdParamInfo(var saleCode :String? = "")
