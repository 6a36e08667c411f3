/*
 * Carries one task message: its text, creator, recipient, priority and status strings plus
 * attached files, as a Serializable record.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class TaskMsgInfo(var content:String,var createTime:String,var creater:String,var createrName:String,
                       var files: List<EnclosureFile>, var isNotice:String,var priority:String,var rceivePersonName:String,
                       var rceivePersonNo:String,var trackId:String,var trackType:String,var wordStatus:String): Serializable
