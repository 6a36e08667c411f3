/*
 * Handles rows picked in the family sort popup. Each handled row writes familySortIndex, reloads
 * the list and logs an analytics event using the popup's context. Id 0 sorts alphabetically with
 * no precondition. Id 1 needs familyWorthLevelInfo to be present with isOpen equal to "1";
 * otherwise it shows a dialog whose callbacks lead to the value-rank settings. Id -1 opens the
 * settings directly, and other ids do nothing.
 */
package com.pritaren.app.fragment

import android.view.Gravity
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.CustomSortPopWindow
import com.pritaren.app.utils.BuryingPointUtils

@Suppress("KotlinConstantConditions")
class FamilySortItemClickListener(
    private val fragment: CustomerManagementFragment,
    private val window: CustomSortPopWindow
) : CustomSortPopWindow.OnRowItemClickListener {
    override fun onItemClick(id: Int) {
        when (id) {
            -1 -> {
                //点击了设置
                fragment.goSettingValueRank()
            }
            0 -> {
                //按照字母排序
                fragment.familySortIndex = 0
                fragment.getListData()
                //埋点--按字母排序
                BuryingPointUtils.uploadCustSpm(
                    window.context,
                    "100.14.16.24",
                    "",
                    "按字母排序",
                    "家庭列表页-按字母排序"
                )
            }
            1 -> {
                //按家庭净值排序
                if (null != fragment.familyWorthLevelInfo
                    && fragment.familyWorthLevelInfo?.isOpen == "1"
                ) {
                    fragment.familySortIndex = 1
                    fragment.getListData()
                    //埋点--按家庭净值排序
                    BuryingPointUtils.uploadCustSpm(
                        window.context,
                        "100.14.16.25",
                        "按家庭净值排序",
                        "家庭列表页-按家庭净值排序"
                    )
                } else {
                    CommonCenterDialog(
                        fragment.requireContext(),
                        "选择按家庭净值排序，请先设置净值分段",
                        "",
                        Gravity.CENTER,
                        "取消",
                        "去设置",
                        RankCommitCallBack(fragment),
                        RankCancelCallBack(fragment)
                    )
                }
            }
        }
    }
}
