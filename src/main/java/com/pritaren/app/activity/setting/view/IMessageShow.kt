/*
 * View callbacks that receive the loaded configuration as raw text and the saved settings as an
 * object.
 */
package com.pritaren.app.activity.setting.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.MessageShowResponse

interface IMessageShow : BaseInterface {
    fun userConfigGetResult(info: String?)
    fun userConfigSaveResult(value: MessageShowResponse)
}
