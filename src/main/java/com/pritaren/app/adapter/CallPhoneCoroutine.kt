/*
 * Looks up a family's contact numbers and either dials directly or builds a PhonesDialog from
 * them. run fetches the list through RepositoryCustomer, then launches on the main dispatcher
 * before touching the adapter's context. Each returned entry becomes a CustomerPhoneInfo carrying
 * the main customer's name.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerFamilyCommonRequestInfo
import com.pritaren.app.bean.CustomerFamilyPhoneNumberInfo
import com.pritaren.app.bean.CustomerPhoneInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.PhonesDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.OpenUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CallPhoneCoroutine (private val familyInfo: CustomerSignPolicyItemInfo, private val adapter: CustomerAllTypeListAdapter) {
    /**
     * Must be called from a coroutine because the query suspends the caller. The UI work goes to a
     * new main-thread scope, so the caller's dispatcher does not matter.
     */
    suspend fun run() {
        val familyCommonRequestInfo = CustomerFamilyCommonRequestInfo(familyInfo.familyCode)
        val responseData = RepositoryCustomer().queryCommunicationList(familyCommonRequestInfo)
        CoroutineScope(Dispatchers.Main).launch {
            // A failed request and a null or empty list both fall back to OpenUtils.callPhone with
            // the main customer's code and name.
            if (!responseData.isSuccess || responseData.data.isNullOrEmpty()){
                OpenUtils.callPhone(adapter.mContext, familyInfo.mainAgentCustCode, familyInfo.mainCustName, "")
            } else {
                val mList:MutableList<CustomerPhoneInfo> = ArrayList()
                for (i in responseData.data!!.indices){
                    val phoneInfo:CustomerFamilyPhoneNumberInfo = responseData.data!![i]
                    val info = CustomerPhoneInfo()
                    info.phoneNumber = phoneInfo.commuNumber
                    // Entries with a null or empty baseId are tagged 自建, all others 保单. For
                    // example, baseId "" gives 自建.
                    info.phoneTag = if (phoneInfo.baseId.isNullOrEmpty()) "自建" else "保单"
                    info.agentCustCode = phoneInfo.agentCustCode
                    info.custName = familyInfo.mainCustName
                    mList.add(info)
                }
                PhonesDialog(adapter.mContext, mList)
            }
        }
    }
}
