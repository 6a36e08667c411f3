/*
 * Pairs a name with its guest item list; Java serialization also needs each item to be
 * Serializable.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class CustBindGuestAllInfo(
    var name: String,
    var list: List<CustomerBindGuestItemInfo>
) : Serializable
