/*
 * Pins down three StringUtils checks with direct calls: the phone-number rule, the badge text and
 * the Chinese-character test.
 */
package com.pritaren.app.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The phone check that sign-in and the captcha timer rest on, and the badge count.
 */
class StringUtilsTest {

    @Test
    fun validatePhoneNumber_acceptsElevenDigitMobileNumbers() {
        // Eleven digits that start with 1 and have a second digit such as 3 or 9 pass.
        assertTrue(StringUtils.validatePhoneNumber("13800138000"))
        assertTrue(StringUtils.validatePhoneNumber("19912345678"))
    }

    @Test
    fun validatePhoneNumber_rejectsOtherInput() {
        assertFalse(StringUtils.validatePhoneNumber(null))
        assertFalse(StringUtils.validatePhoneNumber(""))
        // In order, the rejected cases are null, empty, ten digits, twelve digits, second digit 2,
        // first digit 2, and a letter in place of the last digit.
        assertFalse(StringUtils.validatePhoneNumber("1380013800"))
        assertFalse(StringUtils.validatePhoneNumber("138001380001"))
        assertFalse(StringUtils.validatePhoneNumber("12800138000"))
        assertFalse(StringUtils.validatePhoneNumber("23800138000"))
        assertFalse(StringUtils.validatePhoneNumber("1380013800a"))
    }

    @Test
    fun getNumWithCount_capsAtNinetyNine() {
        // Counts up to 99 come back as given and larger ones become 99+; text that is not a
        // number, and null, both become empty.
        assertEquals("42", StringUtils.getNumWithCount("42"))
        assertEquals("99+", StringUtils.getNumWithCount("150"))
        assertEquals("", StringUtils.getNumWithCount("abc"))
        assertEquals("", StringUtils.getNumWithCount(null))
    }

    @Test
    fun hasChinese() {
        // One Chinese character anywhere in the name is enough, whatever the extension.
        assertTrue(StringUtils.hasChinese("产品资料.pdf"))
        assertFalse(StringUtils.hasChinese("report.pdf"))
    }
}
