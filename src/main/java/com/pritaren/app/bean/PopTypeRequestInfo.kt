/*
 * Holds an optional tip flag and list of ids, both defaulting to null.
 */
package com.pritaren.app.bean

import androidx.annotation.Keep

@Keep
data class PopTypeRequestInfo(val tipFlag: Int? = null,val ids:List<String>? = null)
