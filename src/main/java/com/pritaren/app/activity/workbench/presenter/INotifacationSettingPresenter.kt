/*
 * Contract pairing a tag configuration request with its result callback; both take a nullable
 * Config and a type string.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.Config

interface INotifacationSettingPresenter : BaseInterface {
    fun tagConfig(info: Config?, type: String)
    fun switchTagResult(info: Config?, type: String)
}
