package com.pritaren.app.bean

import java.io.Serializable

/**
 *  @param rankType 排名数据类型 A 业务类型-主营需求占比 B 商务类型-主营需求占比
 */
data class AchievementBoResponse(var code: String,
                    var jettoken:String,
                    var rankType:String,
                    var data:Achievement) :Serializable
