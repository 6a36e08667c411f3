/*
 * Mutable holder of familyId, an isDelCust flag defaulting to false, and a delCustCodes list.
 */
package com.pritaren.app.bean

data class CustomerDeleteFamilyReqInfo(
    var familyId: String? = "",
    var isDelCust: Boolean = false,
    var delCustCodes: MutableList<String> = mutableListOf()
)
