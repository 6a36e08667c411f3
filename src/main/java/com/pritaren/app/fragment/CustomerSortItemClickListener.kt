/*
 * Maps a row id picked in the customer sort popup to a sort index on the fragment, then reloads
 * the list. Ids 0 to 2 write signSortIndex on the customer tab and prospectiveSortIndex on the
 * other tab. The index must be set before getListData runs, because the reload reads it. Id -1
 * opens the value-rank settings. On the customer tab, id 2 works only when
 * personalValueRank.isOpen is "1". Otherwise a confirm dialog offers to go to the settings through
 * the commit and cancel callbacks.
 */
package com.pritaren.app.fragment

import android.view.Gravity
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.CustomSortPopWindow

class CustomerSortItemClickListener(
    private val fragment: CustomerManagementFragment,
) : CustomSortPopWindow.OnRowItemClickListener {
    override fun onItemClick(id: Int) {
        when (id) {
            -1 -> {
                //点击了设置
                fragment.goSettingValueRank()
            }
            0 -> {
                if (fragment.currentPageIndex == CustomerManagementFragment.ListType.CUSTOMER) {
                    fragment.signSortIndex = 0
                } else {
                    fragment.prospectiveSortIndex = 0
                }
                fragment.getListData()
            }
            1 -> {
                if (fragment.currentPageIndex == CustomerManagementFragment.ListType.CUSTOMER) {
                    fragment.signSortIndex = 1
                } else {
                    fragment.prospectiveSortIndex = 1
                }
                fragment.getListData()
            }
            2 -> {
                //按客户净值排序
                if (fragment.currentPageIndex == CustomerManagementFragment.ListType.CUSTOMER) {
                    if (fragment.personalValueRank.isOpen == "1") {
                        fragment.signSortIndex = 2
                        fragment.getListData()
                    } else {
                        // signSortIndex keeps its old value on this path, so the list is not
                        // reloaded until the user sets up segments and picks the sort again.
                        CommonCenterDialog(
                            fragment.requireContext(),
                            "选择按客户净值排序，请先设置净值分段",
                            "",
                            Gravity.CENTER,
                            "取消",
                            "去设置",
                            ValueRankSettingCommitCallback(fragment),
                            ValueRankSettingCancelCallback(fragment)
                        )
                    }
                } else {
                    fragment.prospectiveSortIndex = 2
                    fragment.getListData()
                }
            }
            3 -> {
                // Id 3 writes only signSortIndex, whatever tab is showing. Unknown ids fall to the
                // empty else and change nothing.
                fragment.signSortIndex = 3
                fragment.getListData()
            }
            else -> {}
        }
    }
}
