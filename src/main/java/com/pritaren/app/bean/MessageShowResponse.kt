/*
 * Carries a corner type and several message counts, some as strings and some as integers.
 */
package com.pritaren.app.bean

data class MessageShowResponse(
    var cornerType: String? = null,
    var bulletinNoRead: String? = null,
    var waitDoCount: String? = null,
    var popupCount: String?= null,
    var adCount:Int? = null,
    var otherCount:Int? = null
)
