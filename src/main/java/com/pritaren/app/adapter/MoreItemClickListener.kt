/*
 * Receives row clicks from CustomListMorePopWindow and branches on the row's name; a null row or
 * any other name does nothing.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.dialog.CustomListMorePopWindow

class MoreItemClickListener : CustomListMorePopWindow.OnRowItemClickListener {
    override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
        when(customPopWindowInfo?.name
        ){
            "合并家庭" ->{
            }
        }
    }
}
