/*
 * Carries a nullable list of task ids and a nullable single taskId.
 */
package com.pritaren.app.bean

data class UrgeRequestInfo(var taskIds:List<String>? = null,var taskId:String? = null)
