/*
 * Fetches two dictionary entries from the repository on an IO coroutine and, if the response code
 * is 200, stores them in MMKV from a coroutine on the main dispatcher. Every value under the
 * download key is saved as one JSON array under "YangGuangUrl". Only the first value under the
 * header key is saved. Nothing is written for a missing key or an empty list.
 */
package com.pritaren.app.utils

import com.pritaren.app.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeDicUtils {

    companion object {
        fun getDic() {
            // The call returns at once with no result, so callers can see the outcome only through
            // MMKV.
            CoroutineScope(Dispatchers.IO).launch {
                // 获取字符串
                val stringList = mutableListOf<String>()
                stringList.add("yangguang_download")
                stringList.add("wps_hide_header")
                val result =
                    Repository().getTypeDataList(stringList)
                // Any other code is ignored, which leaves values stored by earlier calls in place.
                if (result.code == 200) {
                    // UI操作
                    CoroutineScope(Dispatchers.Main).launch {
                        result.data?.get("yangguang_download")?.let { sgInfoList ->
                            if (sgInfoList.isNotEmpty()) {
                                val dataList = sgInfoList.map {
                                    it.dictValue
                                }
                                if (dataList.isNotEmpty()) {
                                    // For example, the values a and b are stored as the string
                                    // ["a","b"].
                                    MMKVUtils.encode("YangGuangUrl", GsonUtils().myGson().toJson(dataList))
                                }
                            }
                        }
                        result.data?.get("wps_hide_header")?.let { sgInfoList ->
                            if (sgInfoList.isNotEmpty()) {
                                val dataList = sgInfoList.map {
                                    it.dictValue
                                }
                                if (dataList.isNotEmpty()) {
                                    // Any entries after the first are dropped.
                                    MMKVUtils.encode("wps_hide_header", dataList[0])
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
