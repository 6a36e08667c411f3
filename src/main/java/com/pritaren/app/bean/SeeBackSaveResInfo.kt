/*
 * Pairs a success flag with a url; neither has a default, so both must be given.
 */
package com.pritaren.app.bean

data class SeeBackSaveResInfo(
    var success: Boolean,
    var url: String
)
