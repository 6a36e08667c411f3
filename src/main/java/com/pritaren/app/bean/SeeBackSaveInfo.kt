/*
 * Groups content, an id and an optional audio list; each defaults to null.
 */
package com.pritaren.app.bean

data class SeeBackSaveInfo(
    val audios: List<SeeBackAudioInfo>? = null,
    val content: String? = null,
    val id: String? = null
)
