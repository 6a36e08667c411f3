/*
 * Serializable star-label record: five label texts, a remark and audit fields, plus a derived flag
 * that tells whether any of the labels or the remark has text to display.
 */
package com.pritaren.app.bean

import java.io.Serializable

/**
 * 显示星级标签实体
 */
data class CustomerStarLabelInfo(
    /**
     * 第一个
     */
    var oneLabel:String,
    /**
     * 第二个
     */
    var twoLabel:String,
    /**
     * 第三个
     */
    var threeLabel:String,
    /**
     * 第四个
     */
    var fourLabel:String,
    /***
     * 第五个
     */
    var fiveLabel:String,
    /**
     * 内容
     */
    var remark:String,
    var isDeleted:String,
    var operator:String,
    var createTime:String,
    var updateTime:String,
    var wxUnionid:String,
) : Serializable{
    /**
     * True if any label or the remark is non-empty; with all labels "" and remark "x" it is true.
     * Other fields are ignored.
     */
    val isShow: Boolean
        get() = (oneLabel.isNotEmpty() || twoLabel.isNotEmpty() || threeLabel.isNotEmpty() || fourLabel.isNotEmpty()||fiveLabel.isNotEmpty()
            || remark .isNotEmpty() )
}
