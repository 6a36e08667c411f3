/*
 * Carries an agent id and a haveHide value, both nullable strings defaulting empty.
 */
package com.pritaren.app.bean

data class CustomerOKAHaveHideInfo(
    var agentId: String? = "",
    var haveHide: String? = "",
)
