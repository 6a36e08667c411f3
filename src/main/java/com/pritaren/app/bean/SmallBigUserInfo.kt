/*
 * Holds two nullable agent strings, both null until assigned, in a mutable data class.
 */
package com.pritaren.app.bean

data class SmallBigUserInfo(
    var agentCode: String? = null,
    var agentId: String? = null,
)
