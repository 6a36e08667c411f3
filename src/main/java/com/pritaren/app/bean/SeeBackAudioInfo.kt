/*
 * Pairs an audio url with a time value; both may be null.
 */
package com.pritaren.app.bean

data class SeeBackAudioInfo(
    val url: String? = null,
    val time: Int? = null,
)
