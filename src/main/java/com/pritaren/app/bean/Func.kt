/*
 * Serializable record for one function entry, holding ids, names, level, parent id, child count,
 * an untyped children list and millisecond-style timestamps.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class Func(
    var appId: String,
    var children: List<Any>,
    var createTime: Long,
    var funcId: String,
    var funcName: String,
    var level: Int,
    var menuId: String,
    var namePath: String,
    var operator: String,
    var parentId: String,
    var sonNum: Int,
    var sysName: String,
    var updateTime: Long,
    var url: String
) : Serializable
