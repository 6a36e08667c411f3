/*
 * Declares the presenter contract for the message-badge settings screen. Request methods start a
 * load or save, and result methods carry the replies back.
 */
package com.pritaren.app.activity.setting.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.MessageShowResponse
import com.pritaren.app.bean.UserConfigSave

interface IMessageShowPresenter : BaseInterface {
    fun userConfigGet(firstType: String)
    fun userConfigGetResult(info: String?)

    fun userConfigSave(info: UserConfigSave?, value: MessageShowResponse)
    fun userConfigSaveResult(value: MessageShowResponse)
}
