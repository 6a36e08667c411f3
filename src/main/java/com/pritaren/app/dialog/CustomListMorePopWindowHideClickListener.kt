/*
 * Refreshes the more-actions window's list after a hide or show customer action, then uploads a
 * tracking code chosen by page number.
 */
package com.pritaren.app.dialog

import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils

/** 更多操作-隐藏,显示 */
class CustomListMorePopWindowHideClickListener(
    private val window: CustomListMorePopWindow,
    private val info: CustomerPopWindowInfo?,
    private val view: RecyclerView
): CustomerUtils.UpdateListener {
    override fun updateList() {
        var spm = ""
        if (window.pageNum == "1" || window.pageNum == "11") {
            spm = "100.14.1.15"
        }
        if (window.pageNum == "2" || window.pageNum == "12") {
            spm = "100.14.2.18"
        }
        if (window.pageNum == "3" || window.pageNum == "13") {
            spm = "100.14.3.18"
        }
        // An item named 隐藏客户 appends ".1", for example "100.14.1.15.1". A null info skips the
        // suffix.
        if (info?.name == "隐藏客户") {
            spm += ".1"
        }
        window.updateList?.updateList()
        BuryingPointUtils.uploadCustSpm(view.context, spm, "隐藏客户", "查看客户列表页-点击更多操作-隐藏客户/显示客户")
    }
}
