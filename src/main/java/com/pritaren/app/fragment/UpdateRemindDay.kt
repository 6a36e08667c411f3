/*
 * Hides the loading view, stores the remind-day count on success, and opens the setting dialog
 * either way while attached.
 */
package com.pritaren.app.fragment

import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.bean.QueryRemindDayNumResInfo
import com.pritaren.app.network.entity.ApiResponseCustomer

internal fun CustomerManagementFragment.updateRemindDay(authResponse: ApiResponseCustomer<QueryRemindDayNumResInfo>) {
    (requireActivity() as HomePageActivity).closeLoadingView()
    if (authResponse.isSuccess()) {
        // A null data or num becomes the string "null" here, not an empty value.
        remindDay = authResponse.data?.num.toString()
    }
    if (isAdded) {
        showSetRemindDayDialog()
    }
}
