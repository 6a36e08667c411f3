/*
 * Guest-binding data: an optional entry list plus a nick name defaulting to empty.
 */
package com.pritaren.app.bean

data class CustomerBindGuestInfo(
    var list: List<CustomerBindGuestListInfo>? = null,
    var nickName: String? = ""
)
