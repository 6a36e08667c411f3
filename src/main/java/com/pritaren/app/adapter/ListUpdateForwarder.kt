/*
 * Passes the pop window's update callback on to the adapter's listener, and does nothing when that
 * listener is null.
 */
package com.pritaren.app.adapter

import com.pritaren.app.dialog.CustomListMorePopWindow

class ListUpdateForwarder(private val adapter: BirthdayRemindSettingListAdapter) : CustomListMorePopWindow.UpdateListener {
    override fun updateList() {
        adapter.updateListener?.updateList()
    }
}
