/*
 * Fetches birthday reminder groups from the customer repository and, on the main thread, either
 * rebuilds the fragment's open birthday list or prepares the list of closed reminders. With
 * closeType "Y" it flattens every group's items into birthdayList, updates the reminder day count
 * and, if the birthday page is showing, the adapter and empty view. Any other value marks the
 * items as no-remind, keeps them as JSON in closeListStr, and appends them to the adapter only
 * while isOpened is true. The refresh and loading views are closed only on the "Y" path or when
 * the request fails.
 */
package com.pritaren.app.fragment

import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.fragment.CustomerManagementFragment.ListType
import com.pritaren.app.network.RepositoryCustomer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The request runs in the caller's coroutine, but the UI work is launched in a new main-thread
 * scope, so this function returns before that work has run.
 */
internal suspend fun CustomerManagementFragment.loadBirthdayData(closeType: String) {
    val response = RepositoryCustomer().getBirthdayReminderList(closeType)
    CoroutineScope(Dispatchers.Main).launch {
        if (response.isSuccess) {
            val data = response.data
            if (closeType == "Y") {
                birthdayList.clear()
                data?.let {
                    for (item in it) {
                        val listX = item.list
                        if (!listX.isNullOrEmpty()) {
                            // Only the first item of each group gets the group name, so a group of
                            // three items gives one item with letter set and two without.
                            listX[0].letter = item.name
                            birthdayList.addAll(listX)
                        }
                    }
                }
                if(!birthdayList.isNullOrEmpty()){
                    // The day count is read from the first item only.
                    remindDay = birthdayList[0].advancedays.toString()
                    // setRemindDays is skipped while the fragment has no view; remindDay is still
                    // kept for later.
                    if (view != null) setRemindDays(remindDay)
                    // The last item carries the label text and follows isOpened: it is marked
                    // opened only when isOpened is true.
                    birthdayList[birthdayList.size - 1].openText = "已关闭提醒"
                    if (isOpened==true){
                        birthdayList[birthdayList.size - 1].isOpened=true
                    }
                }else{
                    // With no items the text shows zero customers and reuses whatever remindDay
                    // was stored before.
                    view?.findViewById<TextView>(R.id.remind_num)?.text = "您有 0 位客户近${remindDay}天生日"
                }
                // birthdayList is rebuilt even when another page is current; only the birthday
                // page pushes it to the adapter.
                if(currentPageIndex==ListType.BIRTHDAY){
                    listAdapter?.setList(birthdayList, ListType.BIRTHDAY.ordinal)
                    view?.findViewById<View>(R.id.layout_nodata)?.visibility = if(birthdayList.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            } else {
                val birthdayListTmp: ArrayList<CustomerSignPolicyItemInfo> = arrayListOf()
                data?.let {
                    for (info in it) {
                        val listX = info.list
                        if (!listX.isNullOrEmpty()) {
                            listX.forEach {
                                it.isNoRemind=true
                            }
                            listX[0].letter=info.name
                            birthdayListTmp.addAll(listX)
                        }
                    }
                }
                // Parsing closeListStr back with Gson gives the adapter new objects rather than
                // the items held in birthdayListTmp.
                closeListStr = Gson().toJson(birthdayListTmp)
                if (isOpened != null) {
                    // isOpened is nullable, and both null and false skip the append.
                    if (isOpened!!) {
                        val birthdayCloseList = Gson().fromJson<List<CustomerSignPolicyItemInfo>>(
                            closeListStr,
                            object : TypeToken<List<CustomerSignPolicyItemInfo>>() {}.type
                        )
                        listAdapter?.list?.addAll(birthdayCloseList)
                        listAdapter?.notifyDataSetChanged()
                    }
                }
                // Loading the closed reminders leaves the refresh and loading view as they are
                return@launch
            }
        } else {
            // On failure only the message is shown, but the refresh and loading views are still
            // closed below.
            showToast(response.message)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        closeLoadingView()
    }
}
