/*
 * Holds one arrangement record in mutable, nullable fields: five category string lists, each
 * paired with an Int count, plus two names, a type, an update time and a read-only tip object.
 */
package com.pritaren.app.bean

/**
 * Every property defaults to null, so the no-argument constructor works, and nothing here ties a
 * count field to the size of its list.
 */
data class CustomeOneKeyArrangeInfo(
    var nameIncomplete: String? = null,
    var name: String? = null,
    /**
     * 类型
     */
    var type: String? = null,
    /**
     * 年金
     */
    var nianjin: MutableList<String>? = null,
    var nianjinNum: Int? = null,
    /**
     * 寿险
     */
    var shouxian: MutableList<String>? = null,
    var shouxianNum: Int? = null,
    /**
     * 医疗
     */
    var yiliao: MutableList<String>? = null,
    var yiliaoNum: Int? = null,
    /**
     * 意外
     */
    var yiwai: MutableList<String>? = null,
    var yiwaiNum: Int? = null,
    /**
     * 重疾
     */
    var zhongji: MutableList<String>? = null,
    var zhongjiNum: Int? = null,

    /**
     * 更新时间
     */
    var updateTime: String? = null,

    val tip: CustomMadeGapTypeTipInfo? = null

)
