/*
 * Fetches the family member list for the request held in the shared Ref, then passes the response
 * to customerFamilyMemberLoad on the main dispatcher, together with the family record and both
 * adapters.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerFamilyCommonRequestInfo
import com.pritaren.app.bean.CustomerFamilyMenberInfo
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.network.RepositoryCustomer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FamilyMemberLoader(private val info: Ref.ObjectRef<CustomerFamilyCommonRequestInfo>, private val familyInfo: CustomerSignPolicyItemInfo, private val adapter: CustomerAllTypeListAdapter, private val memberAdapter: CustomerFamilyMemberAdapter?) {
    suspend fun run() {
        val infoList = Ref.ObjectRef<Any?>()
        // This suspends in the caller's coroutine, so run must be called from a coroutine.
        infoList.element = RepositoryCustomer().queryMenberList(
            info.element)

        // A new Main-scoped coroutine handles the UI update, so run returns without waiting for
        // it.
        CoroutineScope(Dispatchers.Main).launch {
            customerFamilyMemberLoad(
                familyInfo, infoList.element as ApiResponseCustomer<List<CustomerFamilyMenberInfo>>, adapter, memberAdapter
            )
        }
    }
}
