/*
 * Holds an agent code and a version; agentCode defaults to
 * MMKVUtils.decodeString(Global.salecode), evaluated again on each construction that omits it.
 */
package com.pritaren.app.bean

import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils

data class CustomerListTypeSaveInfo(
        var agentCode: String?=MMKVUtils.decodeString(Global.salecode),
    var version: String?="",
)
