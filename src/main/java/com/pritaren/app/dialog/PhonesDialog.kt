/*
 * Bottom sheet that lists customer phone entries; tapping one closes the sheet and passes that
 * entry's agentCustCode, custName and phoneNumber to OpenUtils.callPhone, while cancel just closes
 * it. The init block sets up the list and adapter, fills it with the given entries, and then shows
 * the dialog right away through doShow.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.MyBaseAdapter
import com.pritaren.app.adapter.PhonesAdapter
import com.pritaren.app.bean.CustomerPhoneInfo
import com.pritaren.app.utils.OpenUtils

class PhonesDialog(var mContext: Context, list: MutableList<CustomerPhoneInfo>) :
    BaseBottomDialog(mContext, R.layout.dialog_customer_phone_layout, false) {

    init {
        findViewById<RecyclerView>(R.id.phone_list)?.apply {
            layoutManager = LinearLayoutManager(mContext)
            var phonesAdapter: MyBaseAdapter<CustomerPhoneInfo> = PhonesAdapter(mContext, object : PhonesAdapter.OnItemClickListener {
                override fun onItemClickListener(info: CustomerPhoneInfo?) {
                    // The sheet closes before the call starts, and a null entry does nothing
                    // beyond closing it.
                    dismiss()
                    info?.apply {
                        OpenUtils.callPhone(mContext, agentCustCode, custName, phoneNumber)
                    }
                }
            })
            adapter = phonesAdapter
            phonesAdapter.setList(list)
        }
        findViewById<TextView>(R.id.phone_cancel)?.apply {
            setOnClickListener {
                dismiss()
            }
        }
        doShow()
    }

    /**
     * Shows only for an Activity context that is not destroyed and only when the dialog is not
     * already showing.
     */
    fun doShow(){
        mContext.let {
            if (it is Activity) {
                if (!it.isDestroyed) {
                    if (!isShowing) {
                        show()
                    }
                }
            }
        }
    }
}
