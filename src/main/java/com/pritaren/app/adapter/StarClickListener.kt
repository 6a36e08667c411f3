/*
 * Handles a tap on a row's star (imgv_star) icon. It hands the current customer to
 * CustomerUtils.addOrCancelStarMark together with a StarUpdateListener, which updates the icon and
 * the star field afterwards.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.CustomerUtils
import kotlin.jvm.internal.Ref

//星标 用点击事件create listcener
class StarClickListener(
    val adapter: CustomerPersonListAdapter,
    val signPolicyInfo: Ref.ObjectRef<CustomerSignPolicyItemInfo>,
    val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    /**
     * element is read at tap time, so whatever item the shared Ref holds then is the one starred.
     */
    override fun onClick(v: View?) {
        CustomerUtils.addOrCancelStarMark(
            adapter.mContext,
            signPolicyInfo.element,
            StarUpdateListener(this)
        )

    }
}
