/*
 * Mutable location record of address, administrative codes and names, coordinates and audit
 * fields; every property is nullable and defaults to empty, zero, or a fixed createBy tag.
 */
package com.pritaren.app.bean

data class HomeLocationInfo(
    var address: String? = "",
    var cityCode: String? = "",
    var cityName: String? = "",
    var latitude: Double? = 0.0,
    var longitude: Double? = 0.0,
    var provinceName: String? = "",

    var provinceCode: String? = "",
    var regionName: String? = "",
    var regionCode: String? = "",
    var saleCode: String? = "",

    var createBy: String? = "MYAndroidApp",
    var createTime: String? = "",
    var id: Int? = 0,

    var updateBy: String? = "",
    var updateTime: String? = "",
    var device_type: String? = ""
)
