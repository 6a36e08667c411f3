/*
 * Holds one customer relationship record as a data class, with mutable string fields and a mutable
 * list of nested source entries that each carry one alias customer code. Equality, hashing, copy
 * and toString cover every constructor property, including the list's contents.
 */
package com.pritaren.app.bean

/**
 * Every property except sourceList is a non-null String, so counts such as age, paidTotal, total
 * and star must be parsed before any arithmetic or numeric comparison, and an absent value still
 * needs some string.
 */
data class CustomerRelationshipItemInfo(
    /**
     * 年龄
     */
    var age: String,
    /**
     * 代理人代码
     */
    var agentCode: String,
    /**
     * 目标客户号码
     */
    var agentCustCode: String,
    /**
     * 代理人ID
     */
    var agentId: String,
    /**
     * 代理人电话
     */
    var agentMobile: String,
    /**
     * 所属代理人
     */
    var agentName: String,
    /**
     * 出生日期
     */
    var birthday: String,
    /**
     * 阴历闰月
     */
    var birthdayLeapMonth: String,
    /**
     * 出生日期历法类型，1：阳历。0:阴历
     */
    var birthdayType: String,
    /**
     * 客户代码（源客户号码）
     */
    var custCode: String,
    var custName: String,
    /**
     * 头像名
     */
    var iconCustName: String,
    /**
     * 头像地址
     */
    var iconUrl: String,
    /**
     * 是否为投保人，1：是，0：否
     */
    var isAppnt: String,
    /**
     * 是否经过授权，0：未授权，1：已授权
     */
    var isAuth: String,
    /**
     * 是否受益人，1：是，0：否
     */
    var isBeneficiary: String,
    /**
     * 是否亲属 1：是，0：否
     */
    var isFamily: String,
    /**
     * 是否被保人，1：是，0：否
     */
    var isInsured: String,
    /**
     * 是否本人
     */
    var isMy: String,
    /**
     * 是否信托对象,1:是,0:否
     */
    var isTrust: String,
    /**
     * 名字首字母
     */
    var mainFirstChar: String,
    var nickName: String,
    /**
     * 关联客户号码
     */
    var num: String,
    /**
     * 该客户作为投保人，累计交费笔数
     */
    var paidTotal: String,
    var pinyin: String,
    var sex: String,
    /**
     * 性别
     */
    var sexName: String,
    /**
     * 星级
     */
    var star: String,
    /**
     * 该客户作为投保人/关联客户，累计缴费笔数
     */
    var total: String,
    var sourceList: MutableList<source>
) {

/**
 * Being nested rather than inner, source keeps no reference to its enclosing record and is written
 * as CustomerRelationshipItemInfo.source from outside.
 */
data class source(
    /**
     * 客户代码(客户号码)
     */
    var aliasCustCode: String,
)
}
