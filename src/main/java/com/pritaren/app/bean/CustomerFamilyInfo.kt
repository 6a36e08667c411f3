/*
 * Holds one family record: text fields, a showMember flag and a list of CustomerFamilyMenberInfo
 * members, with no logic of its own.
 */
package com.pritaren.app.bean

/**
 * Generated equals and hashCode read every var, memberList included, so mutating an instance used
 * as a hash key breaks lookups.
 */
data class CustomerFamilyInfo(
    var age: String,
    var birthdayLeapMonth: String,
    var birthdayType: String,
    var familyCode: String,
    var familyName: String,
    var iconCustName: String,
    var iconUrl: String,
    var isAuth: String,
    var isPolicy: String,
    var isTrust: String,
    var mainAgentCustCode: String,
    var mainBirthday: String,
    var mainCustSex: String,
    var mainFirstChar: String,
    var mainNickName: String,
    var num: String,
    var pinyin: String,
    var policyNum: String,
    var policyTotal: String,

    var reportMark: String,
    var urlname: String,
    var valueLevel: String,
    var mainCustName: String,
    var showMember: Boolean,
    var memberList: List<CustomerFamilyMenberInfo>,
    var letter: String,
)
