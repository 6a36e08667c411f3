/*
 * Handles a tap on a family member. It copies the member's agent customer code, family code and
 * urlname into a CustomerGetUrlReqInfo and fetches a URL from RepositoryCustomer on the IO
 * dispatcher. On the main dispatcher it then opens WebViewActivity with that URL under the "url"
 * extra.
 */
package com.pritaren.app.adapter

import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.bean.CustomerFamilyMenberInfo
import com.pritaren.app.bean.CustomerGetUrlReqInfo
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.startActivity

class FamilyViewCellMemberClickListener(
    val adapter: CustomerListAdapter,
    val holder: RecyclerView.ViewHolder,
    val memberAdapter: Ref.ObjectRef<*>
) : CustomerFamilyMemberAdapter.OnClickListener {
    override fun onClick(menberInfo: CustomerFamilyMenberInfo) {
        // The request object is held in a Ref, which the coroutine lambda below captures.
        val reqData: Ref.ObjectRef<CustomerGetUrlReqInfo> = Ref.ObjectRef()

        reqData.element = CustomerGetUrlReqInfo()
        reqData.element!!.agentCustCode = menberInfo.agentCustCode
        reqData.element!!.familyCode = menberInfo.familyCode
        reqData.element!!.urlName = menberInfo.urlname

        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().getUrl(reqData.element)
            CoroutineScope(Dispatchers.Main).launch {
                // An unsuccessful response opens nothing and shows no message.
                if (response.isSuccess) {
                    adapter.mContext.startActivity<WebViewActivity>("url" to response.data)
                }
            }

        }
    }
}
