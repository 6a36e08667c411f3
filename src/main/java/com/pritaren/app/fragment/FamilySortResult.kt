/*
 * Runs after the family worth-level request returns. It closes the loading view and keeps the new
 * info only when the call succeeded with data. It then sets up the family popup with
 * familySortIndex and the info's isOpen flag and shows it below the filter label. When
 * familySortPopWindow is null, nothing is shown.
 */
package com.pritaren.app.fragment

import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerValueRankInfo
import com.pritaren.app.dialog.CustomSortPopWindow
import com.pritaren.app.network.entity.ApiResponseCustomer

internal suspend fun CustomerManagementFragment.applyFamilySortResult(
    response: ApiResponseCustomer<CustomerValueRankInfo>,
) {
    closeLoadingView()
    if (response.isSuccess && null != response.data) {
        familyWorthLevelInfo = response.data
    }
    familySortPopWindow?.apply {
        val originalHeight = -1 - requireView().findViewById<TextView>(R.id.tv_screen).bottom
        setData(
            -1,
            originalHeight,
            CustomSortPopWindow.TYPE.TYPE_FAMILY,
            familySortIndex,
            null,
            familyWorthLevelInfo?.isOpen
        )
        doSetOnRowItemClickListener(FamilySortItemClickListener(this@applyFamilySortResult, this))
        showAsDropDown(requireView().findViewById<TextView>(R.id.tv_screen))
    }
}
