/*
 * Handles a tap on a family member. It copies the member's customer code, family code and URL name
 * into a URL request. It then runs customerFamilyUrlRequest, which later opens the returned URL.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerFamilyMenberInfo
import com.pritaren.app.bean.CustomerGetUrlReqInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerFamilyMemberClickListener(val customerAllTypeListAdapter: CustomerAllTypeListAdapter) : CustomerFamilyMemberAdapter.OnClickListener{
    override fun onClick(menberInfo: CustomerFamilyMenberInfo) {
        val customerGetUrlReqInfo = CustomerGetUrlReqInfo()
        customerGetUrlReqInfo.agentCustCode = menberInfo.agentCustCode
        customerGetUrlReqInfo.familyCode = menberInfo.familyCode
        customerGetUrlReqInfo.urlName = menberInfo.urlname
        // The request runs on the IO dispatcher. customerFamilyUrlRequest itself switches back to
        // Main for the result.
        CoroutineScope(Dispatchers.IO).launch {
            customerFamilyUrlRequest(customerGetUrlReqInfo,customerAllTypeListAdapter)
        }
    }
}
