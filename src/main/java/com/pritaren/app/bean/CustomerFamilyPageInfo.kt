/*
 * Mutable data class pairing a sortlist of CustomerFamilyListInfo with reportMarkNum and urlName.
 */
package com.pritaren.app.bean

data class CustomerFamilyPageInfo( var reportMarkNum: Int,
                              var sortlist: List<CustomerFamilyListInfo>,
                              var urlName: String
) {
}
