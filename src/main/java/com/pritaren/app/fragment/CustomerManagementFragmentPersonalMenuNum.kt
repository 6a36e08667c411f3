/*
 * Applies a personal menu count response to the fragment. On success the data is always kept in
 * personMenuNumInfo, but tab numbers and labels are refreshed only while selectedIndex is 1; a
 * failed response changes nothing.
 */
package com.pritaren.app.fragment

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerPersonalMenuNumInfo
import com.pritaren.app.network.entity.ApiResponseCustomer

internal fun updatePersonalMenuNum(
    fragment: CustomerManagementFragment,
    result: ApiResponseCustomer<CustomerPersonalMenuNumInfo>
) {
    if (result.isSuccess()) {
        // 个人数据
        val data = result.data
        fragment.personMenuNumInfo = result.data

        if (fragment.dataBinding?.selectedIndex == 1) {
            // Each string count is parsed into personalTabData entries 0 to 3, so that list must
            // hold at least four items; "12" becomes 12, and a null count leaves functionNum null.
            fragment.personalTabData[0].functionNum =
                fragment.personMenuNumInfo?.markStar?.let { Integer.parseInt(it) }
            fragment.personalTabData[1].functionNum =
                fragment.personMenuNumInfo?.signPolicy?.let { Integer.parseInt(it) }
            fragment.personalTabData[2].functionNum =
                fragment.personMenuNumInfo?.prospective?.let { Integer.parseInt(it) }
            fragment.personalTabData[3].functionNum =
                fragment.personMenuNumInfo?.strange?.let { Integer.parseInt(it) }

            // The labels show the unparsed strings, so each tab's text matches its parsed number
            // by position.
            fragment.view?.findViewById<TabLayout>(R.id.tabLayout2)?.getTabAt(0)?.view
                ?.findViewById<TextView>(R.id.tab_num)?.text = data?.markStar
            fragment.view?.findViewById<TabLayout>(R.id.tabLayout2)?.getTabAt(1)?.view
                ?.findViewById<TextView>(R.id.tab_num)?.text = data?.signPolicy
            fragment.view?.findViewById<TabLayout>(R.id.tabLayout2)?.getTabAt(2)?.view
                ?.findViewById<TextView>(R.id.tab_num)?.text = data?.prospective
            fragment.view?.findViewById<TabLayout>(R.id.tabLayout2)?.getTabAt(3)?.view
                ?.findViewById<TextView>(R.id.tab_num)?.text = data?.strange
        }
    }
}
