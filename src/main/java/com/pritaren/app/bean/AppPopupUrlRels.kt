/*
 * Plain record of three Int fields and a paramJson string.
 */
package com.pritaren.app.bean

data class AppPopupUrlRels(
    var paramJson: String,
    var popupId: Int,
    var systemId: Int,
    var urlType: Int
)
