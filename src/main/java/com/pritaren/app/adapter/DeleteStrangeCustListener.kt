/*
 * Handles a tap on a popup menu row and, for the fixed delete row, deletes the bound customer
 * through the adapter by its pkId.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CustomListMorePopWindow

class DeleteStrangeCustListener(private val adapter: CustomerAllTypeListAdapter, private val info: CustomerSignPolicyItemInfo) : CustomListMorePopWindow.OnRowItemClickListener {
    override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
        // A null row info compares false, so nothing is deleted.
        if ("删除客户" == customPopWindowInfo?.name){
            adapter.deleteStrangeCust(info.pkId)
        }
    }

    }
