/*
 * Holds a user's avatar and headimg strings, neither nullable.
 */
package com.pritaren.app.bean

data class NewUserInfo(val avatar: String, val headimg: String)
