/*
 * Holds one parameter record as a key, value and description, with audit fields; all ten
 * properties are required, mutable, non-null Strings with no defaults.
 */
package com.pritaren.app.bean

data class AppPageParam (

    var searchValue                 : String,
    var createBy                    : String,
    var createTime                  : String,
    var updateBy                    : String,
    var updateTime                  : String,
    var id                          : String,
    var pageId                      : String,
    var paramKey                    : String,
    var paramValue                  : String,
    var paramDesc                   : String
)
