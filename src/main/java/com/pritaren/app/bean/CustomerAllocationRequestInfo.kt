/*
 * Pairs a CustomerAllocationParamInfo with login and user fields; every field is nullable and
 * defaults to null.
 */
package com.pritaren.app.bean

data class CustomerAllocationRequestInfo(
    var param: CustomerAllocationParamInfo? = null,
    var logindate: String? = null,
    var name: String? = null,
    var personId: String? = null,
    var personcode: String? = null,
    var token: String? = null,
    var userid: String? = null,
    var username: String? = null,
)
