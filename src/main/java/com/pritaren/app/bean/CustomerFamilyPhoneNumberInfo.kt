/*
 * Holds one record of eighteen mutable String properties and one Int, with data-class equality,
 * hashing, toString and copy built from all nineteen.
 */
package com.pritaren.app.bean

/**
 * Every property is a non-null constructor parameter without a default, so each instance must be
 * given all nineteen values.
 */
data class CustomerFamilyPhoneNumberInfo(
    var agentCode: String,
    var agentCustCode: String,
    var custName: String,
    var agentId: String,
    var baseId: String,
    var commuNumber: String,
    var commuinWay: String,
    var createTime: String,
    var custCode: String,
    var endDate: String,
    var id: String,
    var isDefault: String,
    var isDeleted: String,
    var isPolicy: String,
    var operator: String,
    var orderBy: Int,
    var startDate: String,
    var status: String,
    var updateTime: String
)
