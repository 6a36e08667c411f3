/*
 * Holds an accept-assign flag; brokerCode defaults to the MMKV value under Global.salecode, read
 * at each construction.
 */
package com.pritaren.app.bean

import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils

data class CustomerAcceptAssignInfo(
    var acceptAssign: Boolean? = null,
    var brokerCode: String? = MMKVUtils.decodeString(Global.salecode),
    var edited:Boolean? = false
)
