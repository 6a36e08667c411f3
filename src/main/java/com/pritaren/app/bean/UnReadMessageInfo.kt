/*
 * Holds four unread-message counters, private and public, all defaulting to zero.
 */
package com.pritaren.app.bean

data class UnReadMessageInfo(
    var privateCount: Int = 0,
    var privateForceCount: Int = 0,
    var publicCount: Int = 0,
    var publicForceCount: Int = 0
)
