/*
 * Acts only when the home page is on position 3 and the MMKV key TAB_BAR_3 is not "1". A failed or
 * empty response shows the customer guide; otherwise the list goes to the sell-back dialog.
 */
package com.pritaren.app.activity.home

import com.pritaren.app.bean.CustomerGuideShowLiveData
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.bean.SeeBackInfo
import com.pritaren.app.utils.MMKVUtils

internal fun HomePageActivity.handleSellBackResponse(sellBackInfoApiResponse: ApiResponseCustomer<MutableList<SeeBackInfo>>) {
    // The default "0" makes a missing key count as not set.
    if (position == 3 && MMKVUtils.decodeString("TAB_BAR_3", "0") != "1") {
        if (sellBackInfoApiResponse.isSuccess()) {
            if (sellBackInfoApiResponse.data.isNullOrEmpty()) {
                CustomerGuideShowLiveData.instance.value = true
            } else {
                customerSellBackDialog?.setInfo(sellBackInfoApiResponse.data)
            }
        } else {
            CustomerGuideShowLiveData.instance.value = true
        }
    }
}
