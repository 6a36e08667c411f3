/*
 * Holds one customer record as a mutable data class whose equals, hashCode and copy cover every
 * constructor property.
 */
package com.pritaren.app.bean

/**
 * letter is the only nullable property and the only one with a default, so callers may leave it
 * out or pass null; every other field must be given non-null.
 */
data class NominateCustomerItemInfo(var letter: String?="",
                                    var agentCustCode: String,      //代理人客户编号
                                    var agentId: String,            //代理人Id
                                    var custCode: String,           //客户编号
                                    var custName: String,           //客户姓名
                                    var iconCustName: String,       //客户图标姓名
                                    var iconUrl: String,
                                    var idNumber: String,           //证件号
                                    var idType: String,             //证件类型
                                    var idTypeName: String,         //证件类型名称
                                    var mainFirstChar: String,      //首字母
                                    var pinyin: String) {           //姓名拼音
}
