/*
 * Holds query parameters; dataType defaults to "Q", and all three fields are nullable but start
 * non-null.
 */
package com.pritaren.app.bean

data class AchievementBoRequest(
    var dataType: String? = "Q",
    var rankCode:String? = "", //排名类
    var user_id:String? = "") //查询的用户id
