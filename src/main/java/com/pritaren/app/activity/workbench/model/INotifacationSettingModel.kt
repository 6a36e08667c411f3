/*
 * Declares tagConfig, which takes a nullable Config and a non-null type string.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.bean.Config

interface INotifacationSettingModel {
    fun tagConfig(info: Config?, type: String)

}
