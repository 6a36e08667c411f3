/*
 * Passes the pop-up's update request to adapter.clickListener of the owning
 * ProspectiveViewCellMoreClickListener. When that listener is null the request is dropped.
 */
package com.pritaren.app.adapter

import com.pritaren.app.dialog.CustomListMorePopWindow

/*
列表点击更新接口回调
 */
class ProspectiveViewCellMorePopUpdateListener(private val clickListener: ProspectiveViewCellMoreClickListener) : CustomListMorePopWindow.UpdateListener {
    override fun updateList() {
        if (null != clickListener.adapter.clickListener) {
            clickListener.adapter.clickListener!!.updateList()
        }
    }
}
