/*
 * View contract that receives a nullable MenuInfo list together with a nullable type value.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.MenuInfo

interface IEditType : BaseInterface {

    fun onWaitBind(data: List<MenuInfo>?, type: Int?)
}
