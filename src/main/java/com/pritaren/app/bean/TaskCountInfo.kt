/*
 * Holds two optional string-to-string count maps; both default to null, not empty.
 */
package com.pritaren.app.bean

data class TaskCountInfo(var firstCount:Map<String,String>? = null ,
                         var secondCount:Map<String,String>? = null)
