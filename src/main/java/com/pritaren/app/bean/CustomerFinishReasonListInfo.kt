/*
 * Holds one finish reason text with its display time string.
 */
package com.pritaren.app.bean

data class CustomerFinishReasonListInfo(var showTimeStr:String,var finishReason:String)
