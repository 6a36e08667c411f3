/*
 * Holds an agent code and a version as nullable strings, both empty by default.
 */
package com.pritaren.app.bean

data class CustomerListTypeInfo(
        var agentCode: String?="",
    var version: String?="",
)
