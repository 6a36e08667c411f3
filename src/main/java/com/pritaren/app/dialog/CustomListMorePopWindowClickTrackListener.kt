/*
 * Sends a tracking event when the more-actions mark-to-recruit action finishes. It first refreshes
 * the window's list. It then picks a tracking code from the window's page number and uploads
 * either a mark or an unmark event, depending on a shared boolean flag.
 */
package com.pritaren.app.dialog

import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils

import kotlin.jvm.internal.Ref

/** 更多操作-标记转招募点击回调 */
class CustomListMorePopWindowClickTrackListener(
    private val window: CustomListMorePopWindow,
    private val flag: Ref.BooleanRef,
    private val view: RecyclerView
): CustomerUtils.UpdateListener {
    override fun updateList() {
        window.updateList?.updateList()
        val spm = (if (window.pageNum == "1" || window.pageNum == "11") "100.14.1.14" else "").let {
            if (window.pageNum == "2" || window.pageNum == "12") "100.14.2.17" else it
        }.let {
            if (window.pageNum == "3" || window.pageNum == "13") "100.14.3.17" else it
        }.let {
            if (window.pageNum == "15") "100.14.15.25" else it
        }.let {
            if (window.pageNum == "17" || window.pageNum == "21") "100.14.17.11" else it
        }.let {
            if (window.pageNum == "18" || window.pageNum == "22") "100.14.18.16" else it
        }.let {
            if (window.pageNum == "20" || window.pageNum == "23") "100.14.20.11" else it
        }
        // An empty code means no upload. flag.element is read when this runs, and true sends the
        // code plus ".1" as the cancel event.
        if (spm != "") {
            if (flag.element) {
                BuryingPointUtils.uploadCustSpm(view.context, "$spm.1", "取消标记转招募", "更多操作-取消标记转招募")
            } else {
                BuryingPointUtils.uploadCustSpm(view.context, spm, "标记转招募", "更多操作-标记转招募")
            }
        }
    }
}
