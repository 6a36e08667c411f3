/*
 * Carries a person code for a request, defaulting to an empty string.
 */
package com.pritaren.app.bean

data class BusinessPushRequestInfo(var personCode: String?="")
