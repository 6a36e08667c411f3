/*
 * Posts true to the shared birthday-refresh LiveData whenever the popup window asks for a list
 * update.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerBirthdayRefreshLiveData
import com.pritaren.app.dialog.CustomListMorePopWindow

class BirthdayRefreshListener : CustomListMorePopWindow.UpdateListener {
    override fun updateList() {
        CustomerBirthdayRefreshLiveData.getInstance().value = true
    }
}
