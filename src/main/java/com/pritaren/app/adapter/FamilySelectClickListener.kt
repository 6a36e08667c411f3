/*
 * Toggles the expanded member list for one family row. When the text view is not selected, it
 * fetches the family's members on an IO coroutine and applies the result on the main thread. When
 * it is selected, it clears the members instead. Both branches write showMember and memberList on
 * the shared familyInfo and then call notifyDataSetChanged so the list redraws.
 */
package com.pritaren.app.adapter

import android.view.View
import android.widget.TextView
import com.pritaren.app.bean.CustomerFamilyCommonRequestInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FamilySelectClickListener(
    private val listAdapter: CustomerListAdapter,
    private val textView: TextView?,
    private val familyInfo: CustomerSignPolicyItemInfo,
    private val memberAdapter: CustomerFamilyMemberAdapter?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        textView?.isSelected!!.let {
            if (!it) {
                val requestInfo = CustomerFamilyCommonRequestInfo(familyInfo.familyCode)
                CoroutineScope(Dispatchers.IO).launch {
                    val response = RepositoryCustomer().queryMenberList(requestInfo)
                    // UI state and toasts are touched only from this Main scope, after the network
                    // call has returned.
                    CoroutineScope(Dispatchers.Main).launch {
                        familyInfo.showMember = response.isSuccess
                        if (response.isSuccess){
                            response.data.let{data ->
                                if (data.isNullOrEmpty()){
                                    ToastUtils.showToast(listAdapter.mContext,"未查到家庭成员")
                                }
                                memberAdapter?.setList(data)
                                // An empty list still replaces memberList and shows the member
                                // area. A null list keeps the old memberList, while setList still
                                // receives null.
                                if (data!=null){
                                    familyInfo.memberList = data
                                }
                                listAdapter.notifyDataSetChanged()
                            }
                        }else{
                            ToastUtils.showToast(listAdapter.mContext,"获取家庭成员列表失败")
                        }
                    }
                }
            }else{
                textView?.isSelected = false
                familyInfo.showMember = false
                memberAdapter?.setList(null)
                familyInfo.memberList = ArrayList()
                listAdapter.notifyDataSetChanged()
            }
        }
    }
}
