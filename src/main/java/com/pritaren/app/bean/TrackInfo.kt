/*
 * Immutable record of a title, content and plainContent, all nullable.
 */
package com.pritaren.app.bean

data class TrackInfo(val title: String?, val content: String?, val plainContent: String?)
