/*
 * Carries a voice response as a required pair of type and content strings.
 */
package com.pritaren.app.bean

data class WidgetComponentVoiceRespInfo(
    var type: String,
    var content: String
)
