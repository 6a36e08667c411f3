/*
 * Groups a family's master and identity fields with its members, the list defaulting to a new
 * empty mutable list per instance.
 */
package com.pritaren.app.bean

data class CustFamilyAllInfo(
        var masterName: String? = null,
        var masterCustCode: String? = null,
        var familyName: String? = null,
        var familyId: String? = null,
        var familyCode: String? = null,
        var hasMaster: Boolean? = false,
        var memberInfoList: MutableList<CustDeleteFamilyMemberInfo> = mutableListOf()
)
