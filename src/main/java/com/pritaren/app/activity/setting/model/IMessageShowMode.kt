/*
 * Declares fetching user configuration by type and saving a configuration alongside its displayed
 * value.
 */
package com.pritaren.app.activity.setting.model

import com.pritaren.app.bean.MessageShowResponse
import com.pritaren.app.bean.UserConfigSave

interface IMessageShowMode {
    fun userConfigGet(firstType: String)
    fun userConfigSave(info: UserConfigSave?, value: MessageShowResponse)
}
