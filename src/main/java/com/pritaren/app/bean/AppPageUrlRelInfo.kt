/*
 * Serializable record holding two Int ids and a paramJson string.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class AppPageUrlRelInfo(
    var pageId: Int,
    var paramJson: String,
    var systemId: Int) : Serializable{

}
