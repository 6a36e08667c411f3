/*
 * Carries four lists of NotifactionTaskTypeInfo groups, split as wx, sms, aurora and email. Each
 * list defaults to null when absent.
 */
package com.pritaren.app.bean

data class NotifactionTypeResponseInfo(
    val wxList: MutableList<NotifactionTaskTypeInfo>? = null,
    val smsList: MutableList<NotifactionTaskTypeInfo>? = null,
    val auroraList: MutableList<NotifactionTaskTypeInfo>? = null,
    val emailList: MutableList<NotifactionTaskTypeInfo>? = null)
