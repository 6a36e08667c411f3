/*
 * Checks strings for Chinese characters, sorts input into code kinds, tests mixes of letters and
 * digits or symbols, and makes an uppercase hex MD5 digest.
 */
package com.pritaren.app.utils.ext

import java.io.IOException
import java.security.MessageDigest
import java.util.regex.Pattern

fun CharSequence?.validateChinese():Boolean?{
    return this?.matches(Regex("[\u4e00-\u9fa5]+"))
}
fun CharSequence?.containChinese():Boolean?{
    return this?.let { Pattern.compile("[\u4e00-\u9fa5]").matcher(it).find() }
}

/**
 * Hashes the UTF-8 bytes and turns the 16-byte digest into 32 uppercase hex characters.
 */
fun String.md5() = MessageDigest.getInstance("MD5")
        .digest(this.toByteArray(Charsets.UTF_8))
        .hex()

@Throws(IOException::class)
fun ByteArray.hex() =
        joinToString(separator = "") { "%02X".format(it) }


/**
 * The checks run in order, so a string that starts with a letter can never be classed as a phone
 * number. For example, "AB123456789" fails the O/0 test, then matches nine digits after the
 * letters, which gives 2.
 */
fun String.isNoRight(): Int {//0表示正常数据 1表示IMEI格式错误 2表示订单号格式错误 3表示手机号格式错误
    if (this.matches(Regex("^[A-Za-z].*$"))) {//字母开头，换句话说 IMEI
        if (this.matches(Regex("^[A-NP-Za-np-z]+([Oo]{1}[0]{1,}|[0]{1,}[Oo]{1}|[0]{2})([A-NP-Za-np-z]*)[0-9]+$"))) {
            return 1 //O与0混用或连续两个0，IMEI不符合原则
        } else if (this.matches("^.+[0-9].*$".toRegex())) {
            if (this.matches("^[A-Za-z]+(?:\\d{9}|\\d{11})$".toRegex())) {
                return 2 // 格式错误，字母后数字为9位或11位 表示 订单号
            }
        }
    } else if (this.matches("^.+[0-9].*$".toRegex())) {
        if (this.matches("^1\\d{10}$".toRegex())) {
            return 3//格式错误，去除数字=11 表示手机号
        }
    }
    return 0
}

fun String.isLetterDigit(): Boolean {//是否字母加数字
    // Needs 8 to 20 ASCII letters or digits, and the lookaheads reject strings made only of digits
    // or only of letters.
    return this.matches(Regex("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$"))
}


// 检查字符串中是否包含表情符号
fun String.isEmote() =  this.contains(Regex("[\\p{So}]"))



/**
 * 判断字符串中仅包含中文字符
 */
fun String.containsOnlyChinese(): Boolean {
    return this.matches("[\\u4E00-\\u9FA5]+".toRegex())
}


// 判断字符串是否为字母或数字
fun String.isAlphanumeric(): Boolean {
    // The pattern is anchored at both ends, so this contains check succeeds only when the whole
    // string is ASCII letters and digits.
    return contains("^[a-zA-Z0-9]+\$".toRegex())
}
