/*
 * View contract that receives a nullable Config together with a non-null type string.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.Config

interface INotifacationSetting : BaseInterface {
    fun switchTagResult(info: Config?, type: String)
}
