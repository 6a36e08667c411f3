/*
 * Immutable record of non-null policy names and ids, with fee and amnt as exact BigDecimals.
 */
package com.pritaren.app.bean

import java.math.BigDecimal

data class PolicyinfoModel(
    val riskName: String,
    val policyCode: String,
    val benefName: String,
    val holderName: String,
    val insureName: String,
    val policyId: String,
    val fee: BigDecimal,
    val amnt: BigDecimal
)
