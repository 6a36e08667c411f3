/*
 * Pairs a total with a list of tag entries; both fields may be null.
 */
package com.pritaren.app.bean

data class APPTipInfo(
    var total: Int? = null,
    var tags: List<APPTipTagInfo>? = null)
