/*
 * Holds one family member's codes, name and relation, with every string nullable and every flag
 * defaulting to false.
 */
package com.pritaren.app.bean

data class CustDeleteFamilyMemberInfo(
        var agentCustCode: String? = null,
        var custCode: String? = null,
        var custName: String? = null,
        var relation: String? = null,
        var isMaster: Boolean = false,
        var isMyCust: Boolean = false,
        var memberId: String? = null,
        var isChoice: Boolean = false
)
