/*
 * Holds one family member record as a mutable data class. It has eighteen String properties plus a
 * list of CustomerTagInfo, and the constructor requires all of them because none has a default.
 */
package com.pritaren.app.bean

/**
 * Equality, hashCode, toString and copy are generated from every constructor property, tags
 * included. Because the properties are var, changing one changes the object's hash.
 */
data class CustomerFamilyMenberInfo( var age: String,
                                var agentCustCode: String,
                                var custCode: String,
                                var custName: String,
                                var familyCode: String,
                                var iconCustName: String,
                                var iconUrl: String,
                                var isAuth: String,
                                var isMain: String,
                                var isMy: String,
                                var isTrust: String,
                                var mainFirstChar: String,
                                var orderBy: String,
                                var pinyin: String,
                                var relation: String,
                                var relationName: String,
                                var sex: String,
                                var urlname: String,
                                var tags: List<CustomerTagInfo>
) {
}
