/*
 * Holds one customer record as mutable properties, mostly nullable strings defaulting to null,
 * plus a selection flag; implementing Serializable lets instances pass through Java object
 * serialization.
 */
package com.pritaren.app.bean

import java.io.Serializable

/**
 * As a data class, equals and hashCode compare every constructor property, isSelect included, so
 * toggling selection makes otherwise identical records unequal.
 */
data class CustomerBindGuestItemInfo (
    var letter:String = "",
    var petName:String? = null,
    var iconUrl:String? = null,
    var haveAgentCustCode:String? = null,
    var haveAgentCustCodeName:String? = null,
    var agentId:String? = null,
    var agentCode:String? = null,
    var accountId:String? = null,
    var customerCode:String? = null,
    var customerId:String? = null,
    var hide:String? = null,
    var isDeleted:String? = null,
    var mobile:String? = null,
    var name:List<String>? = null,
    var otherMsg:String? = null,
    var realnameAuth:String? = null,
    var source:String? = null,
    var star:String? = null,
    var state:String? = null,
    var visitId:String? = null,
    var wxOpenid:String? = null,
    var wxUnionid:String? = null,

    var isSelect: Boolean = false
) : Serializable
