/*
 * Request holding a dictionary type and a tag code, both defaulting to empty.
 */
package com.pritaren.app.bean

data class CustomerPersonalityListReqInfo (
    var dictType: String? = "",/*字典类型*/
    var tagCode: String? = ""/*标签代码*/
)
