/*
 * Holds the operation type flag used when requesting customer resource lists.
 */
package com.pritaren.app.bean

data class CustomerResourcesParamInfo(
    var operatetype: String? = "", //状态识别标识（0：流转日志中的列表；1：新资源申请列表）
)
