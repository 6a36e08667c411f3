/*
 * Wraps a JSONObject payload for a location request; it has no default, so every caller must
 * supply one.
 */
package com.pritaren.app.bean

import org.json.JSONObject

data class LocationRequestInfo(
    var JSON: JSONObject
)
