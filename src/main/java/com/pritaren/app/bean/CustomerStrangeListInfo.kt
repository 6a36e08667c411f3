/*
 * Pairs a sort name with the list of strings grouped under it.
 */
package com.pritaren.app.bean

data class CustomerStrangeListInfo(var sortName: String, var list: List<String>)
