/*
 * Follows the same flow as the schedule update but fills the waitDeal list, letters and map, and
 * redraws only when WAIT_DEAL is the current page. The three collections are cleared first, so no
 * group from an earlier successful response is kept.
 */
package com.pritaren.app.fragment

import android.view.View
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerToDoInfo
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.views.QuickIndexView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

internal fun updateWaitDealData(
    fragment: CustomerManagementFragment,
    result: ApiResponseCustomer<List<CustomerToDoInfo>>
) {
    if (result.isSuccess()) {
        val waitToDealData = result.data
        fragment.waitDealList.clear()
        fragment.waitDealLetterMap.clear()
        fragment.waitDealLetters.clear()
        //插入快查滑动时对应的位置
        var index = 0
        // index counts the items added so far, so each letter maps to its group's first position:
        // groups X with 2 items and then Y with 4 give X=0, Y=2.
        waitToDealData?.forEach { todo ->
            if (todo.list?.isNotEmpty() == true) {
                todo.list[0].letter = todo.name
                fragment.waitDealList.addAll(todo.list)
                fragment.waitDealLetters.add(todo.name)
                // A repeated group name overwrites the earlier start position but adds a second
                // letter.
                fragment.waitDealLetterMap[todo.name] = index
                index += todo.list.size
            }
        }

        if (fragment.currentPageIndex == CustomerManagementFragment.ListType.WAIT_DEAL) {
            fragment.listAdapter?.setList(
                fragment.waitDealList,
                CustomerManagementFragment.ListType.WAIT_DEAL.ordinal
            )
            fragment.view?.findViewById<QuickIndexView>(R.id.quick_index_view)
                ?.setIndexData(fragment.waitDealLetters)
            fragment.view?.findViewById<View>(R.id.layout_nodata)?.visibility =
                if (fragment.waitDealList.isNotEmpty()) View.GONE else View.VISIBLE
        }
    } else {
        fragment.showToast(result.message)
    }
    fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
    fragment.closeLoadingView()
}
