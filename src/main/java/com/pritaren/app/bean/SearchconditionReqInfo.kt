/*
 * Carries an id, empty by default, and an optional CustomerSignPolicyReqInfo search condition.
 */
package com.pritaren.app.bean

import androidx.annotation.Keep

@Keep
data class SearchconditionReqInfo(var id: String? = "", var searchCondition: CustomerSignPolicyReqInfo? = null)
