/*
 * Holds one visit record of seven strings plus a Long operateTime.
 */
package com.pritaren.app.bean

data class CustomerStrangeVisitInfo(var content:String,var riskName:String, var operateTime:Long, var traceSubType:String,var dataStr:String,var relationFunctionName:String,var level:String,var busId:String){
}
