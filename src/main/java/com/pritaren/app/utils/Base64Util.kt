/*
 * Gives android.util.Base64 a getEncoder().encodeToString call shape; each getEncoder call returns
 * a new Encoder with no state.
 */
package com.pritaren.app.utils

import android.util.Base64

/**
 * Base64 编码（标准字母表，不换行），与 java.util.Base64.getEncoder() 的输出相同，低版本系统也可用
 */
object Base64Util {

    class Encoder {
        fun encodeToString(src: ByteArray): String {
            return Base64.encodeToString(src, Base64.NO_WRAP)
        }
    }

    @JvmStatic
    fun getEncoder(): Encoder {
        return Encoder()
    }
}
