/*
 * Holds a birthday entry in which only distancebirthday may be null, defaulting to null.
 */
package com.pritaren.app.bean

data class CustomerRemindBirthdayShowInfo(
        var birthday:String,
        var distancebirthday: Int? = null,
        var isDefault:String,
        var birthtype:String,
)
