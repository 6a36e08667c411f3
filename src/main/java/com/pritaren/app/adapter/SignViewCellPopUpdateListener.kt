/*
 * Hands the popup's list refresh on to the adapter's updateListener, skipping it if that is null.
 */
package com.pritaren.app.adapter

import com.pritaren.app.dialog.CustomListMorePopWindow

class SignViewCellPopUpdateListener(private val adapter: CustomerStarListAdapter) : CustomListMorePopWindow.UpdateListener {
    override fun updateList() {
        adapter.updateListener?.updateList()
    }
}
