/*
 * Binds a family row and its adapter's context. A click opens the row's URL through
 * OpenUtils.getUrlJump, passing the URL name, an empty string and the family code.
 */
package com.pritaren.app.adapter

import android.view.View
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.utils.PreventDoubleClickListener

class CustomerFamilyViewClickListener( val customerAllTypeListAdapter: CustomerAllTypeListAdapter,
                                       val info: CustomerSignPolicyItemInfo
) : PreventDoubleClickListener() {
    override fun onClickListener(v: View?) {
        OpenUtils.getUrlJump(customerAllTypeListAdapter.mContext,info.urlname,"",info.familyCode)
    }
}
