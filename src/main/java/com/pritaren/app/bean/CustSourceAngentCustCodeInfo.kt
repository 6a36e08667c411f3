/*
 * Pairs a custCode with an agentCustCode and ifCorp, all nullable strings.
 */
package com.pritaren.app.bean

data class CustSourceAngentCustCodeInfo(
        var custCode: String? = null,
        var agentCustCode: String? = null,
        var ifCorp: String? = null

)
