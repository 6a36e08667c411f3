package com.pritaren.app.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.jvm.JvmStatic

class NumberUtils {
    companion object {
        /**
         * 将数字转换为千分位的格式化字符串（保留指定位小数）。
         *
         * @param num 输入的数字
         * @param format 格式，默认保留2位小数
         * @return 格式化后的字符串
         */
        @JvmStatic
        fun numberFormart(num: String, format: String = ",###.00"): String {
            // The ",###.00" pattern prints no leading zero, always shows two decimals and rounds
            // half-even. For example, 1234.5 gives "1,234.50" and 0.5 gives ".50".
            return if (num == "null") "0" else {
                DecimalFormat(format).format(
                    num.toDouble()
                )
            }
        }

        /**
         * 将数字转换为千分位的格式化字符串（保留2位小数）。
         * null, "0", "0.0", "null", ".00"其中之一，会传"0"
         *
         * @param num 输入的数字
         * @return 格式化后的字符串
         */
        @JvmStatic
        fun numberFormartMy(num: String?): String {
            return when (num) {
                null, "0", "0.0", "null" -> "0"
                else -> {
                    val baseNum = NumberUtils.numberFormart(num!!, ",###.00")
                    // Restores the missing leading zero: 0.5 becomes "0.50" and -0.5 becomes
                    // "-0.50". Anything that rounds to ".00", such as 0.001, becomes "0".
                    if (baseNum == ".00") {
                        "0"
                    }else if(baseNum.startsWith(".")) {
                        "0" + baseNum
                    } else if (baseNum.startsWith("-.")) {
                        "-0" + baseNum.substring(1)
                    } else {
                        baseNum
                    }

                }
            }
        }

        /**
         * 将数字转换为千分位的格式化字符串
         * "0", "0.0", "null", "", ".00"其中之一，会传"0"
         *
         * @param num 输入的数字
         * @return 格式化后的字符串
         */
        @JvmStatic
        fun numberFormartCust(num: String?): String {
            return when (num) {
                "0", "0.0", "null" ,"",null-> "0"
                else -> {
                    val baseNum = NumberUtils.numberFormart(num!!, ",###.00")
                    if (baseNum == ".00") {
                        "0"
                    } else if(baseNum.endsWith(".00")) {
                        // Drops whole-number decimals: 1200 gives "1,200.00" and then "1,200". A
                        // value such as 0.5 stays ".50".
                        baseNum.replace(".00", "") //去除后面的.00
                    } else {
                        baseNum
                    }
                }
            }
        }

        /**
         * 将数字转换为千分位的格式化字符串（保留1位小数，向下取整）。
         * null, "0", "0.0", "null", ".0"其中之一，会传"0"
         *
         * @param num 输入的数字
         * @return 格式化后的字符串
         */
        @JvmStatic
        fun numberFormartOne(num: String?): String {
            return when (num) {
                null, "0", "0.0", "null" -> "0"
                else -> {
                    val format = DecimalFormat(",###.0")
                    // DOWN truncates toward zero, so 12345.67 gives "12,345.6". 0.05 gives ".0",
                    // which is then mapped to "0".
                    format.roundingMode = RoundingMode.DOWN
                    val baseNum = format.format(
                        num!!.toDouble()
                    )
                    if (baseNum == ".0") {
                        "0"
                    } else {
                        baseNum
                    }
                }
            }
        }
        /**
         * 将数字转换为千分位的格式化字符串（保留2位小数）。
         * null, "0", "0.0", "null", ".00"其中之一，会传"0"
         *
         * @param num 输入的数字
         * @return 格式化后的字符串
         */
        @JvmStatic
        fun numberFormart2(num: String?): String {
            return when (num) {
                null, "0", "0.0", "null" -> "0"
                else -> {
                    val format = DecimalFormat(",###.00")
                    // HALF_UP replaces the default half-even rounding, so 1.125 formats as "1.13"
                    // rather than "1.12".
                    format.roundingMode = RoundingMode.HALF_UP
                    val baseNum = format.format(
                        num!!.toDouble()
                    )
                    if (baseNum == ".00") {
                        "0"
                    } else {
                        baseNum
                    }
                }
            }
        }

        /**
         * Switches to units of ten thousand at 10000: 25000 gives "2.50万", while 9999.5 gives
         * "9,999.50". Negative values always take the first branch.
         */
        fun formatNumberCust2(number: Double): String {
            val format = DecimalFormat("#,##0.00")
            return if (number < 10000) {
                format.format(number)
            } else {
                format.format(number / 10000) + "万"
            }
        }

        @JvmStatic
        fun numberFormartPercentage(num: String?): String {
            // The input is treated as a fraction, so "0.1234" gives "12.34%". The zero cases
            // return "0%" without decimals.
            return when (num) {
                null, "0", "0.0", "null" -> "0%"
                else -> {
                    "%.2f%%".format(num!!.toDouble() * 100)
                }
            }
        }
    }
}
