/*
 * Shows or hides the banner for suspected duplicate customer groups, based on a count response. A
 * failed call, or a count of exactly 0, hides the banner. Any other result, null data included,
 * puts the count into the text and highlights it in orange.
 */
package com.pritaren.app.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.TextUtils

internal fun CustomerManagementFragment.applyDoubtfulNumResult(
    response: ApiResponseCustomer<Int>,
) {
    if (response.isSuccess) {
        //如果0 则隐藏否则显示
        if (null != response.data && response.data == 0) {
            requireView().findViewById<LinearLayout?>(R.id.hebing_layout)
                ?.visibility = View.GONE
        } else {
            // The banner is made visible only on the customer tab. The text below is still updated
            // on either tab.
            if (currentPageIndex == CustomerManagementFragment.ListType.CUSTOMER) {
                requireView().findViewById<LinearLayout?>(R.id.hebing_layout)
                    ?.visibility = View.VISIBLE
            }
            val str = "您有 ${response.data} 组疑似重复客户待处理"
            requireView().findViewById<TextView?>(R.id.tv_hebing)?.text = TextUtils.setTextSpecialStyle(
                str,
                "${response.data}",
                "#FF8C00"
            )
        }
    } else {
        requireView().findViewById<LinearLayout?>(R.id.hebing_layout)?.visibility = View.GONE
    }
}
