/*
 * Carries one nullable erpToken string, which starts empty rather than null.
 */
package com.pritaren.app.bean

data class ErpTokenInfo(
        var erpToken: String? = ""
)
