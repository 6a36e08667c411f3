/*
 * Toggles a row's selection flag on tap, redraws that row through the adapter and then tells the
 * adapter's selection listener, if one is set, which position changed.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerSignPolicyItemInfo

class ChoiceClickListener(
    private val item: CustomerSignPolicyItemInfo,
    private val adapter: CustomerListAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        item.choice = !item.choice
        adapter.notifyItemChanged(position)
        adapter.selListener?.selectItem(position)
    }
}
