/*
 * Saves the server's default-page settings in MMKV when the response has code 200 and data. The
 * order switch, customer type and order type each go under their own key.
 */
package com.pritaren.app.activity.home

import com.pritaren.app.bean.DefaultPageSettingInfo
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.MMKVUtils

fun HomePageActivity.applyDefaultPageSettings(response: ApiResponse<DefaultPageSettingInfo>) {
    val code = response.code;
    val data = response.data;
    if (code != 200 || null == data) return;
    MMKVUtils.encode("customerPolicyDefaultPage", data.customerOrderSwitch);
    // A "BD" order switch also writes "1" under TAB_BAR_3. Other values leave that key as it was.
    if ("BD" == data.customerOrderSwitch) {
        MMKVUtils.encode("TAB_BAR_3", "1")
    }
    MMKVUtils.encode("customerDefaultPage", data.customerType);
    MMKVUtils.encode("policyDefaultPage", data.orderType);
}
