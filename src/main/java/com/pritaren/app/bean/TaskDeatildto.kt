/*
 * Serializable pair of required address and URL strings.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class TaskDeatildto (
    var addr: String,
    var url:String,
):Serializable
