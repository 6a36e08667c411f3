/*
 * Holds one configuration entry, a key with its value and type, plus creator and updater audit
 * fields, all nullable and null by default.
 */
package com.pritaren.app.bean

data class ConfigInfo(
    var configId: String? = null,
    var configName: String? = null,
    var configKey: String? = null,
    var configValue: String? = null,
    var configType: String? = null,
    var createBy: String? = null,
    var createTime: String? = null,
    var updateBy: String? = null,
    var updateTime: String? = null,
    var remark: String? = null
)
