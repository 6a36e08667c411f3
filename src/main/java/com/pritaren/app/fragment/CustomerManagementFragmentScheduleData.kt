/*
 * Flattens a grouped to-do response into scheduleList and builds the quick-index letters and the
 * position where each group starts. The list and the index are redrawn only while the schedule
 * page is current; a failure keeps the old data and shows a toast.
 */
package com.pritaren.app.fragment

import android.view.View
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerToDoInfo
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.views.QuickIndexView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

internal fun updateScheduleData(
    fragment: CustomerManagementFragment,
    result: ApiResponseCustomer<List<CustomerToDoInfo>>
) {
    if (result.isSuccess()) {
        val waitToDealData = result.data
        fragment.scheduleList.clear()
        fragment.scheduleLetterMap.clear()
        fragment.scheduleLetters.clear()
        //插入快查滑动时对应的位置
        var index = 0
        // Groups A with 3 items and B with 2 give letters [A, B] and map A=0, B=3; groups with a
        // null or empty list are skipped and get no letter.
        waitToDealData?.forEach { todo ->
            if (todo.list?.isNotEmpty() == true) {
                // Only the first item of each group carries the group name in letter.
                todo.list[0].letter = todo.name
                fragment.scheduleList.addAll(todo.list)
                fragment.scheduleLetters.add(todo.name)
                fragment.scheduleLetterMap[todo.name] = index
                index += todo.list.size
            }
        }

        if (fragment.currentPageIndex == CustomerManagementFragment.ListType.SCHEDULE) {
            fragment.listAdapter?.setList(
                fragment.scheduleList,
                CustomerManagementFragment.ListType.SCHEDULE.ordinal
            )
            fragment.view?.findViewById<QuickIndexView>(R.id.quick_index_view)
                ?.setIndexData(fragment.scheduleLetters)
            fragment.view?.findViewById<View>(R.id.layout_nodata)?.visibility =
                if (fragment.scheduleList.isNotEmpty()) View.GONE else View.VISIBLE
        }
    } else {
        fragment.showToast(result.message)
    }
    // Refresh and loading end on success and failure alike.
    fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
    fragment.closeLoadingView()
}
