/*
 * Defaults the broker code to the MMKV value under Global.salecode, read at each construction.
 */
package com.pritaren.app.bean

import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils

data class BrokerCode(var BrokerCode: String = MMKVUtils.decodeString(Global.salecode).toString())
