/*
 * Pairs an opportunity name with its description; both default to empty strings.
 */
package com.pritaren.app.bean

data class BusinessPushItemNameInfo(var businessOpportunity: String? = "", var description: String? = "")
