/*
 * Applies a family-member list response to a family row. The row's showMember flag follows
 * success. On success the member adapter and the row data receive the list, and the outer adapter
 * redraws.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerFamilyMenberInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.ToastUtils

suspend fun customerFamilyMemberLoad(familyInfo: CustomerSignPolicyItemInfo,response: ApiResponseCustomer<List<CustomerFamilyMenberInfo>>, adapter: CustomerAllTypeListAdapter,familyMemberAdapter:CustomerFamilyMemberAdapter?){
    // A failed load leaves showMember false.
    familyInfo?.showMember = response.isSuccess
    if(response.isSuccess){
        val data = response.data
        // An empty or null list still counts as success. A toast is shown, but showMember stays
        // true and setList still receives the data.
        if(data==null||data.isEmpty()){
            ToastUtils.showToast(adapter.mContext,"未查到家庭成员")
        }
        familyMemberAdapter?.setList(data)
        // If data is null, memberList keeps its previous value.
        if(data!=null){
            familyInfo?.memberList = data
        }
        adapter.notifyDataSetChanged()
    }else{
        ToastUtils.showToast(adapter.mContext,"获取家庭成员列表失败")
    }
}
