/*
 * Reports that a dialog strategy finished; success defaults to true when omitted.
 */
package com.pritaren.app.utils.strategy

interface StrategyCallback {
    /**
     * @param success 是否执行成功
     * */
    fun onStrategyCompleted(success: Boolean? = true)
}
