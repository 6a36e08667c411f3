/*
 * Immutable record pairing agentCustCode and custName with a code and message.
 */
package com.pritaren.app.bean

data class CustomerDeleteCorpResInfo(
    val agentCustCode: String,
    val custName: String,
    val code: String,
    val message: String
)
