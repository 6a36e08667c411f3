/*
 * A row-click listener for CustomListMorePopWindow that compares the clicked entry's name with a
 * fixed label. A null entry never matches.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.dialog.CustomListMorePopWindow

class CustomerMergeFamilyPopItemClickListener : CustomListMorePopWindow.OnRowItemClickListener {
    override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
        if(customPopWindowInfo?.name=="合并家庭"){
        }
    }
}
