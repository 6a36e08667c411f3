/*
 * Lets the user call a family unit. The suspend invoke first queries the family's contact numbers
 * through RepositoryCustomer. It then switches to the main thread and either dials the main
 * customer directly or turns the numbers into entries for PhonesDialog. A failed query, a missing
 * list and an empty list all fall back to the main customer's code and name.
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

/**
 * 打电话
 */
class CustomerListAdapterCallPhone(private val adapter: CustomerListAdapter, private val familyInfo: CustomerSignPolicyItemInfo) {

    /**
     * 打电话流程:
     * 1.查询家庭单元的联系电话列表, 如有则弹出电话列表供选择
     * 2.如查询失败或列表为空, 则直接拨打主客户电话
     */
    suspend operator fun invoke(){
        val reqInfo = CustomerFamilyCommonRequestInfo(familyInfo.familyCode)
        val repository = RepositoryCustomer()
        // This runs in the caller's coroutine context, so the query finishes before any UI work is
        // scheduled.
        val responseResult = repository.queryCommunicationList(reqInfo)
        // Dialer and dialog calls run in a new main-dispatcher scope, so invoke returns without
        // waiting for them.
        CoroutineScope(Dispatchers.Main).launch {
            if(responseResult.isSuccess()){
                val list = responseResult.data as? List<CustomerFamilyPhoneNumberInfo>
                if (list == null || list.isEmpty()){
                    OpenUtils.callPhone(adapter.mContext, familyInfo.mainAgentCustCode, familyInfo.mainCustName, "")
                } else {
                    val phoneListInfo = ArrayList<CustomerPhoneInfo>()
                    for (i in list.indices) {
                        val phoneItem = list[i]
                        val phoneInfo = CustomerPhoneInfo()
                        phoneInfo.phoneNumber = phoneItem.commuNumber
                        // A number with a null or empty baseId is tagged 自建, and any other number
                        // is tagged 保单.
                        if (phoneItem.baseId.isNullOrEmpty()) phoneInfo.phoneTag = "自建"
                        else phoneInfo.phoneTag = "保单"
                        phoneInfo.agentCustCode = phoneItem.agentCustCode
                        // Every entry carries the main customer's name, while the customer code
                        // comes from that number's own record.
                        phoneInfo.custName = familyInfo.mainCustName
                        phoneListInfo.add(phoneInfo)
                    }
                    PhonesDialog(adapter.mContext, phoneListInfo).apply {
                    }
                }
            } else {
                OpenUtils.callPhone(adapter.mContext, familyInfo.mainAgentCustCode, familyInfo.mainCustName, "")
            }
        }
    }
}
