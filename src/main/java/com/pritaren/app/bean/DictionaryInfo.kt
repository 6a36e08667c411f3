/*
 * A dictionary entry that may hold child entries, forming a tree; sort has no default so each
 * construction must supply it, while choice starts false.
 */
package com.pritaren.app.bean

data class DictionaryInfo(

        var children: MutableList<DictionaryInfo>? = null,

        var createBy: String? = "",

        var createTime: String? = "",

        var dictType: String? = "",

        var name: String? = "",

        var relateValue: String? = "",

        var remark: String? = "",

        var updateBy: String? = "",

        var updateTime: String? = "",

        var value: String? = "",
        var sort: Int?,
        var choice: Boolean = false


) {

}
