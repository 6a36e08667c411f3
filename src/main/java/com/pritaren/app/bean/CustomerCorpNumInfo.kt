/*
 * Carries corpNum and familyNum as nullable strings that default to empty.
 */
package com.pritaren.app.bean

data class CustomerCorpNumInfo(
    var corpNum: String ?="",
    var familyNum: String ?=""
)
