/*
 * Forwards a popup window's update request to the adapter's updateListener, and does nothing when
 * no listener is set.
 */
package com.pritaren.app.adapter

import com.pritaren.app.dialog.CustomListMorePopWindow

class PopWindowUpdateListener(private val adapter: CustomerAllTypeListAdapter) : CustomListMorePopWindow.UpdateListener {
    override fun updateList() {
        if (adapter.updateListener != null){
            adapter.updateListener!!.updateList()
        }
    }
}
