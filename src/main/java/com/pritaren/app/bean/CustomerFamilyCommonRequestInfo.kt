/*
 * Holds a nullable family code for a request, empty by default.
 */
package com.pritaren.app.bean

data class CustomerFamilyCommonRequestInfo(
    var familyCode: String? = "",
)
