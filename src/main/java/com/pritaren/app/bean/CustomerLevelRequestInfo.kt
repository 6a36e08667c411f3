/*
 * Wraps one required, non-null, mutable logId string with no default value.
 */
package com.pritaren.app.bean

data class CustomerLevelRequestInfo(
    /**
     * 请求参数logId(企业微信userID)
     */
    var logId: String

)
