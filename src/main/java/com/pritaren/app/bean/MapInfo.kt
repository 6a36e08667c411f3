/*
 * Names a map app and its package name, both defaulting to empty strings.
 */
package com.pritaren.app.bean

data class MapInfo(
    var mapName: String? = "",
    var packageName: String? = ""
)
