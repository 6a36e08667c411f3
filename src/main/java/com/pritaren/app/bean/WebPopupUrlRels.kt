/*
 * Groups four required mutable fields with no defaults, so callers must pass all of them.
 */
package com.pritaren.app.bean

data class WebPopupUrlRels(
    var popupId: Int,
    var searchValue: String,
    var systemId: Int,
    var urlType: Int,
)
