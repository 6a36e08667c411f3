/*
 * String helpers used across the app: null-or-empty checks, badge count text, a local message
 * lookup by result code, a CJK character check and an 11-digit mobile number check.
 */
package com.pritaren.app.utils

import java.util.regex.Pattern

/**
 * 字符串工具
 */
class StringUtils {
    companion object {

        /**
         * null 或 "" 时为 true
         */
        @JvmStatic
        fun isNullOrEmpty(str: String?): Boolean {
            return str == null || str.isEmpty()
        }

        /**
         * 角标数字：超过 99 显示 "99+"，空或非数字显示 ""
         */
        @JvmStatic
        fun getNumWithCount(count: String?): String {
            try {
                if (count.isNullOrEmpty()) return ""
                // "150" gives "99+" and "7" stays "7". Non-numeric input such as "abc", or a value
                // too large for Int such as "9999999999", makes toInt throw, and the catch returns
                // "". A negative value such as "-5" is returned unchanged.
                return if (count.toInt() > 99) {
                    "99+"
                } else {
                    count
                }
            } catch (e: Exception) {
                return ""
            }
        }

        /**
         * 删除客户失败的返回码对应的本地提示；没有本地提示的返回码得到 ""，由调用方改用接口返回的 message
         */
        @JvmStatic
        fun getMessageByCode(code: String?): String {
            // Only code "0" has a local text; every other code, and null, gives "".
            return when (code) {
                "0" -> "删除成功"
                else -> ""
            }
        }

        /**
         * 是否包含汉字
         */
        @JvmStatic
        fun hasChinese(str: String?): Boolean {
            if (str.isNullOrEmpty()) return false
            return Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find()
        }

        /**
         * 手机号校验：1 开头、第二位 3-9 的 11 位数字
         */
        @JvmStatic
        fun validatePhoneNumber(phone: String?): Boolean {
            if (phone.isNullOrEmpty()) return false
            // matches requires the whole string to fit the pattern. "13812345678" passes,
            // "12812345678" fails on its second digit, and a 12-digit string fails on length.
            return Pattern.matches("^1[3-9]\\d{9}$", phone)
        }
    }
}
