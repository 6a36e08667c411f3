/*
 * Holds one sub-task's title, content, state, ids, a TaskScoreDto and three lists of PersonInfo;
 * every property is mutable, and the class is marked Serializable.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class SonTask(var appId: String,
                   var content: String,
                   var dealPersonInfo: List<PersonInfo>,
                   var knowPersonInfo:List<PersonInfo>,
                   var superviseHandlePersonInfo:List<PersonInfo>,
                   var taskId:String,
                   var taskScoreDto:TaskScoreDto,
                   var taskState:String,
                   var title:String):Serializable {
}
