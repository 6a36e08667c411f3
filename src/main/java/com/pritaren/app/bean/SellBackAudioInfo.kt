/*
 * Mutable holder for url, content, time and task id, each defaulting to null.
 */
package com.pritaren.app.bean

data class SellBackAudioInfo(
    var url:String? = null,
    var content:String? = null,
    var time:Int? = null,
    var taskId:String? = null
)
