/*
 * Builds a request carrying a list of agent customer codes, which is empty by default.
 */
package com.pritaren.app.bean

import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils

data class CustomerDeleteListReqInfo(
    var agentCode: String? = MMKVUtils.decodeString(Global.salecode),
    var agentCustCodeList: List<String>? = listOf(),
)
