/*
 * Four nullable strings that default to null, unlike neighbouring beans whose strings default to
 * empty.
 */
package com.pritaren.app.bean

data class DeleteFamilyResultInfo(
    var agentCustCode: String? = null,
    var relation: String? = null,
    var failMsg: String? = null,
    var custName: String? = null,
)
