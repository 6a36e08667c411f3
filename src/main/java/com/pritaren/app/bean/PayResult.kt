/*
 * Copies the three known entries of a raw result map into read-only properties, and toString
 * renders them back as one string.
 */
package com.pritaren.app.bean

/**
 * 支付宝支付结果：resultStatus 为 "9000" 表示成功，"8000" 表示结果确认中
 */
class PayResult(rawResult: Map<String?, String?>?) {
    var resultStatus: String? = null
        private set
    var result: String? = null
        private set
    var memo: String? = null
        private set

    init {
        // Other keys are skipped; a null map or an absent key leaves that property null.
        rawResult?.forEach { (key, value) ->
            when (key) {
                "resultStatus" -> resultStatus = value
                "result" -> result = value
                "memo" -> memo = value
            }
        }
    }

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
