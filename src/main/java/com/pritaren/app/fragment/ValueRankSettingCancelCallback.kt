/*
 * Handles the cancel button of the value-segment dialog. It changes only the sort label's color,
 * and only while signSortIndex is still 0.
 */
package com.pritaren.app.fragment

import android.graphics.Color
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.dialog.CommonCenterDialog

class ValueRankSettingCancelCallback(
    private val fragment: CustomerManagementFragment
) : CommonCenterDialog.CancelCallBack {
    override fun callBack() {
        //仍为默认排序时恢复排序按钮颜色
        if (fragment.signSortIndex == 0) {
            fragment.requireView().findViewById<TextView?>(R.id.tv_sort)?.setTextColor(Color.parseColor("#5C6876"))
        }
    }
}
