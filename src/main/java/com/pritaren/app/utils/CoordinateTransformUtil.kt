/*
 * Converts a GCJ-02 point to BD-09, taking and returning longitude first.
 */
package com.pritaren.app.utils

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 坐标系转换
 */
object CoordinateTransformUtil {

    private const val X_PI = Math.PI * 3000.0 / 180.0

    /**
     * 火星坐标系（GCJ-02，高德/腾讯）转百度坐标系（BD-09）
     * @return [经度, 纬度]
     */
    @JvmStatic
    fun gcj02tobd09(lng: Double, lat: Double): DoubleArray {
        // For lng 0 and lat 0, z is 0 and theta is 0.000003, so the result is exactly the two
        // offsets, [0.0065, 0.006].
        val z = sqrt(lng * lng + lat * lat) + 0.00002 * sin(lat * X_PI)
        val theta = atan2(lat, lng) + 0.000003 * cos(lng * X_PI)
        val bdLng = z * cos(theta) + 0.0065
        val bdLat = z * sin(theta) + 0.006
        return doubleArrayOf(bdLng, bdLat)
    }
}
