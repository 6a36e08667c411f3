package com.pritaren.app.activity.workbench.model

/**
 * 提醒设置管理模块
 */
interface ISettingRemindModel {
}
