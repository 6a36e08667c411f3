package com.pritaren.app.bean

/**
 * Not Parcelable; times default to empty strings, ids to null.
 */
data class TagMoveInfo(var tagId: String? = null,
                       var taskId: String? = null,
                       var startTime:String? ="",
                       var endTime:String?="")
