/*
 * Carries three nullable achievement amounts, each defaulting to 0.0, and is Serializable so whole
 * instances can be passed along.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class OtherAchieveInfo (
    /**
     * 待结算业绩
     */
    var waiteAchieve: Double? = 0.0,

    /**
     * 前身业绩
     */
    var preAchieve: Double? = 0.0,

    /**
     * 免扣提成业绩
     */
    var noCommissionAchieve: Double? = 0.0


):Serializable
