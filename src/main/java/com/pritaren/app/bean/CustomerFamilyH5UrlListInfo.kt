/*
 * Describes one family entry with nullable string fields that default to empty; member counts,
 * fees and policy counts are kept as text, not numbers.
 */
package com.pritaren.app.bean

data class CustomerFamilyH5UrlListInfo(
        var familyId: String? = "",
        var familyMemberCount: String? = "",
        var familyName: String? = "",
        var familyTotalFee: String? = "",
        var isMyCus: String? = "",
        var masterCustCode: String? = "",
        var masterCustName: String? = "",
        var sex: String? = "",
        var validPolicyNum: String? = "",
        var viewFamilyH5Url: String? = ""
)
