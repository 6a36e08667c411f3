/*
 * Serializable warning setting holding outDay and integer codes for type, user type and ways.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class Warn(
    val outDay: Int,
    val type: Int,
    val userType: Int,
    val wayTypes: List<Int>
) : Serializable
