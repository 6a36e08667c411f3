/*
 * Holds a nullable list of family entries, a count and a URL.
 */
package com.pritaren.app.bean

data class CustomerFamilyH5UrlInfo(
        var jsonArray: List<CustomerFamilyH5UrlListInfo>? = emptyList(),
        var num: Int? = 0,
        var viewFamilyH5Url: String? = ""
)
