/*
 * Implements CustomListMorePopWindow's row-click callback, receiving the chosen
 * CustomerPopWindowInfo, which may be null.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.dialog.CustomListMorePopWindow

/*
图标点击 弹出框信息
 */
class MorePopRowItemClickListener2 : CustomListMorePopWindow.OnRowItemClickListener {
    override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
        customPopWindowInfo?.name
    }
}
